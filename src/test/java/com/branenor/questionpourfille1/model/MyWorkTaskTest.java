/*
 * Robolectric tests for MyWorkTask, which lists files with a given extension in a named folder
 * under public DCIM. It reports either a list of absolute paths or an empty result to its
 * listener. listen() records each callback in order, and load() runs one load for a folder and
 * settles. The tests check ordering by the number in the file name, filtering by extension, and
 * the empty result after deletion or when a plain file takes the folder's path.
 */
package com.branenor.questionpourfille1.model;

import static org.junit.Assert.*;

import android.os.Environment;

import com.branenor.questionpourfille1.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTaskTest {

    @Test
    public void newestFirstByMillisThenEmptyAfterDeletion() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Question pour fille");
        dir.mkdirs();
        List<String> expected = new ArrayList<>();
        // The expected order is numeric and descending, so 1000 comes before 999. A descending
        // string sort would put "999.jpg" before "1000.jpg".
        for (long m : new long[] {1700000005000L, 1700000000000L, 1000L, 999L}) {
            expected.add(new File(dir, m + ".jpg").getAbsolutePath());
        }
        // Files are created in the shuffled order 3, 1, 2, 0, so creation order cannot produce the
        // expected order by chance.
        for (int i : new int[] {3, 1, 2, 0}) {
            assertTrue(new File(expected.get(i)).createNewFile());
        }
        MyWorkTask task = new MyWorkTask("Question pour fille", ".jpg");
        List<Object> results = listen(task);
        task.loadWorks();
        Host.settle();
        // results holds one callback: the single list of paths.
        assertEquals(Arrays.asList(expected), results);
        for (String p : expected) {
            assertTrue(new File(p).delete());
        }
        // A second load on the same task and listener appends "empty" once every file is gone.
        task.loadWorks();
        Host.settle();
        assertEquals(Arrays.asList(expected, "empty"), results);
    }

    // what the task hands its listener, in order: each loaded list, or "empty"
    private static List<Object> listen(MyWorkTask task) {
        List<Object> results = new ArrayList<>();
        task.registerListener(new MyWorkTask.Listener() {
            public void onEmptyWorks() {
                results.add("empty");
            }

            public void onWorkItemLoaded(List<String> list) {
                // The list is copied so later changes by the task cannot alter what was recorded.
                results.add(new ArrayList<>(list));
            }
        });
        return results;
    }

    private static List<Object> load(String folder) throws Exception {
        MyWorkTask task = new MyWorkTask(folder, ".jpg");
        List<Object> results = listen(task);
        task.loadWorks();
        Host.settle();
        return results;
    }

    @Test
    public void otherFilesAreLeftOutAndAnUnreadableFolderIsEmpty() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dir = new File(dcim, "works");
        dir.mkdirs();
        // ".nomedia" and "notes.txt" lack the ".jpg" suffix and must be left out; 2000 is listed
        // before 1000.
        for (String name : new String[] {".nomedia", "notes.txt", "2000.jpg", "1000.jpg"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        assertEquals(Arrays.asList(Arrays.asList(new File(dir, "2000.jpg").getAbsolutePath(),
                new File(dir, "1000.jpg").getAbsolutePath())), load("works"));
        // a file stands where the folder should be: it can be neither made nor listed
        dcim.mkdirs();
        // A plain file named "blocked" takes the folder's path, so the task can neither create nor
        // list it and must report empty.
        assertTrue(new File(dcim, "blocked").createNewFile());
        assertEquals(Arrays.asList("empty"), load("blocked"));
    }
}
