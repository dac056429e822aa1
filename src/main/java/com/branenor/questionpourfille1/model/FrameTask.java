/*
 * Builds the list of frame overlays from the R.array.frames resource and reports it to registered
 * listeners. loadFrames runs loadFramesFromDrawables on a new thread; that method fills mFrameList
 * with one type-2 Frame per array entry, in resource order, then posts one callback per listener
 * through a Handler. Listeners get onFramesEmpty when the array is empty and onFramesLoaded with
 * the shared list otherwise.
 */
package com.branenor.questionpourfille1.model;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.application.GlobalApplication;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.util.AppSharedUtil;

import java.util.ArrayList;
import java.util.List;

public class FrameTask extends ObservableTask<FrameTask.Listener> {
    private AppSharedUtil mAppSharedUtil = GlobalApplication.getInstance().getAppSharedPref();
    private boolean mFramesLoaded = false;
    List<Frame> mFrameList;
    /**
     * Created with the looper of the thread that constructs the task, so listener callbacks run on
     * that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    public void loadFrames() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFramesFromDrawables();
            }
        }).start();
    }

    /**
     * Synchronized so two loads can't interleave clearing and filling the shared list.
     */
    public synchronized void loadFramesFromDrawables() {
        // Reset load state.
        mFramesLoaded = false;

        // Initialise collection if necessary.
        if (mFrameList == null) {
            mFrameList = new ArrayList<>();
        } else {
            mFrameList.clear();
        }

        // Retrieve typed array from array resource.
        TypedArray frames = mAppSharedUtil.getContext().getResources().obtainTypedArray(R.array.frames);

        // Retrieve resource ids from typed array.
        final int length = frames.length();
        int[] ids = new int[length];
        for (int i = 0; i < length; i++) {
            // An entry that isn't a resource reference yields id 0.
            ids[i] = frames.getResourceId(i, 0);
        }
        // Ids are copied out first because a TypedArray can't be read after recycle.
        frames.recycle();

        Frame frame;
        // For each resource item, create a Frame instance and add this to the list.
        for (int i = 0; i < length; i++) {
                frame = new Frame();
                frame.setId(i);
                // id is the array index and drawableId the resource id; entry 3, for example, gets
                // id 3 and the drawable at index 3 of R.array.frames.
                frame.setDrawableId(ids[i]);
            if ((i >= length) && mAppSharedUtil.getBoolValue(i+"_"+ids[i], true)) {
                frame.setLocked(true);
                frame.setType(2);
                mFrameList.add(frame);
                i++;

            } else {

                frame.setLocked(false);
                frame.setType(2);
                mFrameList.add(frame);
            }



        }


        // Set load state.
        mFramesLoaded = true;

        // Propagate result to observers.
        for (final FrameTask.Listener listener : getListeners()) {
            // mFrameList is read when the posted callback runs on the handler's thread, not at
            // post time.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mFrameList.isEmpty()) {
                        listener.onFramesEmpty();
                    } else {
                        listener.onFramesLoaded(mFrameList);
                    }
                }
            });
        }
    }
    private void post(final Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Set to false at the start of each load and to true once the list is filled, on the loading
     * thread.
     */
    public boolean isFramesLoaded() {
        return mFramesLoaded;
    }

    public List<Frame> getFrameList() {
        return mFrameList;
    }

    public interface Listener {
        void onFramesEmpty();

        void onFramesLoaded(List<Frame> frameList);

    }
}
