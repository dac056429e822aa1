/*
 * Shows a list of integer font ids in a RecyclerView, one font item view per entry, and forwards a
 * picked id to its Listener. setFonts replaces the data and refreshes; getCount, getViewHolder and
 * doBindViewHolder all read that list, with a single view type because every row uses the same
 * item view. Each item view created registers this adapter as its listener, so a tap runs from the
 * item view through onFontIdSelected here to the outer Listener.
 */
package com.branenor.questionpourfille1.controller.adapter.fonts;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.view.screen.font.FontItemView;

import java.util.List;

/**
 * Fonts adapter
 */
public class FontsAdapterImpl extends FontsAdapter implements FontItemView.Listener {

    private List<Integer> mFontList;
    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;

    public FontsAdapterImpl(Context context, ViewMvcFactory viewMvcFactory, Listener listener) {
        // Passes false for the base adapter's infinite flag, so this list is not built with
        // infinite scrolling.
        super(context, false);
        mViewMvcFactory = viewMvcFactory;
        mListener = listener;
    }

    @Override
    public void setFonts(List<Integer> fonts) {
        // Keeps the caller's list itself rather than a copy, so later edits to it show only after
        // another refresh.
        mFontList = fonts;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        FontItemView view = mViewMvcFactory.getFontItemView(parent);
        view.registerListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void doBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mFontItemView.bind(mFontList.get(position));
    }

    @Override
    public int getCount() {
        // A null list, before setFonts has run, counts as zero rows.
        return mFontList == null ? 0 : mFontList.size();
    }

    @Override
    public void onFontIdSelected(int fontId) {
        if (mListener != null) {
            // Forwarded only when a Listener was given; otherwise the tap is dropped.
            mListener.onFontIdSelected(fontId);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public final FontItemView mFontItemView;

        public ViewHolder(FontItemView fontItemView) {
            super(fontItemView.getRootView());
            mFontItemView = fontItemView;
        }
    }

    public interface Listener {
        void onFontIdSelected(int fontId);
    }
}
