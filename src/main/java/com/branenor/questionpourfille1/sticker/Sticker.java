/*
 * Base for anything drawn on a StickerView. A subclass supplies size, drawing and drawable. The
 * Matrix maps sticker space, 0..width by 0..height, into view space, and every geometry query here
 * passes the size through it.
 */
package com.branenor.questionpourfille1.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

public abstract class Sticker {

    private final Matrix mMatrix = new Matrix();
    private Uri mDrawableUri;

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public Matrix getMatrix() {
        return mMatrix;
    }

    public void setMatrix(Matrix matrix) {
        // The values are copied into the sticker's own matrix; the caller's object is not kept.
        mMatrix.set(matrix);
    }

    public Uri getDrawableUri() {
        return mDrawableUri;
    }

    public void setDrawableUri(Uri drawableUri) {
        mDrawableUri = drawableUri;
    }

    // a mirrored matrix has a negative determinant
    public boolean isFlipped() {
        float[] v = new float[9];
        mMatrix.getValues(v);
        // A horizontal flip by preScale(-1, 1) gives scaleX -1 and scaleY 1, so the determinant is
        // -1.
        return v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0;
    }

    // left-top, right-top, left-bottom, right-bottom corners (as seen) in view coordinates
    public float[] getMappedBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        // When the sticker is flipped, left and right points swap, so corner icons stay on the
        // corners that are visible.
        float[] points = isFlipped() ? new float[]{w, 0, 0, 0, w, h, 0, h} : new float[]{0, 0, w, 0, 0, h, w, h};
        mMatrix.mapPoints(points);
        return points;
    }

    public RectF getMappedBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // With rotation, this is the axis-aligned box around the turned sticker, which is larger
        // than the sticker itself.
        mMatrix.mapRect(bounds);
        return bounds;
    }

    public PointF getMappedCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        mMatrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    // true if the view point (x, y) lies on the transformed sticker
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero has no inverse, so no point hits such a sticker.
        if (!mMatrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
