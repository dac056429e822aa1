/*
 * Keeps stickers in a list in draw order and paints them over the layout's children. While not
 * locked, it also draws corner icons around the current sticker. A gesture is claimed only on
 * ACTION_DOWN over an icon or a sticker. onTouchEvent then runs a mode machine (drag, pinch zoom,
 * icon) in which every move rebuilds the matrix from a snapshot taken when the gesture started.
 * Icon events call back here to remove, flip or zoom the current sticker, and the listener hears
 * of each such change.
 */
package com.branenor.questionpourfille1.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

// A FrameLayout drawing movable stickers over its children.
public class StickerView extends FrameLayout {

    /**
     * Calls follow the gesture order; a second quick tap on a sticker reports onStickerClicked
     * before onStickerDoubleTapped.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    /**
     * List order is drawing order: the last sticker is drawn on top and is hit first.
     */
    private final List<Sticker> mStickers = new ArrayList<>();
    private final List<BitmapStickerIcon> mIcons = new ArrayList<>();
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current sticker's matrix at the moment the gesture or pinch started.
     */
    private final Matrix mDownMatrix = new Matrix();
    private final float mTouchSlop;
    /**
     * Each icon's drawing radius, also used as its hit radius around the corner point.
     */
    private final float mIconRadius;

    private OnStickerOperationListener mListener;
    private Sticker mCurrentSticker;
    private BitmapStickerIcon mCurrentIcon;
    /**
     * When locked, icons are hidden and every touch passes through.
     */
    private boolean mLocked;
    private boolean mConstrained;
    private int mMode = MODE_NONE;
    /**
     * Set once the finger has gone past the touch slop, and kept for the rest of that drag.
     */
    private boolean mMoved;
    private float mDownX;
    private float mDownY;
    /**
     * The fixed point for scaling and rotation: the pinch midpoint, or the sticker's centre during
     * icon gestures.
     */
    private PointF mMidPoint = new PointF();
    /**
     * Distance and angle at the start of the gesture; each move is compared with these values.
     */
    private float mOldDistance;
    private float mOldRotation;
    /**
     * The last clicked sticker and the event time of the latest click, used to detect double taps.
     */
    private Sticker mLastClicked;
    private long mLastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 15dp converted to pixels, e.g. 30 px at density 2.
        mIconRadius = 15 * getResources().getDisplayMetrics().density;
        mIconPaint.setColor(Color.BLACK);
        mIconPaint.setAlpha(128);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        mConstrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        mListener = listener;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        mIcons.clear();
        // The list is copied, so later changes to the caller's list do not reach this view.
        mIcons.addAll(icons);
        invalidate();
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return mCurrentSticker;
    }

    // centred in the view, shrunk to fit if larger than it
    public void addSticker(@NonNull Sticker sticker) {
        // Uses the view's laid-out size; before layout that size is 0, so the scale is 0 and no
        // shrink happens. Example: in a 1000x800 view, a 2000x400 sticker is first moved to (-500,
        // 200). Scaling by min(0.5, 2) = 0.5 about (500, 400) then gives bounds 0..1000 by
        // 300..500. Stickers smaller than the view are not enlarged.
        float width = getWidth();
        float height = getHeight();
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postTranslate((width - sticker.getWidth()) / 2f, (height - sticker.getHeight()) / 2f);
        float scale = Math.min(width / sticker.getWidth(), height / sticker.getHeight());
        if (scale > 0 && scale < 1) {
            matrix.postScale(scale, scale, width / 2f, height / 2f);
        }
        mStickers.add(sticker);
        mCurrentSticker = sticker;
        invalidate();
        if (mListener != null) {
            mListener.onStickerAdded(sticker);
        }
    }

    // adds a sticker keeping the matrix it already has
    public void passSticker(@NonNull Sticker sticker) {
        // Unlike addSticker, this makes no listener call and does not centre or shrink the
        // sticker.
        mStickers.add(sticker);
        mCurrentSticker = sticker;
        invalidate();
    }

    public boolean remove(Sticker sticker) {
        // A null or unknown sticker returns false and triggers no callback.
        if (!mStickers.remove(sticker)) {
            return false;
        }
        if (mCurrentSticker == sticker) {
            mCurrentSticker = null;
        }
        invalidate();
        if (mListener != null) {
            mListener.onStickerDeleted(sticker);
        }
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(mCurrentSticker);
    }

    // puts the sticker where the current one is, covering the same area
    public boolean replace(@NonNull Sticker sticker) {
        // The index is -1 when nothing is current, so replace needs a selected sticker.
        int index = mStickers.indexOf(mCurrentSticker);
        if (index < 0) {
            return false;
        }
        Matrix matrix = new Matrix(mCurrentSticker.getMatrix());
        // The new sticker is scaled to the old size in sticker space and then takes the old
        // placement. For example, an old 200x100 sticker and a new 400x400 one give preScale(0.5,
        // 0.25). No listener call is made.
        matrix.preScale((float) mCurrentSticker.getWidth() / sticker.getWidth(),
                (float) mCurrentSticker.getHeight() / sticker.getHeight());
        sticker.setMatrix(matrix);
        mStickers.set(index, sticker);
        mCurrentSticker = sticker;
        invalidate();
        return true;
    }

    public void clearHandlingSticker() {
        mCurrentSticker = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : mStickers) {
            sticker.draw(canvas);
        }
        if (mCurrentSticker != null && !mLocked) {
            float[] points = mCurrentSticker.getMappedBoundPoints();
            for (BitmapStickerIcon icon : mIcons) {
                // Gravity times two indexes the corner's coordinate pair; gravity 3 reads points 6
                // and 7, the right-bottom corner.
                int i = icon.getGravity() * 2;
                icon.draw(canvas, points[i], points[i + 1], mIconRadius, mIconPaint);
            }
        }
    }

    // children get the touch unless it lands on an icon or a sticker
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the down decides; once this returns true, the down and the rest of the gesture go
        // to onTouchEvent.
        if (mLocked || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (findIcon(event.getX(), event.getY()) != null) {
            return true;
        }
        if (findSticker(event.getX(), event.getY()) != null) {
            return true;
        }
        // A down on empty space deselects the sticker and leaves the touch to the children.
        clearHandlingSticker();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLocked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch from the first two pointers, unless an icon
                // gesture is running or nothing is current.
                if (mCurrentSticker != null && mMode != MODE_ICON && event.getPointerCount() >= 2) {
                    mOldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mOldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mMidPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mDownMatrix.set(mCurrentSticker.getMatrix());
                    mMode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger ends the pinch; the remaining finger does not go back to
                // dragging.
                if (mMode == MODE_ZOOM) {
                    mMode = MODE_NONE;
                    notifyZoomFinished();
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_NONE;
                mCurrentIcon = null;
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mMoved = false;
        mCurrentIcon = findIcon(mDownX, mDownY);
        if (mCurrentIcon != null) {
            mMode = MODE_ICON;
            mMidPoint = mCurrentSticker.getMappedCenterPoint();
            mOldDistance = distance(mMidPoint.x, mMidPoint.y, mDownX, mDownY);
            mOldRotation = angle(mMidPoint.x, mMidPoint.y, mDownX, mDownY);
            mDownMatrix.set(mCurrentSticker.getMatrix());
            mCurrentIcon.getIconEvent().onActionDown(this, event);
            return true;
        }
        mCurrentSticker = findSticker(mDownX, mDownY);
        invalidate();
        if (mCurrentSticker == null) {
            mMode = MODE_NONE;
            return false;
        }
        mMode = MODE_DRAG;
        mDownMatrix.set(mCurrentSticker.getMatrix());
        if (mListener != null) {
            mListener.onStickerTouchedDown(mCurrentSticker);
        }
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (mMode == MODE_ICON) {
            mCurrentIcon.getIconEvent().onActionMove(this, event);
        } else if (mMode == MODE_DRAG && mCurrentSticker != null) {
            float dx = event.getX() - mDownX;
            float dy = event.getY() - mDownY;
            // With a 16 px slop, a move of (10, 10) measures 14.1 and is not yet a drag, while
            // (12, 12) measures 17 and is.
            mMoved |= Math.hypot(dx, dy) > mTouchSlop;
            if (mMoved) {
                // Rebuilding from the snapshot plus the total offset avoids adding up small errors
                // from each event.
                mCurrentSticker.getMatrix().set(mDownMatrix);
                mCurrentSticker.getMatrix().postTranslate(dx, dy);
                constrain(mCurrentSticker);
                invalidate();
            }
        } else if (mMode == MODE_ZOOM && mCurrentSticker != null && event.getPointerCount() >= 2 && mOldDistance > 0) {
            // For example, fingers moving from 100 px apart at 0 degrees to 150 px apart at 30
            // degrees give scale 1.5 and a 30-degree turn.
            transform(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / mOldDistance,
                    angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - mOldRotation);
        }
    }

    private void onTouchUp(MotionEvent event) {
        // State is captured and reset before any callback runs, since an icon event may remove the
        // sticker.
        int mode = mMode;
        BitmapStickerIcon icon = mCurrentIcon;
        Sticker sticker = mCurrentSticker;
        mMode = MODE_NONE;
        mCurrentIcon = null;
        invalidate();
        if (mode == MODE_ICON) {
            icon.getIconEvent().onActionUp(this, event);
        } else if (mode == MODE_DRAG && sticker != null && mListener != null) {
            if (mMoved) {
                mListener.onStickerDragFinished(sticker);
                return;
            }
            // a touch that did not move beyond the slop is a click
            boolean doubleTap = sticker == mLastClicked
                    && event.getEventTime() - mLastClickTime <= ViewConfiguration.getDoubleTapTimeout();
            // After a double tap the record is cleared, so a third quick tap counts as a single
            // click.
            mLastClicked = doubleTap ? null : sticker;
            mLastClickTime = event.getEventTime();
            mListener.onStickerClicked(sticker);
            if (doubleTap) {
                mListener.onStickerDoubleTapped(sticker);
            }
        }
    }

    // used by ZoomIconEvent: scale and rotate about the sticker's centre following the finger
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        // The finger's current distance from the centre, divided by its distance at the down,
        // gives the scale; 100 px at the down and 200 px now doubles the size.
        if (mCurrentSticker != null && mOldDistance > 0) {
            transform(distance(mMidPoint.x, mMidPoint.y, event.getX(), event.getY()) / mOldDistance,
                    angle(mMidPoint.x, mMidPoint.y, event.getX(), event.getY()) - mOldRotation);
        }
    }

    void notifyZoomFinished() {
        if (mListener != null && mCurrentSticker != null) {
            mListener.onStickerZoomFinished(mCurrentSticker);
        }
    }

    void flipCurrentSticker() {
        if (mCurrentSticker == null) {
            return;
        }
        // preScale about the sticker-space centre mirrors the sticker in place along its own axis,
        // whatever its rotation; flipping twice restores it.
        mCurrentSticker.getMatrix().preScale(-1, 1, mCurrentSticker.getWidth() / 2f, mCurrentSticker.getHeight() / 2f);
        invalidate();
        if (mListener != null) {
            mListener.onStickerFlipped(mCurrentSticker);
        }
    }

    /**
     * The matrix is rebuilt from mDownMatrix on each call: scale, then rotate, both about
     * mMidPoint, then constrain.
     */
    private void transform(float scale, float degrees) {
        Matrix matrix = mCurrentSticker.getMatrix();
        matrix.set(mDownMatrix);
        matrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
        matrix.postRotate(degrees, mMidPoint.x, mMidPoint.y);
        constrain(mCurrentSticker);
        invalidate();
    }

    // keeps the sticker inside the view (or its centre, if it is larger than the view)
    private void constrain(Sticker sticker) {
        // The check uses the axis-aligned box, so a rotated sticker is kept with its whole box
        // inside the view.
        if (mConstrained) {
            RectF bounds = sticker.getMappedBounds();
            sticker.getMatrix().postTranslate(shift(bounds.left, bounds.right, getWidth()),
                    shift(bounds.top, bounds.bottom, getHeight()));
        }
    }

    /**
     * Returns the offset that moves the span min..max into 0..size. With size 1000, the span
     * 900..1100 gives -100. A span wider than size collapses to its centre first: -200..1300 has
     * centre 550 and gives 0.
     */
    private static float shift(float min, float max, float size) {
        if (max - min > size) {
            min = max = (min + max) / 2;
        }
        return min < 0 ? -min : max > size ? size - max : 0;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (mCurrentSticker == null) {
            return null;
        }
        float[] points = mCurrentSticker.getMappedBoundPoints();
        // The search runs from the end, so a later icon wins where two overlap.
        for (int i = mIcons.size() - 1; i >= 0; i--) {
            BitmapStickerIcon icon = mIcons.get(i);
            int g = icon.getGravity() * 2;
            // Icons without an event are drawn but can never be touched.
            if (icon.getIconEvent() != null && distance(points[g], points[g + 1], x, y) <= mIconRadius) {
                return icon;
            }
        }
        return null;
    }

    // the topmost (last added) sticker under the point
    private Sticker findSticker(float x, float y) {
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            if (mStickers.get(i).contains(x, y)) {
                return mStickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // The result is in degrees from -180 to 180. A change across that seam jumps by 360, which
        // rotates to the same position.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
