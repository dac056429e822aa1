/*
 * Contract between the frame-editing screen and its controller. The view shows one or several
 * image URIs, can swap in a processed bitmap, and overlays a frame drawable chosen from a bound
 * list. It also hosts drawable and text stickers that can be added or replaced. User actions come
 * back through Listener: menu taps for picking images, frames and stickers, filtering, saving and
 * adding text, plus the selection of a frame item with its list position.
 */
package com.branenor.questionpourfille1.view.screen.frame_editing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.sticker.DrawableSticker;
import com.branenor.questionpourfille1.sticker.TextDrawableSticker;
import com.branenor.questionpourfille1.sticker.TextEntity;
import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

import java.util.List;

public interface FrameEditingView extends ObservableViewMvc<FrameEditingView.Listener> {

    public interface Listener {
        void onImagePickMenuClicked();
        void onFrameMenuClicked();
        void onSaveMenuClicked();
        void onAddTextMenuClicked(TextEntity textEntity);

        void onStickerPickMenuClicked();

        void onFilterMenuClicked(Uri imageUri, boolean showToast);

        void onFrameItemSelected(final Frame frame, int position);

    }

    void bindImage(Uri uri);

    void bindImage(List<Uri> uris);

    void replaceImage(Bitmap bitmap);

    void bindFrame(int resId);

    View getImageContent();

    void bindFrames(List<Frame> frames);

    void notifyDatasetChanged();

    void addSticker(DrawableSticker sticker);

    void dispatchTouchEvent(MotionEvent event);

    boolean onBackPressed();

    void addSticker(TextDrawableSticker sticker);

    void replaceSticker(TextDrawableSticker stickerEntity);

}
