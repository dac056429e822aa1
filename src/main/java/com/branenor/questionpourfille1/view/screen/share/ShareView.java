/*
 * Contract for the share screen, which shows one image with a share action and an optional delete
 * action. The owner calls onDestroy to release screen resources. The constants hold a catch-all
 * value and the Android package names of WhatsApp, Facebook and Instagram.
 */
package com.branenor.questionpourfille1.view.screen.share;

import androidx.appcompat.widget.Toolbar;

import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

public interface ShareView extends ObservableViewMvc<ShareView.Listener> {
    void onDestroy();

    public interface Listener{
        void onImageDeleteMenuClicked(String imagePath);
        void onImageShare(String imagePath);
    }
    public static final String ALL = "all";
    public static final String WHATS_APP = "com.whatsapp";
    public static final String FB = "com.facebook.katana";
    public static final String INSTA = "com.instagram.android";

    Toolbar getToolbar();
    void bindImage(String imagePath, boolean deletable);
}
