/*
 * Holds what a text sticker was drawn from, so its text, colour, size, style and font can be
 * carried through a Parcel and edited again. A new instance starts as empty black text, size 24,
 * normal style, font id 0. getDefaultTextSticker returns a fresh instance with these values on
 * each call, so changes to one never reach another.
 */
package com.branenor.questionpourfille1.sticker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class TextEntity implements Parcelable {

    private String mText = "";
    private int mTextColor = Color.BLACK;
    private int mTextSize = 24; // sp, same as R.integer.default_text_size_for_sticker_text
    /**
     * Holds a Typeface style constant such as Typeface.NORMAL or Typeface.BOLD.
     */
    private int mStyle = Typeface.NORMAL;
    private int mTypeface; // font resource id

    public TextEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: text, colour, size, style,
     * font. Both methods must change together, or values land in the wrong fields.
     */
    protected TextEntity(Parcel in) {
        mText = in.readString();
        mTextColor = in.readInt();
        mTextSize = in.readInt();
        mStyle = in.readInt();
        mTypeface = in.readInt();
    }

    public static TextEntity getDefaultTextSticker() {
        return new TextEntity();
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public int getStyle() {
        return mStyle;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public int getTypeface() {
        return mTypeface;
    }

    public void setTypeface(int typeface) {
        mTypeface = typeface;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeInt(mTextColor);
        dest.writeInt(mTextSize);
        dest.writeInt(mStyle);
        dest.writeInt(mTypeface);
    }

    /**
     * Lets the platform rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<TextEntity> CREATOR = new Creator<TextEntity>() {
        @Override
        public TextEntity createFromParcel(Parcel in) {
            return new TextEntity(in);
        }

        @Override
        public TextEntity[] newArray(int size) {
            return new TextEntity[size];
        }
    };
}
