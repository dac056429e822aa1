package com.branenor.questionpourfille1.controller.adapter.frames;

import android.content.Context;

import com.branenor.questionpourfille1.controller.adapter.InfiniteRecyclerViewAdapter;
import com.branenor.questionpourfille1.model.pojo.Frame;

import java.util.List;

/**
 * Editing frame adapter
 */
public abstract class BaseEditingFrameAdapter extends InfiniteRecyclerViewAdapter {

    /**
     * Constructor
     *
     * @param context current context
     */
    public BaseEditingFrameAdapter(Context context) {
        super(context);
    }

    /**
     * Constructor with optional infinite scrolling
     *
     * @param context  current context
     * @param infinite flag to enable infinite scrolling
     */
    public BaseEditingFrameAdapter(Context context, boolean infinite) {
        // The infinite flag goes unchanged to InfiniteRecyclerViewAdapter.
        super(context, infinite);
    }

    /**
     * Call this method to pass data to adapter
     *
     * @param frames The new data to set
     */
    public abstract void setFrames(List<Frame> frames);

    /**
     * Use this method to know if clicked item was premium or not.
     *
     * @param position The position of clicked item
     * @return true if clicked item is premium or false otherwise.
     */
    public abstract boolean isPremiumItem(int position);
}
