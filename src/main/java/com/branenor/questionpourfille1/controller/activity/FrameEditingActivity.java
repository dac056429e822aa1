/*
 * Hosts the photo-frame editor: it picks a screen orientation from resources or from the selected
 * frame's size, builds the editing view and three background tasks, and acts as listener for the
 * view, the tasks, the dialogs and the sticker and text fragments. Images arrive from the camera
 * (request code 1) or the gallery (request code 2) after Dexter permission checks. Frame choice,
 * filters, stickers and text flow into the view, and saving writes the view's content to a file
 * before opening ShareActivity. The chosen frame is shared through the static
 * AppConstants.SELECTED_FRAME, which also drives the orientation on the next onCreate.
 */
package com.branenor.questionpourfille1.controller.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.branenor.questionpourfille1.BuildConfig;
import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.common.BaseActivity;
import com.branenor.questionpourfille1.controller.fragment.StickerBottomSheetFragment;
import com.branenor.questionpourfille1.controller.fragment.TextEditingFragment;
import com.branenor.questionpourfille1.model.FilterTask;
import com.branenor.questionpourfille1.model.FrameEditingTask;
import com.branenor.questionpourfille1.model.FrameTask;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.sticker.DrawableSticker;
import com.branenor.questionpourfille1.sticker.TextDrawableSticker;
import com.branenor.questionpourfille1.sticker.TextEntity;
import com.branenor.questionpourfille1.util.AppConstants;
import com.branenor.questionpourfille1.util.BitmapUtil;
import com.branenor.questionpourfille1.util.PrefManager;
import com.branenor.questionpourfille1.view.common.DialogViewMvc;
import com.branenor.questionpourfille1.view.dialog.AppSettingsDialog;
import com.branenor.questionpourfille1.view.dialog.ImagePickerDialog;
import com.branenor.questionpourfille1.view.dialog.WatchAdDialog;
import com.branenor.questionpourfille1.view.screen.frame_editing.FrameEditingView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FrameEditingActivity extends BaseActivity implements StickerBottomSheetFragment.Listener,
        FrameEditingView.Listener, FrameEditingTask.Listener, FrameTask.Listener,
        ImagePickerDialog.Listener, WatchAdDialog.Listener, AppSettingsDialog.Listener, TextEditingFragment.Listener {

    /**
     * Orientation requested in onCreate; onFrameItemSelected compares a newly chosen frame against
     * it to decide whether the activity must restart.
     */
    private int mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private final String TAG = "NativeAdActivity".getClass().getSimpleName();

    /**
     * Camera output URI, kept in the saved state so the capture result can still be bound if the
     * activity is recreated while the camera is open.
     */
    private Uri mImageUri;
    /**
     * Gallery selection, cleared and refilled on each gallery result.
     */
    private List<Uri> mImageUriList;
    private FrameEditingView mFrameEditingView;
    private FrameEditingTask mFrameEditingTask;
    private FrameTask mFrameTask;
    private FilterTask mFilterTask;
    /**
     * Only one dialog is held at a time; each opener dismisses the previous one before replacing
     * it, and onDestroy releases the current one.
     */
    private DialogViewMvc mDialogViewMvc;

    private InterstitialAd facebookInterstitialAd;


    /**
     * Only logs; frames are read from mFrameTask on demand in onFrameMenuClicked.
     */
    @Override
    public void onFramesEmpty() {
        Log.d("sd", "total");

    }

    @Override
    public void onFramesLoaded(List<Frame> frames) {
        Log.d("sd", "total");

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUriList = new ArrayList<>();
        if (savedInstanceState != null) {
            // Restores the camera URI written by onSaveInstanceState so a request code 1 result
            // arriving after recreation can still be bound.
            mImageUri = savedInstanceState.getParcelable("_image_uri_");
        }

        AudienceNetworkAds.initialize(getContext());

        // A fixed orientation resource wins; any other value falls through to sizing the selected
        // frame.
        if (getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.portrait_mode)) {
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        } else if (getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.landscape_mode)) {
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        } else {
            if (AppConstants.SELECTED_FRAME != null) {
                Pair<Integer, Integer> pair = BitmapUtil.originalSizeOfImage(getContext().getResources(),
                        AppConstants.SELECTED_FRAME.getDrawableId());

                // A first value smaller than the second gives portrait, so a square frame (equal
                // values) counts as landscape, e.g. 1000 by 1000 goes to the else branch.
                if(pair.first < pair.second) {
                    mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                else{
                    mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            } else {
                // With no frame selected yet, auto mode defaults to portrait.
                mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        setRequestedOrientation(mCurrentOrientationMode);

        // The view is built with a null parent and then becomes the content view, so every later
        // call on mFrameEditingView needs this step first.
        mFrameEditingView = getControllerCompositionRoot().getViewMvcFactory()
                .getFrameEditingView(null, getControllerCompositionRoot().getAdapterFactory());

        mFrameEditingTask = new FrameEditingTask();
        mFrameTask = new FrameTask();
        mFilterTask = new FilterTask();
        setContentView(mFrameEditingView.getRootView());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the current image as it was.
        if (resultCode == RESULT_OK) {
            // 1 = camera capture, 2 = gallery pick
            if (2 == requestCode) {
                // A new gallery result replaces any earlier selection instead of adding to it.
                mImageUriList.clear();
                // several picks come as clip data, one pick as the data uri
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        mImageUriList.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else {
                    mImageUriList.add(data.getData());
                }
            }
            // The activity is registered with the view again here, before the image is bound.
            mFrameEditingView.registerListener(this);

            if (1 == requestCode) {
                // The camera wrote into mImageUri through EXTRA_OUTPUT, so the stored URI is bound
                // rather than anything from the intent.
                mFrameEditingView.bindImage(mImageUri);
            } else if (2 == requestCode) {
                //noinspection unchecked
                mFrameEditingView.bindImage(mImageUriList);

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putParcelable("_image_uri_", mImageUri);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on each start and detached in onStop, so callbacks only reach the
        // activity while it is visible; loadFrames also runs again on each start.
        mFrameEditingView.registerListener(this);
        mFrameEditingTask.registerListener(this);
        mFrameTask.registerListener(this);
        mFrameTask.loadFrames();
    }

    @Override
    public void onStop() {
        super.onStop();
        mFrameEditingView.unregisterListener(this);
        mFrameEditingTask.unregisterListener(this);
        mFrameTask.unregisterListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }


    @Override
    public void onBackPressed() {
        // The view reports true when it has nothing of its own to close; only then does back leave
        // the activity.
        if (mFrameEditingView.onBackPressed())
            this.finish();
    }


    /**
     * Reads the stickers array resource into drawable ids; an entry that is not a resource gives
     * 0, and the TypedArray is recycled before returning.
     */
    private int[] getStickers() {
        TypedArray array = getContext().getResources().obtainTypedArray(R.array.stickers);
        int length = array.length();
        int[] stickersId = new int[length];

        for (int i = 0; i < length; i++)
            stickersId[i] = array.getResourceId(i, 0);

        array.recycle();
        return stickersId;
    }


    @Override
    public void onStickerItemClicked(int stickerDrawableId, int stickerPosition) {
        // Each click adds a new sticker instance, so clicking the same item twice places two
        // stickers.
        mFrameEditingView.addSticker(new DrawableSticker(ContextCompat.getDrawable(getContext(), stickerDrawableId)));
    }

    @Override
    public void onStickerPickMenuClicked() {
        StickerBottomSheetFragment.getInstance(getStickers()).show(getSupportFragmentManager(), AppConstants.TAG_STICKER_BOTTOM_NAV);
    }

    @Override
    public void onImagePickMenuClicked() {
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }
        // Closes any open dialog first so only one dialog is held in mDialogViewMvc.
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getImagePickerDialog(this);
        mDialogViewMvc.openDialog(null);
    }


    @Override
    public void onSaveMenuClicked() {
        // The click counter is kept in preferences, so it survives restarts. Trace from 0: first
        // click saves and stores 1, second saves and stores 2, third finds 2 and shows the ad if
        // one is loaded, then resets to 0.
        PrefManager prefs = new PrefManager(this);
        int clicks = prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");
        if (clicks >= 2) {
            if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
                // The count is reset only when an ad is actually shown; otherwise it stays at 2,
                // and each later save click tries the ad again.
                prefs.setInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);

                // The listener attached here requests the write permission when the ad is
                // dismissed; its other callbacks only log.
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e(TAG, "Interstitial ad dismissed.");

                        if (AppConstants.SELECTED_FRAME != null) {
                            requestStorageWritePermission();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                };

                facebookInterstitialAd.loadAd(
                        facebookInterstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());

            } else {
                // With no loaded ad the save goes ahead at once, without resetting the counter.
                if (AppConstants.SELECTED_FRAME != null) {
                    requestStorageWritePermission();
                }
            }
        } else {
            clicks++;
            prefs.setInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", clicks);
            // Saving needs a frame; with SELECTED_FRAME null the click only counts.
            if (AppConstants.SELECTED_FRAME != null) {
                requestStorageWritePermission();
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onFrameItemSelected(final Frame frame, int framePosition) {

        // type 4 is a filter preview rather than a frame
        if (frame.getType() != 4) {
            // Stored as a candidate first so a locked frame does not replace the frame in use
            // until it is unlocked.
            AppConstants.TEMP_FRAME = frame;
            if (AppConstants.TEMP_FRAME.isLocked()) {
                if (mDialogViewMvc != null) {
                    mDialogViewMvc.dismissDialog();
                }
                // A locked frame opens the watch-ad dialog instead of being applied.
                mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
                mDialogViewMvc.openDialog(null);
            } else {
                // Selection is committed before binding so onGlobalLayoutFinished and a possible
                // restart see the new frame.
                AppConstants.SELECTED_FRAME = AppConstants.TEMP_FRAME;
                if (getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.portrait_mode)) {
                    mFrameEditingView.bindFrame(frame.getDrawableId());
                } else if (getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.landscape_mode)) {
                    mFrameEditingView.bindFrame(frame.getDrawableId());
                } else {
                    Pair<Integer, Integer> pair = BitmapUtil.originalSizeOfImage(getContext().getResources(),
                            AppConstants.SELECTED_FRAME.getDrawableId());
                    int frameOrientation;
                    if(pair.first < pair.second) {
                        frameOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    else{
                        frameOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }

                    // In auto mode a frame whose shape matches the current orientation is bound in
                    // place.
                    if(mCurrentOrientationMode == frameOrientation){
                        mFrameEditingView.bindFrame(frame.getDrawableId());
                    }
                    else{
                        // A frame of the other shape restarts the activity, and onCreate then
                        // derives the new orientation from SELECTED_FRAME, which was already set.
                        finish();
                        Intent intent = new Intent(getApplicationContext(),
                                FrameEditingActivity.class);
                        startActivity(intent);
                    }
                }
            }
        } else {
            if (mImageUriList != null) {
                // The filter runs off the main thread and the resulting bitmap is swapped into the
                // view in onPostExecute on the main thread.
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    public Bitmap doInBackground(Void... params) {
                        return mFilterTask.getFilteredBitmap(frame,
                                mFilterTask.getCurrentImageUri());
                    }

                    @Override
                    public void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        mFrameEditingView.replaceImage(bitmap);
                    }
                }.execute();
            }
        }
    }

    @Override
    public void onAddTextMenuClicked(TextEntity textEntity) {
        TextEditingFragment.show(getSupportFragmentManager(), textEntity);
    }

    @Override
    public void onFilterMenuClicked(Uri imageUri, boolean showToast) {
        if (imageUri == null) {
            Toast.makeText(getContext(),
                    getContext().getResources().getString(R.string.image_not_selected),
                    Toast.LENGTH_LONG).show();
        } else {
            // Cached previews are shown only when showToast is true; a call with showToast false
            // always starts a fresh load and shows no toast.
            if (mFilterTask.isFilteredPreviewLoaded(imageUri) && showToast) {
                mFrameEditingView.bindFrames(mFilterTask.getFilterList());
            } else {
                mFilterTask.loadFilteredPreviews(imageUri);
                if (showToast) {
                    Toast.makeText(getContext(),
                            getContext().getResources().getString(R.string.please_wait),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onFrameMenuClicked() {
        // Does nothing until mFrameTask has finished loading, so a click before that shows no
        // frames.
        if (mFrameTask.isFramesLoaded()) {
            mFrameEditingView.bindFrames(mFrameTask.getFrameList());
        }
    }

    private void requestStorageWritePermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Output goes to a folder named after the app under the public DCIM
                        // directory.
                        File dir = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM), getResources().getString(R.string.app_name));
                        try {
                            dir.mkdirs();
                        } catch (Exception e) {
                            Log.d("sd", "total");
                        }

                        // The name is the current time in milliseconds followed by the
                        // saved_image_format string, so two saves in the same millisecond share a
                        // name.
                        File file = new File(dir, "" + System.currentTimeMillis()
                                + getResources().getString(R.string.saved_image_format));
                        try {
                            file.createNewFile();
                        } catch (Exception e) {
                            // Failures to create the folder or file are only logged; saveFile is
                            // still called.
                            Log.d("sd", "total");
                        }

                        // The result comes back through onFileSaved, which opens ShareActivity.
                        mFrameEditingTask.saveFile(getContext(), file, mFrameEditingView.getImageContent());
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // permission is denied permenantly, navigate user to app settings
                        if (response.isPermanentlyDenied()) {
                            // A plain denial does nothing; only a permanent one offers the
                            // settings dialog.
                            openAppSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // No rationale is shown; the request simply continues.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    private void requestCameraPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // The capture starts only when both are granted; any permanent denial
                            // also opens the settings dialog, so both branches can run after one
                            // check.
                            dispatchTakePictureIntent();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            //Go to settings
                            openAppSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    private void requestStorageReadPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Opens the picker only after read access is granted.
                        openGalleryIntent();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // permission is denied permenantly, navigate user to app settings
                        if (response.isPermanentlyDenied()) {
                            openAppSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    public void onFileSaved(File file) {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        // Passes the saved file's absolute path to ShareActivity.
        intent.putExtra(AppConstants.IMAGE_LOCATION, file.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public void onCameraMenuClicked() {
        requestCameraPermission();
    }

    @Override
    public void onGalleryMenuClicked() {
        requestStorageReadPermission();
    }

    private void openGalleryIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Allows several picks; onActivityResult then reads them from the clip data.
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(galleryIntent, 2);
    }

    private void dispatchTakePictureIntent() {
        // Nothing happens when no app can handle the capture intent or the file cannot be made.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.d("sd", "total");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus ".provider", and the URI is stored so the
                // result handler and the saved state can reach it.
                mImageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                // Request code 1 marks a camera result in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Creates an empty temp file in the app's own pictures directory, named "JPEG_" plus a
     * yyyyMMdd_HHmmss timestamp, plus a random part added by createTempFile, with the
     * saved_image_format suffix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, getResources().getString(R.string.saved_image_format), storageDir
        );
        return image;
    }


    /**
     * Only shows the not-loaded toast, so a locked frame stays locked from here.
     */
    @Override
    public void onWatchMenuClicked() {
        Toast.makeText(getContext(), getResources().getString(R.string.toast_reward_ad_not_loaded), Toast.LENGTH_LONG).show();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the view first and then through normal dispatch, so the view sees
        // events even where a child would consume them.
        mFrameEditingView.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rebinds the selected frame once layout is done, when the view has its final size; it does
     * nothing when no frame is selected.
     */
    public void onGlobalLayoutFinished() {
        if (AppConstants.SELECTED_FRAME != null) {
            mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
        }
    }

    @Override
    public void onOpenAppSettingsMenuClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the system details screen for this app's own package id, where the user can grant
        // permissions denied for good.
        Uri uri = Uri.fromParts("package", BuildConfig.APPLICATION_ID, null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openAppSettingsDialog() {
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getAppSettingsDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    /**
     * Wraps the rendered text bitmap as a sticker and attaches its TextEntity so the text can be
     * edited later through onAddTextMenuClicked.
     */
    @Override
    public void onAddTextBitmap(Bitmap textBitmap, TextEntity textEntity, boolean isEditing) {
        TextDrawableSticker textDrawableSticker = new TextDrawableSticker(
                new BitmapDrawable(getResources(), textBitmap)
        );
        textDrawableSticker.setTextEntity(textEntity);
        // When the text is being edited, the new sticker replaces the existing one instead of
        // being added, so edits do not duplicate the text.
        if (isEditing)
            mFrameEditingView.replaceSticker(textDrawableSticker);
        else
            mFrameEditingView.addSticker(textDrawableSticker);
    }

}
