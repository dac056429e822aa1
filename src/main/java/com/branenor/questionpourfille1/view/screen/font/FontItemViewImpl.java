/*
 * Inflates a single font row whose label is drawn in the bound font; tapping the label sends that
 * font resource id to each registered listener.
 */
package com.branenor.questionpourfille1.view.screen.font;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;

public class FontItemViewImpl extends ObservableBaseViewMvc<FontItemView.Listener> implements FontItemView {


    private TextView labelFontPreview;

    public FontItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_font, parent, false));
        labelFontPreview = findViewById(R.id.labelFontPreview);
    }

    @Override
    public void bind(int fontId) {
        // Loads the font from resources synchronously every time the row is bound.
        Typeface typeface = ResourcesCompat.getFont(getContext(), fontId);
        labelFontPreview.setTypeface(typeface);

        // A new handler replaces the old one on every bind and captures this fontId, so a recycled
        // row reports its current font.
        labelFontPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onFontIdSelected(fontId);
                }
            }
        });

    }
}
