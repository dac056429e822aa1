/*
 * Shows an array of sticker resource ids in a RecyclerView and reports a tapped sticker's id and
 * position to its Listener. setStickers replaces the array and refreshes; getCount uses its
 * length, getViewHolder builds one sticker item view per holder through the ViewMvcFactory, and
 * doBindViewHolder passes the id at a position together with that position. Each item view
 * registers this adapter, so a tap flows from the item view through onStickerItemClicked to the
 * outer Listener.
 */
package com.branenor.questionpourfille1.controller.adapter.stickers;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.view.screen.browse_sticker.StickerItemView;

public class BrowseStickersAdapterImpl extends BrowseStickersAdapter implements StickerItemView.Listener {

    private int[] mStickers;
    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;

    public BrowseStickersAdapterImpl(Context context, Listener listener, ViewMvcFactory viewMvcFactory) {
        // Calls the single-argument base constructor, so no infinite flag is passed and the base
        // adapter's default applies.
        super(context);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setStickers(int[] stickers) {
        // The array is kept by reference, not copied, so changes to it appear after the next
        // refresh.
        mStickers = stickers;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        StickerItemView view = mViewMvcFactory.getStickerItemView(parent);
        view.registerListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void doBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position goes along with the resource id, so the item view can report both back when
        // tapped.
        holder.mStickerItemView.bindSticker(mStickers[position], position);
    }

    @Override
    public int getCount() {
        // A null array, before setStickers, gives zero rows instead of reading its length.
        return mStickers == null ? 0 : mStickers.length;
    }

    @Override
    public void onStickerItemClicked(int resId, int position) {
        if (mListener != null) {
            // With no Listener the tap is dropped.
            mListener.onStickerItemClicked(resId, position);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public final StickerItemView mStickerItemView;

        public ViewHolder(StickerItemView stickerItemView) {
            super(stickerItemView.getRootView());
            mStickerItemView = stickerItemView;
        }
    }

    public interface Listener {
        void onStickerItemClicked(int resId, int position);
    }
}
