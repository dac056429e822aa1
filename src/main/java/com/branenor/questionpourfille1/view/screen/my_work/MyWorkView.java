/*
 * Contract for the saved-works screen: the controller switches between list, empty and loading
 * states and receives item taps by image path.
 */
package com.branenor.questionpourfille1.view.screen.my_work;

import androidx.appcompat.widget.Toolbar;

import com.branenor.questionpourfille1.view.common.ObservableViewMvc;

import java.util.List;

public interface MyWorkView extends ObservableViewMvc<MyWorkView.Listener> {

    public interface Listener{
        void onWorkItemClicked(String imagePath);
    }
    void bindMyWorks(List<String> imagesList);
    void bindEmptyItem();
    void showProgressBar();
    Toolbar getToolbar();
}
