/*
 * Callbacks that StickerView sends to the icon under the finger for the down, each move and the up
 * of one gesture.
 */
package com.branenor.questionpourfille1.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
