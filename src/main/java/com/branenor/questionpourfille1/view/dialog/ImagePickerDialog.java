/*
 * Lets the user choose an image source from a three-button dialog on the shared simple layout.
 * openDialog restyles the layout's buttons by id: btnNegative becomes the camera button with the
 * positive background and text color, btnNeutral becomes the gallery button, and btnPositive
 * becomes the discard button with the negative look. Camera and gallery clicks close the dialog
 * and then call the matching listener method; discard only closes it. onDestroy dismisses any
 * showing dialog and clears the context, listener and dialog.
 */
package com.branenor.questionpourfille1.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.view.common.DialogViewMvc;

public class ImagePickerDialog implements DialogViewMvc {

    public Listener mListener;
    private Context mContext;
    private AlertDialog mAlertDialog;

    @Override
    public void onDestroy() {
        if (mAlertDialog != null && mAlertDialog.isShowing())
            mAlertDialog.dismiss();

        mAlertDialog = null;
        mContext = null;
        mListener = null;
    }

    public interface Listener {
        void onCameraMenuClicked();

        void onGalleryMenuClicked();
    }

    public ImagePickerDialog(Context mContext, Listener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public void openDialog(View view) {

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null);
        TextView labelTitle = dialogView.findViewById(R.id.labelTitle);
        labelTitle.setText(mContext.getString(R.string.label_select_image));


        TextView btnCamera = dialogView.findViewById(R.id.btnNegative);
        // Both the background and the text color are overridden so this view takes the positive
        // button look, swapped with btnPositive below.
        btnCamera.setBackgroundResource(R.drawable.bg_dialog_positive_btn);
        btnCamera.setTextColor(mContext.getResources().getColor(R.color.color_btn_positive_text));
        btnCamera.setText(mContext.getString(R.string.btn_camera));

        dialogView.findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each source handler closes the dialog before notifying, and skips the call when
                // the listener is null, as it is after onDestroy.
                dismissDialog();
                if (mListener != null) {
                    mListener.onCameraMenuClicked();
                }
            }
        });

        TextView btnGallery = dialogView.findViewById(R.id.btnNeutral);
        btnGallery.setText(mContext.getString(R.string.btn_gallery));

        dialogView.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (mListener != null) {
                    mListener.onGalleryMenuClicked();
                }
            }
        });

        TextView btnNegative = dialogView.findViewById(R.id.btnPositive);
        btnNegative.setBackgroundResource(R.drawable.bg_dialog_negative_btn);
        btnNegative.setTextColor(mContext.getResources().getColor(R.color.color_btn_negative_text));
        btnNegative.setText(mContext.getString(R.string.btn_discard));

        dialogView.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discard does not call the listener, so the caller gets no event for it;
                // cancelling with the back button behaves the same way.
                dismissDialog();
            }
        });

        TextView message = dialogView.findViewById(R.id.labelMessage);
        message.setText(mContext.getString(R.string.label_select_image_message));


        AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
        adb.setCancelable(true);
        adb.setView(dialogView);

        mAlertDialog = adb.create();
        // Each call stores a new dialog, so dismissDialog and onDestroy only reach the one shown
        // last.
        mAlertDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing before openDialog, after onDestroy, or once the dialog is already closed.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();

        }
    }
}
