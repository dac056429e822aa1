/*
 * Builds small preview bitmaps of one image under each of 51 filter positions, and renders one
 * larger filtered copy on request. loadFilteredPreviews runs loadFilteredImages on a worker thread
 * after waiting for any earlier worker to end. The worker fetches a 256-pixel-wide copy with
 * Picasso, renders it once per Frame in mFilterList and records which Uri the previews belong to.
 * Position 0 is the unfiltered image; positions 1 to 50 map through getFilter to new filter
 * instances, labelled by FILTER_NAMES at the same index. loadFilteredImages and getFilteredBitmap
 * both lock the instance, since they share one GPUImage whose filter is swapped before each
 * render.
 */
package com.branenor.questionpourfille1.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.branenor.questionpourfille1.application.GlobalApplication;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.util.AppSharedUtil;
import com.branenor.questionpourfille1.util.BitmapUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The Listener interface declares no methods, so this task reports progress only through
 * isFilteredPreviewLoaded, getFilterList and getCurrentImageUri.
 */
public class FilterTask extends ObservableTask<FilterTask.Listener> {
    // Display names of the filters, indexed by filter position.
    public static final String[] FILTER_NAMES = {
            "None",
            "Contrast",
            "Gamma",
            "Invert",
            "Pixelation",
            "Hue",
            "Brightness",
            "B&W",
            "Sepia",
            "Sharpen",
            "Sobel",
            "Thresh",
            "Three",
            "Emboss",
            "Poster",
            "Group",
            "Saturation",
            "Exposure",
            "Shadow",
            "Monochrome",
            "Opacity",
            "RGB",
            "White Balance",
            "Vignette",
            "Luminance",
            "Gaussian",
            "Crosshatch",
            "Box",
            "CGA",
            "Dilation",
            "Kuwahara",
            "RGB Dilation",
            "Sketch",
            "Toon",
            "Smooth Toon",
            "Bulge",
            "Glass",
            "Haze",
            "Laplacian",
            "Non",
            "Sphere",
            "Swirl",
            "Weak Pixel",
            "False",
            "Balance",
            "Level",
            "Halftone",
            "Bilateral",
            "Transform",
            "Solarize",
            "Vibrance",
    };
    /**
     * Application instance, used to create the GPUImage and to decode full-size bitmaps in
     * getFilteredBitmap.
     */
    Context context = GlobalApplication.getInstance();
    AppSharedUtil mAppSharedUtil = GlobalApplication.getInstance().getAppSharedPref();
    // read on the main thread, written by the loading thread
    volatile boolean mFilteredPreviewLoaded = false;
    /**
     * One Frame per filter position, built on the first load and reused for later images; only the
     * bitmaps inside are replaced.
     */
    List<Frame> mFilterList;
    Thread thread;
    Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Shared renderer, created lazily by whichever synchronized method runs first; its filter is
     * swapped before every render, so use it only while holding the instance lock.
     */
    GPUImage mGpuImage;
    /**
     * Last started worker; loadFilteredPreviews joins it before deciding whether to start another.
     */
    Thread mCurrentThread;
    /**
     * Set only at the end of a successful load, so a load that fails to fetch the image leaves the
     * previous Uri in place.
     */
    volatile Uri mCurrentImageUri;
    /**
     * Any bitmaps held here are recycled and the map cleared at the start of each load.
     */
    Map<Integer, Bitmap> mHashMap;

    /**
     * The first call starts a worker at once; later calls block the calling thread until the
     * previous worker ends, then start a new one only if uri differs from the last fully loaded
     * Uri. Example: after a load of A completes, another call with A joins and returns without
     * starting anything, while a call with B starts a worker.
     */
    public void loadFilteredPreviews(final Uri uri) {
        if (mCurrentThread == null) {
            mCurrentThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    loadFilteredImages(uri);
                }
            });
            mCurrentThread.start();
        } else {
            try {
                // Wait for the previous load before starting a new one.
                mCurrentThread.join();
                // Checked after the join, so it sees the Uri written by the finished worker.
                if ((mCurrentImageUri == null || !mCurrentImageUri.equals(uri))) {
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadFilteredImages(uri);
                        }
                    });
                    mCurrentThread = thread;
                    thread.start();

                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // running is interrupted: keep the caller's interrupt status
                Thread.currentThread().interrupt();
                // Even when interrupted while waiting, a new load is still started; the earlier
                // worker may still be running, and the new one then waits on the instance lock of
                // loadFilteredImages.
                if ((mCurrentImageUri == null || !mCurrentImageUri.equals(uri))) {
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadFilteredImages(uri);
                        }
                    });
                    mCurrentThread = thread;
                    thread.start();
                }
            } catch (Throwable e) {
                // any other failure: restart loading, then rethrow
                if ((mCurrentImageUri == null || !mCurrentImageUri.equals(uri))) {
                    mCurrentThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadFilteredImages(uri);
                        }
                    });
                    mCurrentThread.start();
                }
                // Compiles without a throws clause because the try body can only throw
                // InterruptedException, caught above, or unchecked throwables, and Java's precise
                // rethrow tracks that.
                throw e;
            }
        }
    }

    /**
     * Worker body. Synchronized so overlapping workers and getFilteredBitmap take turns on
     * mGpuImage and the Frame list; returns at once when the previews for this uri are already
     * complete.
     */
    synchronized private void loadFilteredImages(Uri uri) {
        if (mFilteredPreviewLoaded && mCurrentImageUri != null && (mCurrentImageUri.equals(uri))) {
            return;
        }
        // Cleared before anything is replaced, so isFilteredPreviewLoaded reports false while
        // bitmaps are recycled and rebuilt.
        mFilteredPreviewLoaded = false;
        if (mHashMap == null) {
            mHashMap = new ConcurrentHashMap<>();
        } else {
            for (Integer filterPosition : mHashMap.keySet()) {
                try {
                    // Recycle errors are logged and skipped so one bad entry doesn't stop the
                    // clearing.
                    mHashMap.get(filterPosition).recycle();
                } catch (Exception|OutOfMemoryError e) {
                    Log.d("sd", "");
                }
            }
            mHashMap.clear();
        }
        // Example: on the first load 51 Frames are created with id and drawableId both equal to
        // the filter position, so frame 5 renders getFilter(5), the hue filter, under the name
        // Hue.
        if (mFilterList == null || mFilterList.size() == 0) {
            mFilterList = new ArrayList<>();
            for (int i = 0; i < FILTER_NAMES.length; i++) {
                Frame frame = new Frame();
                frame.setId(i);
                frame.setDrawableId(i);
                frame.setLocked(false);
                frame.setType(4);
                frame.setName(getFilterName(i));
                mFilterList.add(frame);
            }
        } else {
            // On later loads the previous preview bitmaps are recycled before being replaced; any
            // exception while recycling one is logged and the loop goes on.
            for (Frame frame : mFilterList) {
                try {
                    frame.getBitmap().recycle();
                } catch (Exception e) {
                    Log.d("sd","");
                }
            }
        }
        if (mGpuImage == null) {
            mGpuImage = new GPUImage(context.getApplicationContext());
            mGpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        }
        Bitmap bitmap = null;
        try {
            // Synchronous Picasso fetch scaled to 256 pixels wide; height 0 makes Picasso keep the
            // aspect ratio, so a 1024x768 image becomes 256x192. Picasso's get() may not run on
            // the main thread, which the worker thread satisfies.
            bitmap = Picasso.get().load(uri).resize(256, 0).get();
        } catch ( Exception e) {
            // no previews without the image: they stay not loaded
            Log.e("FilterTask", "could not load " + uri, e);
            return;
        }

        // Position 0 keeps the fetched bitmap itself, so frame 0 holds the source Bitmap object;
        // every other position gets a new bitmap rendered through the shared GPUImage.
        for (Frame frame : mFilterList) {
            if (frame.getDrawableId() == 0) {
                frame.setBitmap(bitmap);
            } else {
                mGpuImage.setFilter(FilterTask.getFilter(frame.getDrawableId()));
                frame.setBitmap(mGpuImage.getBitmapWithFilterApplied(bitmap));
            }
        }
        // Written only after every Frame has its bitmap, so a true isFilteredPreviewLoaded means
        // the whole list belongs to that Uri.
        mFilteredPreviewLoaded = mFilterList.size() > 0;
        mCurrentImageUri = uri;

    }

    /**
     * False for a null uri or any uri other than the one whose load last completed.
     */
    public boolean isFilteredPreviewLoaded(Uri uri) {
        return mFilteredPreviewLoaded && mCurrentImageUri != null && (mCurrentImageUri.equals(uri));
    }

    /**
     * Returns the shared live list, not a copy; its bitmaps are recycled by the next load.
     */
    public List<Frame> getFilterList() {
        return mFilterList;
    }

    public Uri getCurrentImageUri() {
        return mCurrentImageUri;
    }

    // synchronized: the preview loop uses the same GPUImage
    synchronized public Bitmap getFilteredBitmap(Frame frame, Uri uri) {
        // The image is decoded by BitmapUtil with 456 by 456 as the requested size, then returned
        // unfiltered for position 0 or passed through a fresh filter for any other position; the
        // shared lock makes this wait while a preview load runs.
        if (frame.getDrawableId() == 0) {
            return BitmapUtil.decodeBitmapFromUri(context, uri, 456,456, BitmapUtil.getInSampleSizePower2());

        } else {
            // Created here as well so this method works before any preview load has run.
            if (mGpuImage == null) {
                mGpuImage = new GPUImage(context.getApplicationContext());
                mGpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
            }
            mGpuImage.setFilter(FilterTask.getFilter(frame.getDrawableId()));
            return mGpuImage.getBitmapWithFilterApplied(BitmapUtil.decodeBitmapFromUri(context, uri, 456,456, BitmapUtil.getInSampleSizePower2()));
        }
    }

    /**
     * Returns a new filter instance on every call, so renders never share filter state. Positions
     * 1 to 50 match FILTER_NAMES; 0 and any other value return null, which is why both callers
     * handle position 0 before calling.
     */
    public static GPUImageFilter getFilter(final int position) {
        switch (position) {
            case 1:
                return new GPUImageContrastFilter(2.0f);
            case 2:
                return new GPUImageGammaFilter(2.0f);
            case 3:
                return new GPUImageColorInvertFilter();
            case 4:
                return new GPUImagePixelationFilter();
            case 5:
                return new GPUImageHueFilter(90.0f);
            case 6:
                return new GPUImageBrightnessFilter(0.39f);
            case 7:
                return new GPUImageGrayscaleFilter();
            case 8:
                return new GPUImageSepiaToneFilter();
            case 9:
                return new GPUImageSharpenFilter();
            case 10:
                return new GPUImageSobelEdgeDetectionFilter();
            case 11:
                return new GPUImageThresholdEdgeDetectionFilter();
            case 12:
                return new GPUImage3x3ConvolutionFilter();
            case 13:
                return new GPUImageEmbossFilter();
            case 14:
                return new GPUImagePosterizeFilter();
            case 15:
                // The group chains contrast, directional Sobel edges and grayscale in list order.
                return new GPUImageFilterGroup(
                        Arrays.asList(new GPUImageContrastFilter(), new GPUImageDirectionalSobelEdgeDetectionFilter(),
                                new GPUImageGrayscaleFilter()));
            case 16:
                return new GPUImageSaturationFilter(1.0f);
            case 17:
                return new GPUImageExposureFilter(0.0f);
            case 18:
                return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
            case 19:
                return new GPUImageMonochromeFilter(
                        1.0f, new float[] {
                        0.6f, 0.45f, 0.3f, 1.0f
                });
            case 20:
                return new GPUImageOpacityFilter(1.0f);
            case 21:
                return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
            case 22:
                return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
            case 23:
                // Center 0.5, 0.5 is the middle of the image in normalized coordinates; the black
                // vignette starts at 0.3 and reaches full strength at 0.75.
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;

                return new GPUImageVignetteFilter(
                        centerPoint,
                        new float[] {
                                0.0f, 0.0f, 0.0f
                        },
                        0.3f, 0.75f
                );
            case 24:
                return new GPUImageLuminanceThresholdFilter(0.5f);
            case 25:
                return new GPUImageGaussianBlurFilter();
            case 26:
                return new GPUImageCrosshatchFilter();
            case 27:
                return new GPUImageBoxBlurFilter();
            case 28:
                return new GPUImageCGAColorspaceFilter();
            case 29:
                return new GPUImageDilationFilter();
            case 30:
                return new GPUImageKuwaharaFilter();
            case 31:
                return new GPUImageRGBDilationFilter();
            case 32:
                return new GPUImageSketchFilter();
            case 33:
                return new GPUImageToonFilter();
            case 34:
                return new GPUImageSmoothToonFilter();
            case 35:
                return new GPUImageBulgeDistortionFilter();
            case 36:
                return new GPUImageGlassSphereFilter();
            case 37:
                return new GPUImageHazeFilter();
            case 38:
                return new GPUImageLaplacianFilter();
            case 39:
                return new GPUImageNonMaximumSuppressionFilter();
            case 40:
                return new GPUImageSphereRefractionFilter();
            case 41:
                return new GPUImageSwirlFilter();
            case 42:
                return new GPUImageWeakPixelInclusionFilter();
            case 43:
                return new GPUImageFalseColorFilter();
            case 44:
                return new GPUImageColorBalanceFilter();
            case 45:
                return new GPUImageLevelsFilter();
            case 46:
                return new GPUImageHalftoneFilter();
            case 47:
                return new GPUImageBilateralBlurFilter();
            case 48:
                return new GPUImageTransformFilter();
            case 49:
                return new GPUImageSolarizeFilter();
            case 50:
                return new GPUImageVibranceFilter();

            default:
                return null;
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for any position outside 0 to 50.
     */
    public static String getFilterName(final int position) {
        return FILTER_NAMES[position];
    }

    public interface Listener {
    }

}
