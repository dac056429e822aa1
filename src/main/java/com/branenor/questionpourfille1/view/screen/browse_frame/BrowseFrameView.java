/*
 * Contract for the frame-browsing screen: the controller binds frames, switches between loading
 * and list states, and registers a Listener that receives each tapped frame with its adapter
 * position.
 */
package com.branenor.questionpourfille1.view.screen.browse_frame;

import androidx.appcompat.widget.Toolbar;

import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

import java.util.List;

public interface BrowseFrameView extends ObservableViewMvc<BrowseFrameView.Listener>
{

    Toolbar getToolbar();
    void bindFrames(List<Frame> frames);
    void showProgressBar();
    void notifyDatasetChanged();
    void bindEmptyView();


    interface Listener
    {
        void onFrameItemClicked(Frame frame, int position);
    }
}
