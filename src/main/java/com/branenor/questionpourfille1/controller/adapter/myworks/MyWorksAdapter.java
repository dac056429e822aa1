package com.branenor.questionpourfille1.controller.adapter.myworks;

import android.content.Context;

import com.branenor.questionpourfille1.controller.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

/**
 * My works adapter
 */
public abstract class MyWorksAdapter extends InfiniteRecyclerViewAdapter {

    /**
     * Constructor
     *
     * @param context current context
     */
    public MyWorksAdapter(Context context) {
        // Leaves infinite scrolling to the base class's default. MyWorksAdapterImpl always passes
        // the flag explicitly.
        super(context);
    }

    /**
     * Constructor with optional infinite scrolling
     *
     * @param context  current context
     * @param infinite flag to enable infinite scrolling
     */
    public MyWorksAdapter(Context context, boolean infinite) {
        // The flag reaches the base class unchanged; this class adds nothing around it.
        super(context, infinite);
    }

    /**
     * Use this method to pass works to adapter
     *
     * @param works The new data to set
     */
    public abstract void setMyWorks(List<String> works);
}
