/*
 * Builds the sticker picker from the content_sticker_bottom_sheet layout and shows the stickers in
 * a grid backed by an adapter from the injected factory. The view hands itself to that factory as
 * the adapter's listener. A tap therefore travels from the adapter into onStickerItemClicked here,
 * and is then relayed to every listener registered on this view. bindStickers only forwards the
 * drawable array to the adapter.
 */
package com.branenor.questionpourfille1.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.adapter.EqualSpacingItemDecoration;
import com.branenor.questionpourfille1.controller.adapter.stickers.BrowseStickersAdapter;
import com.branenor.questionpourfille1.controller.adapter.stickers.BrowseStickersAdapterImpl;
import com.branenor.questionpourfille1.controller.common.AdapterFactory;
import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;

public class BrowseStickerViewImpl extends ObservableBaseViewMvc<BrowseStickerView.Listener> implements BrowseStickerView, BrowseStickersAdapterImpl.Listener  {

    private BrowseStickersAdapter mStickersAdapter;
    private RecyclerView mListStickers;

    public BrowseStickerViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {

        setRootView(inflater.inflate(R.layout.content_sticker_bottom_sheet, parent, false));

        // This lookup, and getContext below, rely on setRootView having run first.
        mListStickers = findViewById(R.id.listStickers);
        mStickersAdapter = adapterFactory.getBrowseStickersAdapter(this, viewMvcFactory);
        mListStickers.setHasFixedSize(true);
        // Three columns per row.
        mListStickers.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mListStickers.addItemDecoration(new EqualSpacingItemDecoration(13, 2));
        mListStickers.setAdapter(mStickersAdapter);
    }


    @Override
    public void bindStickers(int[] drawables) {
        mStickersAdapter.setStickers(drawables);
    }

    @Override
    public void onStickerItemClicked(int imgId, int position) {
        // Relays the adapter's callback unchanged; with no registered listeners the tap is
        // dropped.
        for (Listener listener: getListeners()) {
            listener.onStickerItemClicked(imgId, position);
        }
    }


}
