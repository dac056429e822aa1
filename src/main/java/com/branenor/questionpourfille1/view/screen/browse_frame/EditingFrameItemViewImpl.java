/*
 * Row view for a frame in the editing list. It chooses a layout from the layout manager, shows a
 * lock overlay for locked frames and loads the frame's drawable resource into the preview with
 * Picasso. Taps on the container go to every registered listener with the frame and its bound
 * position.
 */
package com.branenor.questionpourfille1.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

public class EditingFrameItemViewImpl extends ObservableBaseViewMvc<EditingFrameItemView.Listener> implements EditingFrameItemView {
    private ImageView ivPreview;
    private FrameLayout lockedContainer;

    public EditingFrameItemViewImpl(LayoutInflater inflater, ViewGroup parent,
                                    RecyclerView.LayoutManager layoutManager) {

        // A GridLayoutManager also passes this check, since it subclasses LinearLayoutManager.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(inflater.inflate(R.layout.item_frame_horizontalmanager2, parent, false));
        } else {
            setRootView(inflater.inflate(R.layout.item_frame2, parent, false));
        }
        ivPreview = findViewById(R.id.preview);


        lockedContainer = findViewById(R.id.lockedContainer);
    }

    @Override
    public void bindFrameItem(final Frame frame, final int position) {

        // Set both ways on each bind, so a recycled row that showed a locked frame does not keep
        // the overlay for an unlocked one.
        lockedContainer.setVisibility(frame.isLocked() ? View.VISIBLE : View.GONE);

        Picasso.get().load(frame.getDrawableId()).into(ivPreview);


        // Replaced on each bind, capturing that bind's frame and position.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (EditingFrameItemView.Listener listener : getListeners()) {
                    listener.onFrameItemClicked(frame, position);
                }
            }
        });


    }
}
