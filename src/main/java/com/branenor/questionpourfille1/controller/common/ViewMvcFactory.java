/*
 * Creates the view-MVC objects for whole screens and for list items, all inflated with the one
 * LayoutInflater given at construction. Each call returns a new view. Screen views that hold lists
 * also get an AdapterFactory and this same factory, so their adapters can call back here for item
 * views. Frame and filter item views also get a RecyclerView.LayoutManager from the caller.
 */
package com.branenor.questionpourfille1.controller.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.view.screen.browse_frame.BrowseFrameView;
import com.branenor.questionpourfille1.view.screen.browse_frame.BrowseFrameViewImpl;
import com.branenor.questionpourfille1.view.screen.browse_frame.FilterItemViewImpl;
import com.branenor.questionpourfille1.view.screen.browse_frame.EditingFilterItemViewImpl;
import com.branenor.questionpourfille1.view.screen.browse_frame.FrameItemView;
import com.branenor.questionpourfille1.view.screen.browse_frame.EditingFrameItemView;
import com.branenor.questionpourfille1.view.screen.browse_frame.FrameItemViewImpl;
import com.branenor.questionpourfille1.view.screen.browse_frame.EditingFrameItemViewImpl;
import com.branenor.questionpourfille1.view.screen.browse_sticker.BrowseStickerView;
import com.branenor.questionpourfille1.view.screen.browse_sticker.BrowseStickerViewImpl;
import com.branenor.questionpourfille1.view.screen.browse_sticker.StickerItemView;
import com.branenor.questionpourfille1.view.screen.browse_sticker.StickerItemViewImpl;
import com.branenor.questionpourfille1.view.screen.font.FontItemView;
import com.branenor.questionpourfille1.view.screen.font.FontItemViewImpl;
import com.branenor.questionpourfille1.view.screen.frame_editing.FrameEditingView;
import com.branenor.questionpourfille1.view.screen.frame_editing.FrameEditingViewImpl;
import com.branenor.questionpourfille1.view.screen.home.HomeView;
import com.branenor.questionpourfille1.view.screen.home.HomeViewImpl;
import com.branenor.questionpourfille1.view.screen.my_work.MyWorkItemView;
import com.branenor.questionpourfille1.view.screen.my_work.MyWorkItemViewImpl;
import com.branenor.questionpourfille1.view.screen.my_work.MyWorkView;
import com.branenor.questionpourfille1.view.screen.my_work.MyWorkViewImpl;
import com.branenor.questionpourfille1.view.screen.share.ShareView;
import com.branenor.questionpourfille1.view.screen.share.ShareViewImpl;
import com.branenor.questionpourfille1.view.screen.text_editing.TextEditingView;
import com.branenor.questionpourfille1.view.screen.text_editing.TextEditingViewImpl;

public class ViewMvcFactory {

    /**
     * Shared by every view built here; ControllerCompositionRoot gets it from the activity.
     */
    private LayoutInflater mLayoutInflater;

    public ViewMvcFactory(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;

    }
    /**
     * The parent is annotated Nullable here and in the next few getters; the getters from
     * getStickerItemView on carry no annotation.
     */
    public ShareView getShareView(@Nullable ViewGroup parent) {
        return new ShareViewImpl(mLayoutInflater, parent);
    }
    public HomeView getHomeView(@Nullable ViewGroup parent) {
        return new HomeViewImpl(mLayoutInflater, parent);
    }
    public MyWorkItemView getMyWorkItemView(@Nullable ViewGroup parent) {
        return new MyWorkItemViewImpl(mLayoutInflater, parent);
    }

    public MyWorkView getMyWorkView(@Nullable ViewGroup parent,AdapterFactory adapterFactory) {
        // Passing this lets the screen's adapters build their item views with the same inflater as
        // the screen.
        return new MyWorkViewImpl(mLayoutInflater, parent,adapterFactory,this);
    }


    /**
     * The layout manager is passed through untouched to the item view.
     */
    public FrameItemView getFrameItemView(@Nullable ViewGroup parent,RecyclerView.LayoutManager layoutManager) {
        return new FrameItemViewImpl(mLayoutInflater, parent,layoutManager);
    }

    public EditingFrameItemView getEditingFrameItemView(@Nullable ViewGroup parent,RecyclerView.LayoutManager layoutManager) {
        return new EditingFrameItemViewImpl(mLayoutInflater, parent,layoutManager);
    }



    public BrowseFrameView getBrowseFrameView(@Nullable ViewGroup parent,AdapterFactory adapterFactory) {
        // Like the other screen getters, it hands over both factories, so the screen can create
        // its own adapters and items.
        return new BrowseFrameViewImpl(mLayoutInflater, parent,adapterFactory,this);
    }


    public StickerItemView getStickerItemView(ViewGroup parent) {

        return new StickerItemViewImpl(mLayoutInflater, parent);
    }

    public BrowseStickerView getBrowseStickerView(ViewGroup parent,AdapterFactory adapterFactory) {

        return new BrowseStickerViewImpl(mLayoutInflater, parent,adapterFactory,this);
    }


    public FrameEditingView getFrameEditingView(ViewGroup parent,AdapterFactory adapterFactory) {

        return new FrameEditingViewImpl(mLayoutInflater, parent,adapterFactory,this);
    }

    public TextEditingView getTextEditingView(ViewGroup parent,AdapterFactory adapterFactory){

        return new TextEditingViewImpl(mLayoutInflater, parent,adapterFactory,this);
    }

    public FontItemView getFontItemView(ViewGroup parent) {

        return new FontItemViewImpl(mLayoutInflater, parent);
    }

    /**
     * Returns a FilterItemViewImpl typed as FrameItemView, so an adapter can hold filter and frame
     * items through one interface.
     */
    public FrameItemView getFilterItemView(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {

        return new FilterItemViewImpl(mLayoutInflater, parent,layoutManager);
    }
    /**
     * Same idea for the editing list: the filter item is exposed as an EditingFrameItemView.
     */
    public EditingFrameItemView getEditingFilterItemView(ViewGroup parent,RecyclerView.LayoutManager layoutManager) {

        return new EditingFilterItemViewImpl(mLayoutInflater, parent,layoutManager);
    }

}
