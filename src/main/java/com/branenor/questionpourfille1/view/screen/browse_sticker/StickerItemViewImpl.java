/*
 * Inflates one sticker cell and, on each bind, loads the drawable into its preview with Picasso.
 * The bind also installs a click handler on the container that reports the bound id and position
 * to every registered listener.
 */
package com.branenor.questionpourfille1.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

public class StickerItemViewImpl extends ObservableBaseViewMvc<StickerItemView.Listener> implements StickerItemView {


    private FrameLayout content;
    private ImageView ivPreview;

    public StickerItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_sticker, parent, false));
        ivPreview = findViewById(R.id.preview);
        content = findViewById(R.id.container);
    }

    @Override
    public void bindSticker(int imgId, int position) {
        // Picasso resizes the decoded image to 256 by 500 pixels before display.
        Picasso.get().load(imgId).resize(256, 500).into(ivPreview);

        // Each bind replaces the previous handler, so a reused cell reports the id and position
        // from its latest bind.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onStickerItemClicked(imgId, position);
                }
            }
        });
    }
}
