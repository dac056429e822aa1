/*
 * Robolectric tests that drive the frame editor through its buttons, dialogs and touches: the
 * chosen frame, gallery and camera photos, stickers, text, the frame and filter lists, saving, and
 * a refused permission. Each test first calls open, which stores a Frame in the static
 * AppConstants.SELECTED_FRAME, builds the activity, and keeps the two sticker layers, front above
 * back. Results from other apps are fed back through the shadow activity, and touch and tap build
 * gestures from MotionEvents. Host.settle follows each step that starts background work, so the
 * result is on screen before the asserts run.
 */
package com.branenor.questionpourfille1.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.Host;
import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.fragment.StickerBottomSheetFragment;
import com.branenor.questionpourfille1.controller.fragment.TextEditingFragment;
import com.branenor.questionpourfille1.model.FilterTask;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.sticker.BitmapSticker;
import com.branenor.questionpourfille1.sticker.Sticker;
import com.branenor.questionpourfille1.sticker.StickerView;
import com.branenor.questionpourfille1.sticker.TextDrawableSticker;
import com.branenor.questionpourfille1.sticker.TextEntity;
import com.branenor.questionpourfille1.util.AppConstants;
import com.branenor.questionpourfille1.util.PrefManager;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FrameEditingActivityTest {
    /**
     * Kept so the camera test can recreate the activity.
     */
    private ActivityController<FrameEditingActivity> controller;
    private FrameEditingActivity a;
    /**
     * The upper sticker layer, where new photos, stickers and text become the current sticker.
     */
    private StickerView front;
    /**
     * The layer behind the frame; a sticker sent behind becomes its current sticker.
     */
    private StickerView back;

    /**
     * Providers are set up before the build because the camera test expects a content uri from the
     * app's provider. The frame is stored before building because the editor shows it, and the
     * views are looked up only after settling.
     */
    private void open(int frameId) throws Exception {
        Host.setUpProviders();
        Frame frame = new Frame();
        frame.setDrawableId(frameId);
        frame.setType(2);
        AppConstants.SELECTED_FRAME = frame;
        controller = Robolectric.buildActivity(FrameEditingActivity.class).setup();
        a = controller.get();
        Host.settle();
        front = a.findViewById(R.id.sticker_view);
        back = a.findViewById(R.id.backView);
    }

    /**
     * Grants the permissions through the application's shadow, so the editor proceeds without
     * starting a request screen.
     */
    private void grant(String... permissions) {
        shadowOf(a.getApplication()).grantPermissions(permissions);
    }

    /**
     * A solid blue 200 by 150 PNG: the camera test checks its width of 200, and the save test
     * looks for its blue.
     */
    private static void writePhoto(File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Writes the photo to the cache folder, picks it through the gallery, and returns its file uri
     * to compare with the sticker's.
     */
    private Uri pickPhoto() throws Exception {
        File photo = new File(a.getCacheDir(), "photo.png");
        writePhoto(photo);
        pickFromGallery(new Intent().setData(Uri.fromFile(photo)));
        return Uri.fromFile(photo);
    }

    /**
     * Walks the whole gallery path. The pick button opens a dialog whose neutral button reads
     * Gallery, which sends ACTION_PICK with request code 2, and the given result comes back as
     * RESULT_OK. The first settle lets the request go out; the second lets the photo become a
     * sticker.
     */
    private void pickFromGallery(Intent result) throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.btnPickImage).performClick();
        TextView gallery = ShadowDialog.getLatestDialog().findViewById(R.id.btnNeutral);
        assertEquals("Gallery", gallery.getText().toString());
        gallery.performClick();
        Host.settle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Host.settle();
    }

    // down at (x0, y0), a move to (x1, y1) if it differs, up there
    private static void touch(View v, float x0, float y0, float x1, float y1) {
        // All events share the down time t; the move comes 50 ms later and the up 100 ms later.
        // Equal start and end points give a tap with no move.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        if (x0 != x1 || y0 != y1) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void tap(View v, PointF p) {
        touch(v, p.x, p.y, p.x, p.y);
    }

    /**
     * The text editor is the DialogFragment tagged with TextEditingFragment's class name. It is
     * looked up on each call rather than kept.
     */
    private View textEditor() {
        return ((DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag(TextEditingFragment.class.getName())).getView();
    }

    /**
     * Settles after opening and after Done, so the text sticker exists when this returns.
     */
    private void addText(String text) throws Exception {
        a.findViewById(R.id.btnAddText).performClick();
        Host.settle();
        ((EditText) textEditor().findViewById(R.id.editText)).setText(text);
        textEditor().findViewById(R.id.btnDone).performClick();
        Host.settle();
    }

    /**
     * Compares red, green and blue, each within a tolerance of under 40, and ignores alpha, since
     * JPEG saving shifts colours. For example, (10, 5, 230) counts as near pure blue: the
     * differences are 10, 5 and 25.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    private Bitmap shownFrame() {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.foreground)).getDrawable()).getBitmap();
    }

    /**
     * Frame3 has an 800:600 ratio. It must fill the area's width, keep that ratio within 0.02, and
     * not exceed the area's height. Its corner pixel must match the resource's. Both sticker
     * layers and the foreground must have the frame's exact size, so stickers line up with it.
     */
    @Test
    public void selectedFrameFillsContentArea() throws Exception {
        open(R.drawable.frame3);
        Bitmap shown = shownFrame();
        View area = (View) front.getParent();
        assertEquals(area.getWidth(), shown.getWidth());
        assertTrue(shown.getHeight() <= area.getHeight());
        assertEquals(800f / 600, (float) shown.getWidth() / shown.getHeight(), 0.02);
        assertEquals(BitmapFactory.decodeResource(a.getResources(), R.drawable.frame3).getPixel(2, 2), shown.getPixel(2, 2));
        for (View v : new View[]{front, back, a.findViewById(R.id.foreground)}) {
            assertEquals(shown.getWidth(), v.getWidth());
            assertEquals(shown.getHeight(), v.getHeight());
        }
    }

    /**
     * The picked photo becomes the front layer's current sticker, a BitmapSticker carrying the
     * picked uri.
     */
    @Test
    public void galleryPhotoBecomesFrontSticker() throws Exception {
        open(R.drawable.frame1);
        Uri photo = pickPhoto();
        Sticker s = front.getCurrentSticker();
        assertTrue(s instanceof BitmapSticker);
        assertEquals(photo, s.getDrawableUri());
    }

    /**
     * The two photos come back in ClipData, the way a multiple pick returns them. The files are
     * written before the pick so that decoding finds them.
     */
    @Test
    public void severalGalleryPhotosAllBecomeStickers() throws Exception {
        open(R.drawable.frame1);
        Uri[] photos = {Uri.fromFile(new File(a.getCacheDir(), "one.png")), Uri.fromFile(new File(a.getCacheDir(), "two.png"))};
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", photos[0]));
        result.getClipData().addItem(new ClipData.Item(photos[1]));
        for (Uri photo : photos) {
            writePhoto(new File(photo.getPath()));
        }
        pickFromGallery(result);
        // The second photo ends up as the front's current sticker. Once it is removed, a tap in
        // the middle finds the first photo as the back layer's current sticker.
        assertEquals(photos[1], front.getCurrentSticker().getDrawableUri());
        front.removeCurrentSticker();
        tap(front, new PointF(front.getWidth() / 2f, front.getHeight() / 2f));
        assertEquals(photos[0], back.getCurrentSticker().getDrawableUri());
    }

    /**
     * An activity is registered for ACTION_IMAGE_CAPTURE so the capture intent resolves. The
     * Camera button is the pick dialog's negative button, and captures use request code 1.
     */
    @Test
    public void cameraPhotoBecomesFrontSticker() throws Exception {
        open(R.drawable.frame1);
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        a.findViewById(R.id.btnPickImage).performClick();
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative);
        assertEquals("Camera", button.getText().toString());
        button.performClick();
        Host.settle();
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(1, capture.requestCode);
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content uri of the app's provider. The test writes the photo into the
        // external Pictures folder under the uri's last segment, and the editor reads it from
        // there.
        assertEquals("content", out.getScheme());
        assertEquals("com.branenor.questionpourfille1.provider", out.getAuthority());
        writePhoto(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        // The camera returns no data intent, so the editor must load the file behind the uri it
        // handed out; a width of 200 proves it read the written photo.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Host.settle();
        Sticker s = front.getCurrentSticker();
        assertTrue(s instanceof BitmapSticker);
        assertEquals(out, s.getDrawableUri());
        assertEquals(200, s.getWidth());
        // the screen is recreated while the camera app is open: the photo still arrives
        a.findViewById(R.id.btnPickImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        Host.settle();
        out = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        // The activity is recreated while the camera is open, and the result is then delivered
        // with code 1 straight to the new instance.
        a = controller.recreate().get();
        Host.settle();
        shadowOf(a).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(out, ((StickerView) a.findViewById(R.id.sticker_view)).getCurrentSticker().getDrawableUri());
    }

    /**
     * Corners come from getMappedBoundPoints as four x, y pairs. A drag from the centre moves the
     * photo 40 down. Dragging the p[6], p[7] corner to 1.3 times its distance from the centre
     * scales the width by 1.3, within 2 px. Tapping p[2], p[3] flips the photo, and tapping p[4],
     * p[5] sends it behind the frame in the same place.
     */
    @Test
    public void photoMovesZoomsFlipsGoesBehindFrameComesBackAndIsDeleted() throws Exception {
        open(R.drawable.frame1);
        pickPhoto();
        Sticker s = front.getCurrentSticker();
        PointF c = s.getMappedCenterPoint();
        touch(front, c.x, c.y, c.x, c.y + 40);
        assertEquals(c.y + 40, s.getMappedCenterPoint().y, 1);
        c = s.getMappedCenterPoint();
        float width = s.getMappedBounds().width();
        float[] p = s.getMappedBoundPoints();
        touch(front, p[6], p[7], c.x + (p[6] - c.x) * 1.3f, c.y + (p[7] - c.y) * 1.3f);
        assertEquals(width * 1.3f, s.getMappedBounds().width(), 2);
        p = s.getMappedBoundPoints();
        touch(front, p[2], p[3], p[2], p[3]);
        assertTrue(s.isFlipped());
        RectF place = s.getMappedBounds();
        p = s.getMappedBoundPoints();
        touch(front, p[4], p[5], p[4], p[5]);
        assertNull(front.getCurrentSticker());
        assertTrue(back.getCurrentSticker() instanceof BitmapSticker);
        assertEquals(place, back.getCurrentSticker().getMappedBounds());
        // A tap over a back sticker brings it forward in place; a tap on the selected front
        // sticker sends it back.
        tap(front, c);
        assertNull(back.getCurrentSticker());
        s = front.getCurrentSticker();
        assertTrue(s instanceof BitmapSticker);
        assertEquals(place, s.getMappedBounds());
        tap(front, c);
        assertNull(front.getCurrentSticker());
        assertTrue(back.getCurrentSticker() instanceof BitmapSticker);
        // Brought forward again, the photo is deleted by a tap on the p[0], p[1] corner, and a
        // final tap at the centre selects nothing on either layer.
        tap(front, c);
        p = front.getCurrentSticker().getMappedBoundPoints();
        touch(front, p[0], p[1], p[0], p[1]);
        tap(front, c);
        assertNull(front.getCurrentSticker());
        assertNull(back.getCurrentSticker());
    }

    /**
     * The sticker sheet is found by its tag and lists one item per entry of R.array.stickers.
     * Position 1 adds sticker2 as a plain drawable sticker, not a BitmapSticker, and is compared
     * with sameAs.
     */
    @Test
    public void pickedStickerIsAdded() throws Exception {
        open(R.drawable.frame1);
        a.findViewById(R.id.btnPickSticker).performClick();
        Host.settle();
        Fragment sheet = a.getSupportFragmentManager().findFragmentByTag("_tag_sticker_bottom_nav_");
        assertTrue(sheet instanceof StickerBottomSheetFragment);
        RecyclerView list = sheet.getView().findViewById(R.id.listStickers);
        assertEquals(a.getResources().obtainTypedArray(R.array.stickers).length(), list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Sticker s = front.getCurrentSticker();
        assertFalse(s instanceof BitmapSticker);
        Bitmap sticker2 = ((BitmapDrawable) ContextCompat.getDrawable(a, R.drawable.sticker2)).getBitmap();
        assertTrue(sticker2.sameAs(((BitmapDrawable) s.getDrawable()).getBitmap()));
    }

    @Test
    public void textIsAddedWithColourSizeStyleAndFont() throws Exception {
        open(R.drawable.frame1);
        a.findViewById(R.id.btnAddText).performClick();
        Host.settle();
        View editor = textEditor();
        ((EditText) editor.findViewById(R.id.editText)).setText("Hello");
        editor.findViewById(R.id.btnColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Inside the colour dialog's custom view, the fifth swatch of the first row is chosen; the
        // text must take that swatch's background colour.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        View swatch = ((ViewGroup) content.getChildAt(0)).getChildAt(4);
        swatch.performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        editor.findViewById(R.id.btnSize).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar size = dialog.findViewById(R.id.textSizeSlider);
        // One DPAD right press moves the slider a step, so the size must leave the default 24 and
        // equal the slider's progress.
        size.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        dialog.findViewById(R.id.boldCheckbox).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        editor.findViewById(R.id.btnFont).performClick();
        Host.settle();
        // The font dialog holds a list with one item per entry of R.array.fonts; position 2 must
        // give R.font.font3.
        RecyclerView fonts = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals(a.getResources().obtainTypedArray(R.array.fonts).length(), fonts.getAdapter().getItemCount());
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        editor.findViewById(R.id.btnDone).performClick();
        Host.settle();
        TextEntity text = ((TextDrawableSticker) front.getCurrentSticker()).getTextEntity();
        assertEquals("Hello", text.getText());
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), text.getTextColor());
        assertEquals(size.getProgress(), text.getTextSize());
        assertNotEquals(24, text.getTextSize());
        assertEquals(Typeface.BOLD, text.getStyle());
        assertEquals(R.font.font3, text.getTypeface());
    }

    /**
     * Tapping a text sticker reopens the editor filled with its text, and Done replaces the
     * sticker with the edited text. The p[0], p[1] corner then deletes it.
     */
    @Test
    public void clickOnTextReopensEditorAndDoneReplacesIt() throws Exception {
        open(R.drawable.frame1);
        addText("Hello");
        PointF c = front.getCurrentSticker().getMappedCenterPoint();
        tap(front, c);
        Host.settle();
        EditText edit = textEditor().findViewById(R.id.editText);
        assertEquals("Hello", edit.getText().toString());
        edit.setText("Bye");
        textEditor().findViewById(R.id.btnDone).performClick();
        Host.settle();
        assertEquals("Bye", ((TextDrawableSticker) front.getCurrentSticker()).getTextEntity().getText());
        float[] p = front.getCurrentSticker().getMappedBoundPoints();
        touch(front, p[0], p[1], p[0], p[1]);
        tap(front, c);
        assertNull(front.getCurrentSticker());
    }

    /**
     * Picking position 2 in the frame list hides the list, stores frame3, and shows frame3 at its
     * ratio. The first back press only hides a shown list; the second finishes the screen.
     */
    @Test
    public void frameListChangesFrameAndBackHidesIt() throws Exception {
        open(R.drawable.frame1);
        RecyclerView list = a.findViewById(R.id.listFrame);
        a.findViewById(R.id.btnFrame).performClick();
        Host.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(a.getResources().obtainTypedArray(R.array.frames).length(), list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.settle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(R.drawable.frame3, AppConstants.SELECTED_FRAME.getDrawableId());
        assertEquals(800f / 600, (float) shownFrame().getWidth() / shownFrame().getHeight(), 0.02);
        a.findViewById(R.id.btnFrame).performClick();
        Host.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        a.onBackPressed();
        Host.settle();
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, list.getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void filterReplacesPhotoInPlace() throws Exception {
        open(R.drawable.frame1);
        a.findViewById(R.id.btnFilter).performClick();
        // With no photo, filtering shows only the image_not_selected toast.
        assertEquals(a.getString(R.string.image_not_selected), ShadowToast.getTextOfLatestToast());
        Uri photo = pickPhoto();
        Sticker old = front.getCurrentSticker();
        PointF c = old.getMappedCenterPoint();
        // Moved first, so matching bounds later prove the filtered copy took the moved place
        // rather than a default one.
        touch(front, c.x, c.y, c.x, c.y + 40);
        a.findViewById(R.id.btnFilter).performClick();
        Host.settle();
        RecyclerView list = a.findViewById(R.id.listFrame);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The filter list reuses the frame list view, with one item per FilterTask.FILTER_NAMES
        // entry, labelled with its name.
        assertEquals(FilterTask.FILTER_NAMES.length, list.getAdapter().getItemCount());
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(FilterTask.FILTER_NAMES[1], ((TextView) item.findViewById(R.id.labelFilterName)).getText().toString());
        item.performClick();
        Host.settle();
        Sticker s = front.getCurrentSticker();
        assertTrue(s instanceof BitmapSticker);
        assertNotSame(old, s);
        assertEquals(photo, s.getDrawableUri());
        assertEquals(old.getMappedBounds(), s.getMappedBounds());
    }

    /**
     * Builds a picture from frame1, the blue photo, sticker1 and black text, saves it, and checks
     * the file's pixels.
     */
    @Test
    public void saveWritesFramePhotoStickerAndTextThenOpensShare() throws Exception {
        open(R.drawable.frame1);
        pickPhoto();
        PointF photo = front.getCurrentSticker().getMappedCenterPoint();
        a.findViewById(R.id.btnPickSticker).performClick();
        Host.settle();
        ((RecyclerView) a.getSupportFragmentManager().findFragmentByTag("_tag_sticker_bottom_nav_").getView()
                .findViewById(R.id.listStickers)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The drag starts at the photo's centre, where the new sticker lies on top, and moves that
        // sticker 110 up to uncover the photo; the text is then dragged 130 down the same way.
        touch(front, photo.x, photo.y, photo.x, photo.y - 110);
        PointF heart = front.getCurrentSticker().getMappedCenterPoint();
        addText("WWWW");
        touch(front, photo.x, photo.y, photo.x, photo.y + 130);
        RectF text = front.getCurrentSticker().getMappedBounds();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.btnSaveImage).performClick();
        Host.settle();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The file must sit in the app_name folder under DCIM, named with digits and .jpg.
        File saved = new File(share.getStringExtra(AppConstants.IMAGE_LOCATION));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                a.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // View coordinates are used directly as image pixels, so these checks assume the image has
        // the view's size. The bottom left corner must show frame1's border colour.
        int border = BitmapFactory.decodeResource(a.getResources(), R.drawable.frame1).getPixel(2, 2);
        assertTrue(near(border, image.getPixel(2, image.getHeight() - 3)));
        assertTrue(near(Color.BLUE, image.getPixel((int) photo.x, (int) photo.y)));
        Bitmap sticker1 = ((BitmapDrawable) ContextCompat.getDrawable(a, R.drawable.sticker1)).getBitmap();
        assertTrue(near(sticker1.getPixel(100, 100), image.getPixel((int) heart.x, (int) heart.y)));
        // The text keeps TextEntity's default black, so its bounds must hold more than 20
        // near-black pixels.
        int dark = 0;
        for (int x = (int) text.left; x < text.right; x++) {
            for (int y = (int) text.top; y < text.bottom; y++) {
                dark += near(Color.BLACK, image.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue(dark > 20);
    }

    /**
     * With no grant, saving starts Dexter's request screen, which is built from that intent and
     * told the write permission was denied. The neutral button of the dialog that follows must
     * open this package's details page in the system settings.
     */
    @Test
    public void saveRefusedForGoodOffersAppSettings() throws Exception {
        open(R.drawable.frame1);
        a.findViewById(R.id.btnSaveImage).performClick();
        Host.settle();
        Intent request = shadowOf(a).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        dexter.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Host.settle();
        TextView settings = ShadowDialog.getLatestDialog().findViewById(R.id.btnNeutral);
        settings.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        assertEquals(Uri.parse("package:com.branenor.questionpourfille1"), open.getData());
    }

    /**
     * Each of three saves writes a non-empty file and opens sharing. The stored counter reads 1,
     * 2, 2: at i = 3, min(3, 2) gives 2.
     */
    @Test
    public void saveCounterStopsAtTwoAndSavingGoesOnWithoutInterstitial() throws Exception {
        open(R.drawable.frame1);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 1; i <= 3; i++) {
            a.findViewById(R.id.btnSaveImage).performClick();
            Host.settle();
            Intent share = shadowOf(a).getNextStartedActivity();
            assertTrue(new File(share.getStringExtra(AppConstants.IMAGE_LOCATION)).length() > 0);
            assertEquals(Math.min(i, 2), new PrefManager(a).getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS"));
        }
    }
}
