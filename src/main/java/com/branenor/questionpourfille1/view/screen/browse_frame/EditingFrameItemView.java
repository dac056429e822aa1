package com.branenor.questionpourfille1.view.screen.browse_frame;

import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

/**
 * Item-view contract for the editing frame list: bind a frame at a position and notify listeners
 * when it is tapped.
 */
public interface EditingFrameItemView extends ObservableViewMvc<EditingFrameItemView.Listener>
{

    void bindFrameItem(Frame frame, int position);

    interface Listener
    {
        void onFrameItemClicked(Frame frame, int position);

    }
}
