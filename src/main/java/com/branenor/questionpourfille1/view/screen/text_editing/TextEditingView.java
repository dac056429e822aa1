/*
 * Contract for the text-editing dialog: bindView loads a text entity into the view, and listeners
 * hear about cancel, or about done with a snapshot bitmap of the edited text.
 */
package com.branenor.questionpourfille1.view.screen.text_editing;

import android.graphics.Bitmap;

import com.branenor.questionpourfille1.sticker.TextEntity;
import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

public interface TextEditingView extends ObservableViewMvc<TextEditingView.Listener> {

    public interface Listener {
        void onCancelDialog();
        void onDismissDialog(Bitmap screenshot, TextEntity textEntity, boolean isNotDefaultText);
    }

    void bindView(TextEntity textEntity);
}
