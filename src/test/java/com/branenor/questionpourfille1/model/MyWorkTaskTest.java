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
        for (long m : new long[] {1700000005000L, 1700000000000L, 1000L, 999L}) {
            expected.add(new File(dir, m + ".jpg").getAbsolutePath());
        }
        for (int i : new int[] {3, 1, 2, 0}) {
            assertTrue(new File(expected.get(i)).createNewFile());
        }
        List<List<String>> loaded = new ArrayList<>();
        int[] empty = {0};
        MyWorkTask task = new MyWorkTask("Question pour fille", ".jpg");
        task.registerListener(new MyWorkTask.Listener() {
            public void onEmptyWorks() {
                empty[0]++;
            }

            public void onWorkItemLoaded(List<String> list) {
                loaded.add(new ArrayList<>(list));
            }
        });
        task.loadWorks();
        Host.settle();
        assertEquals(Arrays.asList(expected), loaded);
        for (String p : expected) {
            assertTrue(new File(p).delete());
        }
        task.loadWorks();
        Host.settle();
        assertEquals(1, empty[0]);
        assertEquals(1, loaded.size());
    }
}
