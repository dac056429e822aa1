/*
 * Defines the home screen's view contract: a controller registers as Listener to receive
 * menu-click callbacks, and can fetch the toolbar and hand over slider image resource ids.
 */
package com.branenor.questionpourfille1.view.screen.home;

import androidx.appcompat.widget.Toolbar;

import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

public interface HomeView extends ObservableViewMvc<HomeView.Listener> {

    interface Listener {
        void onShareMenuClicked();
        void onMoreAppsMenuClicked();
        void onPrivacyMenuClicked();
        void onRateUsMenuClicked();
        void onMyWorksMenuClicked();
        void onBrowseFrameMenuClicked();
    }
    Toolbar getToolbar();
    void bindSliderImages(int [] ids);
}
