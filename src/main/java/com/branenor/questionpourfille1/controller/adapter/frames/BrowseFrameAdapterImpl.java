/*
 * Lists Frame objects in a RecyclerView and reports item clicks to a Listener, choosing one of two
 * item views per row from each frame's type. setFrames swaps the data and refreshes; getViewType
 * reads the frame's type, getViewHolder builds the matching view through the ViewMvcFactory, and
 * doBindViewHolder hands the frame and its position to that view. Each created item view registers
 * this adapter, so a click flows from the item view through onFrameItemClicked to the outer
 * Listener.
 */
package com.branenor.questionpourfille1.controller.adapter.frames;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.view.screen.browse_frame.FrameItemView;

import java.util.List;

/**
 * Browse frames adapter
 */
public class BrowseFrameAdapterImpl extends BrowseFrameAdapter implements FrameItemView.Listener {

    private List<Frame> mFrames;
    Uri mUri;
    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;

    public BrowseFrameAdapterImpl(
            Context context,
            boolean infinite,
            Listener listener,
            ViewMvcFactory viewMvcFactory
    ) {
        // The infinite flag is passed straight to the base adapter.
        super(context, infinite);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setFrames(List<Frame> frames) {
        mFrames = frames;
        notifyDataSetChanged();
    }

    @Override
    public boolean isPremiumItem(int position) {
        // Reports every position as not premium, whatever frame sits there.
        return false;
    }


    public void setUri(Uri uri) {
        this.mUri = uri;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        // The frame's own type becomes the view type: a frame whose getType() is 2 gets a frame
        // item, any other value a filter item. This needs mFrames set, since a null list here
        // throws.
        return mFrames.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        FrameItemView frameItemView;
        // view type 2 uses the frame item, every other type the filter item
        if (viewType == 2) {
            // Both kinds of item view also receive the base adapter's layout manager.
            frameItemView = mViewMvcFactory.getFrameItemView(parent,getLayoutManager());
        } else {
            frameItemView = mViewMvcFactory.getFilterItemView(parent,getLayoutManager());
        }
        frameItemView.registerListener(BrowseFrameAdapterImpl.this);
        return new ViewHolder(frameItemView);
    }

    @Override
    public void doBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mFrameItemView.bindFrameItem(mFrames.get(position), position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getCount() {
        // A null list, before setFrames, counts as zero rows.
        return mFrames == null ? 0 : mFrames.size();
    }

    @Override
    public void onFrameItemClicked(Frame frame, int position) {
        // With no Listener the click is dropped.
        if (mListener != null) {
            mListener.onFrameItemClicked(frame, position);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public final FrameItemView mFrameItemView;

        public ViewHolder(FrameItemView frameItemView) {
            // The holder gives RecyclerView the item view's root and keeps the item view itself
            // for later binding.
            super(frameItemView.getRootView());
            mFrameItemView = frameItemView;
        }
    }

    public interface Listener {
        void onFrameItemClicked(Frame frame, int position);
    }
}
