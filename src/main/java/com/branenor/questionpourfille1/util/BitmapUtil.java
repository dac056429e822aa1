/*
 * Decodes images scaled down for display and computes display sizes. decodeBitmapFromUri reads the
 * image twice: once for its bounds, to choose a sample size, then for the pixels.
 * originalSizeOfImage reads only a resource's bounds, and getImageViewSizeBasedOnBitmapSize fits
 * an image size inside a view size.
 */
package com.branenor.questionpourfille1.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    // The sample size grows in powers of this base.
    private static final int SAMPLE_SIZE_BASE_POWER_2 = 2;

    public static int getInSampleSizePower2() {
        return SAMPLE_SIZE_BASE_POWER_2;
    }

    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight, int sampleSizeBase) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            decodeStream(context, uri, options);
            int sampleSize = 1;
            // Multiplies the sample size while one more step would still leave both sides at least
            // the requested size. For a 4000x3000 image, a 1000x700 request and base 2: 2 passes
            // (2000x1500), 4 passes (1000x750), and 8 fails at 500 wide, so 4 is used.
            while (options.outWidth / (sampleSize * sampleSizeBase) >= reqWidth
                    && options.outHeight / (sampleSize * sampleSizeBase) >= reqHeight) {
                sampleSize *= sampleSizeBase;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            return decodeStream(context, uri, options);
        } catch (IOException e) {
            Log.e("BitmapUtil", "could not read " + uri, e);
            // A failed read is logged and the caller gets null instead of an exception.
            return null;
        }
    }

    /**
     * Decoding consumes the stream, so the bounds pass and the pixel pass each open their own.
     */
    private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static Pair<Integer, Integer> originalSizeOfImage(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    // The largest size with the image's aspect ratio that fits the view.
    public static Pair<Integer, Integer> getImageViewSizeBasedOnBitmapSize(Pair<Integer, Integer> viewSize, Pair<Integer, Integer> imageSize) {
        // The smaller of the two ratios wins so that both sides fit. For a 1080x1200 view and an
        // 800x600 image, the ratios are 1.35 and 2.0, giving 1080x810.
        float scale = Math.min((float) viewSize.first / imageSize.first, (float) viewSize.second / imageSize.second);
        return new Pair<>(Math.round(imageSize.first * scale), Math.round(imageSize.second * scale));
    }
}
