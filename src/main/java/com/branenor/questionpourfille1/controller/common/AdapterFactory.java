/*
 * Builds the list adapters used by the screen views, all tied to the one Context given at
 * construction. Each getter makes a new adapter on every call and passes on the stored context
 * together with the caller's flag, listener and ViewMvcFactory. The adapter then builds its item
 * views through that ViewMvcFactory. ControllerCompositionRoot creates this factory with its
 * activity, so every adapter made here is bound to that activity.
 */
package com.branenor.questionpourfille1.controller.common;

import android.content.Context;

import com.branenor.questionpourfille1.controller.adapter.EditingFrameAdapter;
import com.branenor.questionpourfille1.controller.adapter.fonts.FontsAdapter;
import com.branenor.questionpourfille1.controller.adapter.fonts.FontsAdapterImpl;
import com.branenor.questionpourfille1.controller.adapter.frames.BrowseFrameAdapter;
import com.branenor.questionpourfille1.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.branenor.questionpourfille1.controller.adapter.frames.BaseEditingFrameAdapter;
import com.branenor.questionpourfille1.controller.adapter.myworks.MyWorksAdapter;
import com.branenor.questionpourfille1.controller.adapter.myworks.MyWorksAdapterImpl;
import com.branenor.questionpourfille1.controller.adapter.stickers.BrowseStickersAdapter;
import com.branenor.questionpourfille1.controller.adapter.stickers.BrowseStickersAdapterImpl;

public class AdapterFactory {

    /**
     * Set once in the constructor and shared by every adapter this instance builds, so those
     * adapters live no longer than that context.
     */
    private Context mContext;

    public AdapterFactory(Context context) {
        mContext = context;
    }

    public MyWorksAdapter getMyWorksAdapter(boolean enableShowingFirstItem,
                                            MyWorksAdapterImpl.Listener listener,
                                            ViewMvcFactory viewMvcFactory) {

        // No caching: two calls give two independent adapters, each holding its own listener.
        return new MyWorksAdapterImpl(mContext, enableShowingFirstItem, listener, viewMvcFactory);
    }
    public BaseEditingFrameAdapter getEditingFrameAdapter(boolean enableShowingNoFilter,
                                                    EditingFrameAdapter.Listener listener,
                                                    ViewMvcFactory viewMvcFactory) {

        // The declared return type is the base type while the object built is EditingFrameAdapter,
        // so callers only see BaseEditingFrameAdapter's members.
        return new EditingFrameAdapter(mContext, enableShowingNoFilter, listener, viewMvcFactory);
    }
    public BrowseFrameAdapter getBrowseFrameAdapter(boolean enableShowingNoFilter,
                                                    BrowseFrameAdapterImpl.Listener listener,
                                                    ViewMvcFactory viewMvcFactory) {

        return new BrowseFrameAdapterImpl(mContext, enableShowingNoFilter, listener, viewMvcFactory);
    }

    public BrowseStickersAdapter getBrowseStickersAdapter(
            BrowseStickersAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {

        return new BrowseStickersAdapterImpl(mContext, listener, viewMvcFactory);
    }

    public FontsAdapter getFontAdapter(FontsAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        // The constructor takes the view factory before the listener, unlike the other adapters
        // here, so keep this order if either signature changes.
        return new FontsAdapterImpl(mContext, viewMvcFactory, listener);
    }
}
