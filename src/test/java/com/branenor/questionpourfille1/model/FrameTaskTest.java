/*
 * One test checks that FrameTask builds frames from R.array.frames and reports them through its
 * listener. After Host.settle() delivers the load, each frame's drawable id must equal the array
 * entry at the same index, and each frame must be unlocked with type 2.
 */
package com.branenor.questionpourfille1.model;

import static org.junit.Assert.*;

import android.content.res.TypedArray;

import com.branenor.questionpourfille1.Host;
import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.model.pojo.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameTaskTest {

    @Test
    public void framesFromArrayUnlockedInOrder() throws Exception {
        List<Frame> got = new ArrayList<>();
        FrameTask task = new FrameTask();
        task.registerListener(new FrameTask.Listener() {
            public void onFramesEmpty() {
                // The array is expected to be non-empty, so an empty callback fails the test.
                fail();
            }

            public void onFramesLoaded(List<Frame> frames) {
                got.addAll(frames);
            }
        });
        task.loadFrames();
        Host.settle();
        TypedArray ids = RuntimeEnvironment.getApplication().getResources().obtainTypedArray(R.array.frames);
        assertEquals(ids.length(), got.size());
        for (int i = 0; i < got.size(); i++) {
            // Order matters: frame i must carry the resource at index i.
            assertEquals(ids.getResourceId(i, 0), got.get(i).getDrawableId());
            assertFalse(got.get(i).isLocked());
            assertEquals(2, got.get(i).getType());
        }
        // The TypedArray is released once the comparisons are done.
        ids.recycle();
    }
}
