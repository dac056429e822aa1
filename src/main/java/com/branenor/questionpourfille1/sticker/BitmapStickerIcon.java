package com.branenor.questionpourfille1.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

// an icon at a corner of the current sticker; gravity 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom
public class BitmapStickerIcon {

    private final Drawable mDrawable;
    /**
     * Gravity times two indexes the x of the matching corner in Sticker.getMappedBoundPoints.
     */
    private final int mGravity;
    /**
     * Stays null unless set; StickerView then draws the icon but never hits it.
     */
    private StickerIconEvent mIconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        mDrawable = drawable;
        mGravity = gravity;
    }

    public int getGravity() {
        return mGravity;
    }

    public StickerIconEvent getIconEvent() {
        return mIconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        mIconEvent = iconEvent;
    }

    // a round background with the drawable centred on (x, y)
    void draw(Canvas canvas, float x, float y, float radius, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        if (mDrawable != null) {
            // The drawable fills the square around the circle, with a side of twice the radius.
            mDrawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            mDrawable.draw(canvas);
        }
    }
}
