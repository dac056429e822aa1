/*
 * Checks BitmapUtil's size helpers against known values, and checks that decoding from a file URI
 * subsamples large images and returns null for a file that does not exist.
 */
package com.branenor.questionpourfille1.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import com.branenor.questionpourfille1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void viewSizeKeepsTheImageRatioInsideTheView() {
        Pair<Integer, Integer> view = new Pair<>(300, 400);
        // A 300x400 view and a 2:1 image are limited by width: 300x150. A 1:4 image is limited by
        // height: 100x400.
        assertEquals(new Pair<>(300, 150), BitmapUtil.getImageViewSizeBasedOnBitmapSize(view, new Pair<>(600, 300)));
        assertEquals(new Pair<>(100, 400), BitmapUtil.getImageViewSizeBasedOnBitmapSize(view, new Pair<>(50, 200)));
    }

    @Test
    public void originalSizeOfAFrameDrawable() {
        // frame3's original pixel size, 800x600, is expected without any density scaling.
        assertEquals(new Pair<>(800, 600), BitmapUtil.originalSizeOfImage(context.getResources(), R.drawable.frame3));
    }

    @Test
    public void decodeSubsamplesLargeImagesByPowersOfTwo() throws Exception {
        // Each row holds the written width and height, then the decoded width and height.
        int[][] cases = {{1900, 1900, 475, 475}, {400, 300, 400, 300}};
        for (int[] c : cases) {
            File file = new File(context.getCacheDir(), c[0] + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // 1900 is cut by 4 to 475 (8 would give 237, below the 456 request), while 400x300
            // stays full size.
            Bitmap b = BitmapUtil.decodeBitmapFromUri(context, Uri.fromFile(file), 456, 456, BitmapUtil.getInSampleSizePower2());
            assertEquals(c[2], b.getWidth());
            assertEquals(c[3], b.getHeight());
        }
        // A missing file gives null even with a fixed sample size of 2.
        assertNull(BitmapUtil.decodeBitmapFromUri(context, Uri.fromFile(new File(context.getCacheDir(), "none.png")), 456, 456, 2));
    }
}
