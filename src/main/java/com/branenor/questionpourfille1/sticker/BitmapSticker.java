/*
 * Wraps a bitmap in a BitmapDrawable built with the context's resources, so it draws and sizes
 * like any DrawableSticker.
 */
package com.branenor.questionpourfille1.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// a photo; getDrawable() is a BitmapDrawable
public class BitmapSticker extends DrawableSticker {

    public BitmapSticker(Context context, Bitmap bitmap) {
        super(new BitmapDrawable(context.getResources(), bitmap));
    }
}
