/*
 * Holds string keys used across screens and two static `Frame` slots that any code can read or
 * replace as state shared for the life of the process.
 */
package com.branenor.questionpourfille1.util;

import com.branenor.questionpourfille1.model.pojo.Frame;

public class AppConstants {


    public static final String FROM_MY_WORKS = "_from_my_works_";
    public static final String IMAGE_LOCATION = "_image_location_";
    public static final String KEY_STICKERS = "_key_stickers_";
    public static final String TAG_STICKER_BOTTOM_NAV = "_tag_sticker_bottom_nav_";

    /**
     * These static fields start as null and keep whatever was last assigned until the process
     * ends.
     */
    public static Frame TEMP_FRAME;
    public static Frame SELECTED_FRAME;
}
