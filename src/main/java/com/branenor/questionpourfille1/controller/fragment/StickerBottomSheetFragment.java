/*
 * Bottom sheet that shows a grid of stickers, reports the clicked one to the host and then closes.
 * getInstance stores the sticker ids in the arguments bundle, and onCreateView reads them back and
 * binds them to a view built from the host activity's composition root. After layout the sheet is
 * forced to its expanded state. The host must be a FrameEditingActivity because of the casts;
 * implementing Listener is optional.
 */
package com.branenor.questionpourfille1.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.activity.FrameEditingActivity;
import com.branenor.questionpourfille1.util.AppConstants;
import com.branenor.questionpourfille1.view.screen.browse_sticker.BrowseStickerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class StickerBottomSheetFragment extends BottomSheetDialogFragment implements BrowseStickerView.Listener {

    BrowseStickerView mBrowseStickerView;
    Listener mListener;
    /**
     * Filled from the arguments each time the view is created.
     */
    int[] mStickers;

    public interface Listener {
        void onStickerItemClicked(int drawableId, int position);
    }

    @Override
    public void onStickerItemClicked(int drawableId, int position) {
        // Forwards only when a host listener exists, but always dismisses, so a click closes the
        // sheet either way.
        if (mListener != null) mListener.onStickerItemClicked(drawableId, position);
        dismiss();
    }

    /**
     * Putting the ids in the arguments, not in a field, lets them survive when the framework
     * re-creates the fragment through the no-argument constructor.
     */
    public static StickerBottomSheetFragment getInstance(int[] stickers) {
        StickerBottomSheetFragment stickerBottomSheetFragment = new StickerBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putIntArray(AppConstants.KEY_STICKERS, stickers);
        stickerBottomSheetFragment.setArguments(bundle);
        return stickerBottomSheetFragment;
    }

    /**
     * The framework needs this public no-argument constructor to re-create the fragment.
     */
    public StickerBottomSheetFragment() {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
            try{
                // If the host does not implement Listener, the cast fails, mListener stays null
                // and clicks only dismiss the sheet.
                mListener = (Listener) context;
            }catch (ClassCastException e){
                Log.d("sd","sd");
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casting the activity throws ClassCastException if this fragment is hosted by any
        // activity other than FrameEditingActivity.
        mBrowseStickerView = ((FrameEditingActivity)getActivity()).getControllerCompositionRoot().getViewMvcFactory().getBrowseStickerView(container,
                ((FrameEditingActivity)getActivity()).getControllerCompositionRoot().getAdapterFactory());
        // Assumes the fragment came from getInstance; without arguments getArguments returns null.
        mStickers = getArguments().getIntArray(AppConstants.KEY_STICKERS);
        Log.e("aaaaaaa",mStickers.length+"aaaaa");
        mBrowseStickerView.bindStickers(mStickers);
        mBrowseStickerView.registerListener(this);
        return mBrowseStickerView.getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is never removed, so this runs on every layout pass and sets the expanded
        // state again each time.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // design_bottom_sheet is the material library's container for the sheet content,
                // and its behavior controls the sheet state.
                FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister before dropping the view so it holds no reference to this fragment.
        mBrowseStickerView.unregisterListener(this);
        mBrowseStickerView=null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no click reaches the host after detach.
        mListener=null;
    }
}
