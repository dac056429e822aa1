/*
 * Contract for a font row that previews one font resource and reports its id when chosen.
 */
package com.branenor.questionpourfille1.view.screen.font;

import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

public interface FontItemView extends ObservableViewMvc<FontItemView.Listener> {

    public interface Listener {
        void onFontIdSelected(int newFontId);
    }

    void bind(int fontId);

}
