package com.branenor.questionpourfille1.controller.adapter.stickers;

import android.content.Context;

import com.branenor.questionpourfille1.controller.adapter.InfiniteRecyclerViewAdapter;

/**
 * Browse stickers adapter
 */
public abstract class BrowseStickersAdapter extends InfiniteRecyclerViewAdapter {

    /**
     * Constructor
     *
     * @param context current context
     */
    public BrowseStickersAdapter(Context context) {
        // BrowseStickersAdapterImpl uses this form, so its scrolling follows the base class's
        // default.
        super(context);
    }

    /**
     * Constructor with optional infinite scrolling
     *
     * @param context  current context
     * @param infinite flag to enable infinite scrolling
     */
    public BrowseStickersAdapter(Context context, boolean infinite) {
        // The flag is forwarded to the base class unchanged.
        super(context, infinite);
    }

    /**
     * Call this method to pass data to adapter
     *
     * @param stickers stickers resources id to populate adapter.
     */
    public abstract void setStickers(int[] stickers);
}
