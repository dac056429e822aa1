/*
 * Supplies frame and filter item views to a RecyclerView, choosing each row's view from its
 * frame's type and passing item clicks on to the listener given at construction. setFrames stores
 * the list and refreshes. getViewType, getViewHolder and doBindViewHolder all read that list, so
 * frames must be set before rows are asked for. Each created item view registers this adapter as
 * its listener, so clicks arrive at onFrameItemClicked and are forwarded with the frame and its
 * original list position unchanged.
 */
package com.branenor.questionpourfille1.controller.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.controller.adapter.frames.BaseEditingFrameAdapter;
import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.view.screen.browse_frame.EditingFrameItemView;

import java.util.List;

public class EditingFrameAdapter
        extends BaseEditingFrameAdapter implements EditingFrameItemView.Listener {
    Uri mUri;
    private List<Frame> mFrames;
    private Listener mListener;

    @Override
    public void onFrameItemClicked(Frame frame, int orgPositionInList) {
        // With no listener, clicks are dropped silently.
        if (mListener != null) {
            mListener.onFrameItemClicked(frame, orgPositionInList);
        }
    }

    public interface Listener {
        void onFrameItemClicked(Frame frame, int orgPositionInList);
    }

    private ViewMvcFactory mViewMvcFactory;

    public EditingFrameAdapter(Context context, boolean listadenable, Listener listener, ViewMvcFactory viewMvcFactory) {
        super(context, listadenable);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setFrames(List<Frame> frameList) {
        // The list is kept by reference rather than copied, so later edits by the caller show up
        // after the next refresh.
        mFrames = frameList;
        notifyDataSetChanged();
    }

    public void setUri(Uri uri) {
        mUri = uri;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        return mFrames.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        EditingFrameItemView frameItemView;
        // Only type 2 gets the frame item view; every other type, for example 1, gets the filter
        // item view.
        if (viewType == 2) {
            frameItemView = mViewMvcFactory.getEditingFrameItemView(parent, getLayoutManager());
        } else {
            frameItemView = mViewMvcFactory.getEditingFilterItemView(parent, getLayoutManager());
        }
        // Registering here routes clicks from this row back through onFrameItemClicked.
        frameItemView.registerListener(this);
        return new ViewHolder(frameItemView);
    }


    public void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).mFrameItemView.bindFrameItem(mFrames.get(position), position);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public int getCount() {
        // Before any frames are set the adapter reports zero rows instead of failing.
        return mFrames == null ? 0 : mFrames.size();
    }

    /**
     * No position is ever treated as premium.
     */
    public boolean isPremiumItem(int position) {
        return false;
    }

    /**
     * Keeps the view object next to its root view so binding can call bindFrameItem on it.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public final EditingFrameItemView mFrameItemView;

        public ViewHolder(EditingFrameItemView frameItemView) {
            super(frameItemView.getRootView());
            mFrameItemView = frameItemView;
        }
    }
}
