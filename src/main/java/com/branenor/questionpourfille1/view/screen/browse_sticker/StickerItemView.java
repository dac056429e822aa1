/*
 * Contract for a single sticker cell: it shows one drawable id and reports taps with that id and
 * the cell's position.
 */
package com.branenor.questionpourfille1.view.screen.browse_sticker;

import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

public interface StickerItemView extends ObservableViewMvc<StickerItemView.Listener> {
    public interface Listener {
        void onStickerItemClicked(int imgId, int position);
    }

    void bindSticker(int imgId, int position);
}
