/*
 * Contract for the sticker picker view: it receives an array of drawable ids and reports which
 * sticker was tapped, with its position.
 */
package com.branenor.questionpourfille1.view.screen.browse_sticker;

import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

public interface BrowseStickerView extends ObservableViewMvc<BrowseStickerView.Listener> {

    public interface Listener {
        void onStickerItemClicked(int imgId, int position);
    }

    void bindStickers(int[] drawables);

}
