/*
 * Dialog for writing new text or editing existing text. show without an entity opens an empty
 * editor, while show with an entity passes it through the arguments so the view is filled in. The
 * view comes from FrameEditingActivity's composition root. When the user finishes, the view
 * returns a bitmap, the entity and an editing flag, and this fragment dismisses itself and
 * forwards them to the host's Listener. onAttach requires the host to implement Listener. onStart
 * makes the window seven eighths of the screen width.
 */
package com.branenor.questionpourfille1.controller.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.branenor.questionpourfille1.controller.activity.FrameEditingActivity;
import com.branenor.questionpourfille1.sticker.TextEntity;
import com.branenor.questionpourfille1.view.screen.text_editing.TextEditingView;

public class TextEditingFragment extends DialogFragment implements TextEditingView.Listener {

    /**
     * Used both as the fragment tag and as the argument key for the entity.
     */
    private static final String TAG = TextEditingFragment.class.getName();

    public interface Listener{
        void onAddTextBitmap(Bitmap bitmap, TextEntity textEntity, boolean isEditing);
    }
    private Listener mListener;
    private TextEditingView mTextEditingView;


    /**
     * No arguments are set, so onCreateView skips binding and the editor opens empty.
     */
    public static void show(FragmentManager fragmentManager) {
        TextEditingFragment textEditingFragment = new TextEditingFragment();
        textEditingFragment.show(fragmentManager, TAG);
    }

    public static void show(FragmentManager fragmentManager, TextEntity textEntity) {
        TextEditingFragment textEditingFragment = new TextEditingFragment();
        Bundle bundle = new Bundle();
        // Read back under the same key in onCreateView.
        bundle.putParcelable(TAG, textEntity);
        textEditingFragment.setArguments(bundle);
        textEditingFragment.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (Listener)context;
        } catch (ClassCastException e) {
            // Fails fast with a message naming the host class instead of the bare cast error.
            throw new ClassCastException(String.format("%s class should implement %s class's listener interface",
                                                       getActivity().getClass().getSimpleName(), TAG));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity cast means only FrameEditingActivity can host this dialog.
        mTextEditingView = ((FrameEditingActivity)getActivity()).getControllerCompositionRoot().getViewMvcFactory().getTextEditingView(container,
                ((FrameEditingActivity)getActivity()).getControllerCompositionRoot().getAdapterFactory());
        mTextEditingView.registerListener(this);
        if (getArguments() != null) {
            // Binding happens after registerListener, so the view already has its listener when it
            // is filled in.
            TextEntity entity =getArguments().getParcelable(TAG);
            mTextEditingView.bindView(entity);
        }
        return mTextEditingView.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onCreateView never assigned the view.
        if(mTextEditingView!=null){
            mTextEditingView.unregisterListener(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Integer division: for a 1080 px screen, 1080 - 1080/8 = 1080 - 135 = 945 px; for
            // 1000 px, 1000 - 125 = 875 px.
            int width = getScreenWidth() - (getScreenWidth() / 8);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The window is used only when a dialog exists, and its height follows the content.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a later onDismissDialog does not call a detached host.
        mListener = null;
    }

    @Override
    public void onCancelDialog() {
        dismiss();
    }

    @Override
    public void onDismissDialog(Bitmap bitmap, TextEntity entity, boolean isFromEdit) {
        // Dismisses first, then forwards, and the forwarding step is skipped if the host has been
        // cleared.
        dismiss();
        if(mListener != null){
            mListener.onAddTextBitmap(bitmap,entity, isFromEdit);
        }
    }

    public static int getScreenWidth() {
        // Reads the system display metrics, not the activity's own resources, so the result is the
        // full display width.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
