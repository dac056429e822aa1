/*
 * Shows a list of work strings in a RecyclerView, one work item view per entry, and passes a
 * clicked work on to its Listener. setMyWorks replaces the list and refreshes; getCount,
 * getViewHolder and doBindViewHolder then read it, with one view type for all rows. Every created
 * item view registers this adapter, so a click runs from the item view through onWorkItemClicked
 * to the outer Listener.
 */
package com.branenor.questionpourfille1.controller.adapter.myworks;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.view.screen.my_work.MyWorkItemView;

import java.util.List;

/**
 * My works adapter
 */
public class MyWorksAdapterImpl extends MyWorksAdapter implements MyWorkItemView.Listener {

    private List<String> mStrings;
    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;

    public MyWorksAdapterImpl(Context context, boolean infinite, Listener listener, ViewMvcFactory viewMvcFactory) {
        super(context, infinite);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setMyWorks(List<String> works) {
        // The caller's list is held by reference, not copied, so changes to it appear after the
        // next refresh.
        mStrings = works;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        MyWorkItemView view = mViewMvcFactory.getMyWorkItemView(parent);
        view.registerListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void doBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Each string is handed unchanged to the item view's bindImage.
        holder.mMyWorkItemView.bindImage(mStrings.get(position));
    }

    @Override
    public int getCount() {
        // Until setMyWorks supplies a list, the adapter reports zero rows.
        return mStrings == null ? 0 : mStrings.size();
    }

    @Override
    public void onWorkItemClicked(String work) {
        if (mListener != null) {
            // Forwarded only when a Listener was given; otherwise the click is ignored.
            mListener.onWorkItemClicked(work);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public final MyWorkItemView mMyWorkItemView;

        public ViewHolder(MyWorkItemView myWorkItemView) {
            super(myWorkItemView.getRootView());
            mMyWorkItemView = myWorkItemView;
        }
    }

    public interface Listener {
        void onWorkItemClicked(String path);
    }
}
