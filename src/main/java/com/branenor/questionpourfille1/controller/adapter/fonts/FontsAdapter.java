package com.branenor.questionpourfille1.controller.adapter.fonts;

import android.content.Context;

import com.branenor.questionpourfille1.controller.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

/**
 * Fonts Adapter
 */
public abstract class FontsAdapter extends InfiniteRecyclerViewAdapter {

    /**
     * Constructor
     *
     * @param context current context
     */
    public FontsAdapter(Context context) {
        // Leaves infinite scrolling to the base class's default. FontsAdapterImpl does not use
        // this form; it always passes false explicitly.
        super(context);
    }

    /**
     * Constructor with optional infinite scrolling
     *
     * @param context  current context
     * @param infinite flag to enable infinite scrolling
     */
    public FontsAdapter(Context context, boolean infinite) {
        // The flag goes to the base class unchanged; this class adds nothing around it.
        super(context, infinite);
    }

    /**
     * Use this method to set data and fill adapter.
     *
     * @param fonts The new data to set
     */
    public abstract void setFonts(List<Integer> fonts);
}
