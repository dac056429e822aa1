/*
 * Drives a StickerView with synthetic MotionEvents sent through dispatchTouchEvent, then checks
 * sticker geometry and the listener callbacks it fires. setUp gives each test a 400x400 view with
 * one touch-recording child, three icons, a Recorder listener and one 100x50 bitmap sticker.
 * Everything is recorded as names in the shared events list, so most tests clear it before acting.
 * The touch helpers advance the shared clock t on every event, and tests add 1000 ms between
 * gestures so that separate taps are not read as one double tap.
 */
package com.branenor.questionpourfille1.sticker;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    /**
     * Shared log that both the child view's touch listener and Recorder append to; setUp's
     * addSticker already leaves "added" in it.
     */
    private final List<String> events = new ArrayList<>();
    private StickerView view;
    private Sticker sticker;
    /**
     * Event time in milliseconds, raised by 10 for each synthetic event; downTime stays 0 for
     * every event.
     */
    private long t;

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        View child = new View(view.getContext());
        // Records "child" and consumes the touch: the listener returns true whatever add returns.
        child.setOnTouchListener((v, e) -> events.add("child") || true);
        view.addView(child);
        // Measuring and laying out at 400x400 gives the view the size that addSticker centres and
        // fits stickers into.
        view.measure(makeMeasureSpec(400, EXACTLY), makeMeasureSpec(400, EXACTLY));
        view.layout(0, 0, 400, 400);
        // The test coordinates show where each gravity lands: 0 at the sticker's left-top corner
        // (delete), 1 at right-top (flip) and 3 at right-bottom (zoom).
        view.setIcons(Arrays.asList(icon(new DeleteIconEvent(), 0), icon(new FlipHorizontallyEvent(), 1),
                icon(new ZoomIconEvent(), 3)));
        view.setOnStickerOperationListener(new Recorder());
        sticker = sticker(100, 50);
        view.addSticker(sticker);
    }

    @Test
    public void touchWithinSlopClicksAndBeyondSlopDrags() {
        Matrix start = new Matrix(sticker.getMatrix());
        events.clear();
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        // A 3-pixel move stays inside touch slop, so the gesture counts as a click and the matrix
        // must not change.
        touch(MotionEvent.ACTION_MOVE, 203, 203);
        touch(MotionEvent.ACTION_UP, 203, 203);
        assertEquals(Arrays.asList("touched", "clicked"), events);
        assertEquals(start, sticker.getMatrix());

        // A one-second gap keeps the next DOWN from pairing with the previous tap as a double tap.
        t += 1000;
        events.clear();
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 230, 240);
        touch(MotionEvent.ACTION_UP, 230, 240);
        assertEquals(Arrays.asList("touched", "dragFinished"), events);
        // A drag by (30, 40) moves the centred bounds (150, 175, 280?) no: left 150 + 30 = 180,
        // top 175 + 40 = 215, size unchanged at 100x50.
        assertEquals(new RectF(180, 215, 280, 265), sticker.getMappedBounds());

        t += 1000;
        events.clear();
        tap(230, 240);
        tap(230, 240);
        // Each tap gets its own touched/clicked pair, and the second tap, 20 ms after the first,
        // also fires doubleTapped.
        assertEquals(Arrays.asList("touched", "clicked", "touched", "clicked", "doubleTapped"), events);
    }

    @Test
    public void touchOffStickerGoesToChildrenAndLockedViewIgnoresTouches() {
        events.clear();
        // (10, 10) lies outside the sticker, so the event reaches the child, which consumes it,
        // and no sticker becomes current.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertNull(view.getCurrentSticker());
        assertEquals(Arrays.asList("child"), events);

        // Once locked, a drag that would otherwise move the sticker neither fires "touched" nor
        // changes its matrix.
        view.setLocked(true);
        Matrix start = new Matrix(sticker.getMatrix());
        events.clear();
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 260, 260);
        touch(MotionEvent.ACTION_UP, 260, 260);
        assertFalse(events.contains("touched"));
        assertEquals(start, sticker.getMatrix());
    }

    @Test
    public void twoFingersZoomAndRotateAboutTheirMidpoint() {
        events.clear();
        touch(MotionEvent.ACTION_DOWN, 190, 200);
        // Adding pointer index 1 to ACTION_POINTER_DOWN marks the second finger as the one going
        // down.
        two(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 190, 200, 210, 200);
        two(MotionEvent.ACTION_MOVE, 180, 200, 220, 200);
        // The finger gap grows from 20 to 40, a factor of 2, so the 100-wide sticker becomes 200
        // wide around the midpoint (200, 200).
        assertEquals(200, sticker.getMappedBounds().width(), 0.01);
        two(MotionEvent.ACTION_MOVE, 200, 180, 200, 220);
        float[] points = sticker.getMappedBoundPoints();
        // The fingers turn from horizontal to vertical, a 90-degree turn. The scaled left-top
        // corner (100, 150) lies at (-100, -50) from the midpoint, which becomes (50, -100), i.e.
        // (250, 100).
        assertEquals(250, points[0], 0.01);
        assertEquals(100, points[1], 0.01);
        two(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 180, 200, 220);
        touch(MotionEvent.ACTION_UP, 200, 180);
        assertEquals(Arrays.asList("touched", "zoomFinished"), events);
    }

    @Test
    public void iconsZoomFlipAndDeleteTheCurrentSticker() {
        events.clear();
        // (250, 225) is the sticker's right-bottom corner, where the zoom icon sits, so no
        // "touched" is logged. Moving to (300, 250) doubles the distance from the centre (200,
        // 200), scaling the sticker by 2.
        touch(MotionEvent.ACTION_DOWN, 250, 225);
        touch(MotionEvent.ACTION_MOVE, 300, 250);
        touch(MotionEvent.ACTION_UP, 300, 250);
        near(new RectF(100, 150, 300, 250), sticker.getMappedBounds());
        assertEquals(Arrays.asList("zoomFinished"), events);

        // (300, 150) is now the right-top corner, where the flip icon sits. A horizontal flip
        // keeps both the centre and the bounds.
        tap(300, 150);
        assertTrue(sticker.isFlipped());
        PointF centre = sticker.getMappedCenterPoint();
        assertEquals(200, centre.x, 0.01);
        assertEquals(200, centre.y, 0.01);
        near(new RectF(100, 150, 300, 250), sticker.getMappedBounds());
        assertEquals(Arrays.asList("zoomFinished", "flipped"), events);

        // (100, 150) is the left-top delete icon. Deleting removes the current sticker.
        tap(100, 150);
        assertNull(view.getCurrentSticker());
        assertEquals(Arrays.asList("zoomFinished", "flipped", "deleted"), events);
    }

    @Test
    public void addStickerCentresAndFitsAndConstrainedDragStaysInside() {
        // A 100x50 sticker centred in 400x400 gives left (400 - 100) / 2 = 150 and top (400 - 50)
        // / 2 = 175.
        assertEquals(new RectF(150, 175, 250, 225), sticker.getMappedBounds());
        Sticker big = sticker(800, 200);
        view.addSticker(big);
        // An 800x200 sticker is scaled by 0.5 to fit the 400 width, giving 400x100, centred
        // vertically at top 150.
        assertEquals(new RectF(0, 150, 400, 250), big.getMappedBounds());
        // The first "added" comes from setUp, because this test does not clear events.
        assertEquals(Arrays.asList("added", "added"), events);

        view.setConstrained(true);
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 300, 400);
        touch(MotionEvent.ACTION_UP, 300, 400);
        // The newer sticker is on top at (200, 200) and takes the drag. Unconstrained, the (100,
        // 200) drag would give (100, 350, 500, 450); constrained, the bounds are pushed back to x
        // 0..400 and bottom 400.
        assertEquals(new RectF(0, 300, 400, 400), big.getMappedBounds());
    }

    @Test
    public void passKeepsMatrixAndReplaceTakesThePlaceOfTheCurrentSticker() {
        Sticker passed = sticker(100, 50);
        Matrix matrix = new Matrix();
        matrix.postRotate(30);
        matrix.postTranslate(40, 60);
        passed.setMatrix(matrix);
        events.clear();
        // passSticker keeps the sticker's own matrix and makes it current, but fires no callback.
        view.passSticker(passed);
        assertEquals(matrix, passed.getMatrix());
        assertSame(passed, view.getCurrentSticker());
        assertTrue(events.isEmpty());

        Sticker other = sticker(200, 300);
        assertTrue(view.replace(other));
        assertSame(other, view.getCurrentSticker());
        // replace fits the 200x300 sticker into the passed sticker's rotated place, so their
        // mapped corners match.
        assertArrayEquals(passed.getMappedBoundPoints(), other.getMappedBoundPoints(), 0.01f);
    }

    private static void near(RectF expected, RectF actual) {
        assertArrayEquals(new float[]{expected.left, expected.top, expected.right, expected.bottom},
                new float[]{actual.left, actual.top, actual.right, actual.bottom}, 0.01f);
    }

    private static Sticker sticker(int w, int h) {
        return new BitmapSticker(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }

    private static BitmapStickerIcon icon(StickerIconEvent event, int gravity) {
        BitmapStickerIcon icon = new BitmapStickerIcon(null, gravity);
        icon.setIconEvent(event);
        return icon;
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private boolean touch(int action, float x, float y) {
        t += 10;
        // One-pointer event whose pointer has id 0, with meta state 0.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, t, action, x, y, 0));
    }

    private void two(int action, float x0, float y0, float x1, float y1) {
        PointerCoords a = new PointerCoords();
        PointerCoords b = new PointerCoords();
        a.x = x0;
        a.y = y0;
        b.x = x1;
        b.y = y1;
        t += 10;
        // Two pointers with ids 0 and 1. Precisions are 1 and the other fields are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, t, action, 2, new int[]{0, 1},
                new PointerCoords[]{a, b}, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Turns each listener callback into one fixed name in events, so tests can compare whole call
     * sequences.
     */
    private class Recorder implements StickerView.OnStickerOperationListener {
        public void onStickerAdded(Sticker s) { events.add("added"); }
        public void onStickerClicked(Sticker s) { events.add("clicked"); }
        public void onStickerDeleted(Sticker s) { events.add("deleted"); }
        public void onStickerDoubleTapped(Sticker s) { events.add("doubleTapped"); }
        public void onStickerDragFinished(Sticker s) { events.add("dragFinished"); }
        public void onStickerFlipped(Sticker s) { events.add("flipped"); }
        public void onStickerZoomFinished(Sticker s) { events.add("zoomFinished"); }
        public void onStickerTouchedDown(Sticker s) { events.add("touched"); }
    }
}
