/*
 * Robolectric tests for FilterTask, which builds a list of filtered previews from a photo URI and
 * maps a filter index to a GPUImageFilter. The first test writes a blank 64x48 PNG to the cache
 * directory and loads it. It checks there is one preview of type 4 with a bitmap for each name in
 * FILTER_NAMES, and that getFilter matches each name from index 1 on. The second test points at a
 * file that does not exist and checks the load ends unloaded without an uncaught exception on its
 * worker thread.
 */
package com.branenor.questionpourfille1.model;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.branenor.questionpourfille1.Host;
import com.branenor.questionpourfille1.model.pojo.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterTaskTest {
    @Test
    public void previewListHasEveryNamedFilterAndGetFilterMatchesTheNames() throws Exception {
        Host.setUpProviders();
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(photo);
        FilterTask task = new FilterTask();
        task.loadFilteredPreviews(uri);
        // The second call is expected to wait for the first load, so the checks below need no
        // settle or join.
        task.loadFilteredPreviews(uri); // waits for the first load
        assertTrue(task.isFilteredPreviewLoaded(uri));
        List<Frame> list = task.getFilterList();
        assertEquals(FilterTask.FILTER_NAMES.length, list.size());
        for (int i = 0; i < list.size(); i++) {
            assertEquals(4, list.get(i).getType());
            assertEquals(FilterTask.FILTER_NAMES[i], list.get(i).getName());
            assertNotNull(list.get(i).getBitmap());
            if (i > 0) {
                GPUImageFilter filter = FilterTask.getFilter(i);
                // Spaces are removed from the display name, except at indexes 7 and 12, whose
                // class names use "Grayscale" and "3x3" instead of the display text.
                String name = i == 7 ? "Grayscale" : i == 12 ? "3x3" : FilterTask.FILTER_NAMES[i].replace(" ", "");
                assertTrue(name, filter.getClass().getSimpleName().contains(name));
            }
        }
        // Index 0, the first preview, has no filter, and one past the last index also gives null.
        assertNull(FilterTask.getFilter(0));
        assertNull(FilterTask.getFilter(FilterTask.FILTER_NAMES.length));
    }

    @Test
    public void anImageThatCannotBeLoadedLeavesPreviewsNotLoaded() throws Exception {
        Host.setUpProviders();
        Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png"));
        List<Throwable> crashes = new ArrayList<>();
        // The default handler is swapped so an exception on the worker thread is recorded rather
        // than lost. It is restored in finally so later tests keep the original.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            FilterTask task = new FilterTask();
            task.loadFilteredPreviews(missing);
            // Joining the worker thread ensures the load has finished before its result is
            // checked.
            task.mCurrentThread.join();
            assertFalse(task.isFilteredPreviewLoaded(missing));
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
