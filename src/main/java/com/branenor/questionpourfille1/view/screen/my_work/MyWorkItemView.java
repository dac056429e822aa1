/*
 * View contract for one saved-work grid cell, which reports taps together with that image's file
 * path.
 */
package com.branenor.questionpourfille1.view.screen.my_work;

import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

public interface MyWorkItemView extends ObservableViewMvc<MyWorkItemView.Listener> {

    public interface Listener{
        void onWorkItemClicked(String imagePath);
    }

    void bindImage(String imagePath);
}
