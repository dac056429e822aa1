/*
 * Row view for a filter entry in an editing list. It picks a horizontal or standard layout from
 * the list's layout manager, shows the frame's bitmap through Glide with its name, and reports
 * taps to every registered listener with the frame and its position.
 */
package com.branenor.questionpourfille1.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.bumptech.glide.Glide;

public class EditingFilterItemViewImpl extends ObservableBaseViewMvc<EditingFrameItemView.Listener> implements EditingFrameItemView {
    private ImageView ivPreview;
    private TextView labelFilterName;

    public EditingFilterItemViewImpl(LayoutInflater inflater, ViewGroup parent,
                                     RecyclerView.LayoutManager layoutManager) {

        // GridLayoutManager extends LinearLayoutManager, so grids also get the horizontal layout;
        // only other managers, such as a staggered grid, get item_filter.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(inflater.inflate(R.layout.item_filter_horizontalmanager, parent, false));
        } else {
            setRootView(inflater.inflate(R.layout.item_filter, parent, false));
        }
        ivPreview = findViewById(R.id.preview);
        labelFilterName = findViewById(R.id.labelFilterName);

    }

    @Override
    public void bindFrameItem(final Frame frame, final int position) {
        Glide.with(getContext())
                .load(frame.getBitmap())
                .into(ivPreview);

        labelFilterName.setText(frame.getName());

        // Set again on every bind, so a recycled row reports the frame and position from its
        // latest bind.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (EditingFrameItemView.Listener listener : getListeners()){
                    listener.onFrameItemClicked(frame, position);
                }
            }
        });


    }
}
