/*
 * Draws a Drawable through the sticker's matrix, with its intrinsic size as the sticker's size.
 */
package com.branenor.questionpourfille1.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DrawableSticker extends Sticker {

    private final Drawable mDrawable;

    public DrawableSticker(Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        // The bounds are set in sticker space; the matrix concatenated above maps them into view
        // space.
        mDrawable.setBounds(0, 0, getWidth(), getHeight());
        mDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // Drawables with no intrinsic size report -1; the floor of 1 keeps the divisions in
        // StickerView's addSticker and replace away from zero.
        return Math.max(1, mDrawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, mDrawable.getIntrinsicHeight());
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }
}
