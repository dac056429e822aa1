/*
 * Holds one entry's data: a drawable resource id, a lock flag, a type code, a name and an optional
 * bitmap, each set and read through plain accessors.
 */
package com.branenor.questionpourfille1.model.pojo;

import android.graphics.Bitmap;

public class Frame {
    private int mId;
    /**
     * A drawable resource id; it is 0 until set.
     */
    private int mDrawableId;
    private boolean mLocked;
    // 2 is a frame, 4 a filter preview
    private int mType;
    private String mName;
    /**
     * null until setBitmap is called.
     */
    private Bitmap mBitmap;

    public void setId(int id) {
        mId = id;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
