/*
 * Renders one saved image as a grid cell. The constructor sizes the preview from the screen width.
 * bindImage then loads the file with Picasso and forwards taps on the cell to listeners, passing
 * that path.
 */
package com.branenor.questionpourfille1.view.screen.my_work;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MyWorkItemViewImpl extends ObservableBaseViewMvc<MyWorkItemView.Listener> implements MyWorkItemView {
    private ImageView ivPreview;
    public MyWorkItemViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        setRootView(layoutInflater.inflate(R.layout.item_my_work, parent, false));
        ivPreview = findViewById(R.id.preview);
        // The cast assumes the preview's parent in item_my_work is a FrameLayout; any other parent
        // type throws ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivPreview.getLayoutParams();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        // Keep a 300:235 aspect ratio relative to the screen width
        params.height = (int)(displayWidth * 235.0F / 300.0F);
        // Setting the params back applies the new height; for example, a 1080-pixel-wide screen
        // gives 1080 * 235 / 300 = 846 pixels, truncated toward zero.
        ivPreview.setLayoutParams(params);
    }

    @Override
    public void bindImage(final String  imagePath) {
        Picasso.get().load(new File(imagePath)).into(ivPreview);
        // The click listener is replaced on every bind, so a reused cell reports only the most
        // recently bound path.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onWorkItemClicked(imagePath);
                }
            }
        });

    }
}
