package com.branenor.questionpourfille1.sticker;

import android.graphics.drawable.Drawable;

// a rendered text, keeping the entity it was rendered from so it can be edited again
public class TextDrawableSticker extends DrawableSticker {

    /**
     * Null until setTextEntity is called; the constructor never sets it.
     */
    private TextEntity mTextEntity;

    public TextDrawableSticker(Drawable drawable) {
        super(drawable);
    }

    public TextEntity getTextEntity() {
        return mTextEntity;
    }

    public void setTextEntity(TextEntity textEntity) {
        mTextEntity = textEntity;
    }
}
