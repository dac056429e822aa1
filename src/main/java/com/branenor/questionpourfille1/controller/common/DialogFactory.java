/*
 * Creates the app's dialogs, each bound to the Context given at construction and wired to the
 * caller's listener. Every getter builds a new dialog on each call and returns it typed only as
 * DialogViewMvc. Callers therefore reach the dialog only through that interface.
 */
package com.branenor.questionpourfille1.controller.common;

import android.content.Context;

import com.branenor.questionpourfille1.view.common.DialogViewMvc;
import com.branenor.questionpourfille1.view.dialog.AppSettingsDialog;
import com.branenor.questionpourfille1.view.dialog.DeleteConfirmationDialog;
import com.branenor.questionpourfille1.view.dialog.ExitDialog;
import com.branenor.questionpourfille1.view.dialog.ImagePickerDialog;
import com.branenor.questionpourfille1.view.dialog.WatchAdDialog;

public class DialogFactory {

    /**
     * Passed to every dialog built here, so the dialogs belong to that context; in the shown code
     * it is the activity from ControllerCompositionRoot.
     */
    private Context mContext;

    public DialogFactory(Context context) {
        mContext = context;
    }

    public DialogViewMvc getImagePickerDialog(ImagePickerDialog.Listener listener) {
        return new ImagePickerDialog(mContext, listener);
    }
    public DialogViewMvc getWatchAdDialog(WatchAdDialog.Listener listener) {
        return new WatchAdDialog(mContext, listener);
    }
    public DialogViewMvc getExitDialog(ExitDialog.Listener listener) {
        return new ExitDialog(mContext, listener);
    }
    public DialogViewMvc getDeleteConfirmationDialog(DeleteConfirmationDialog.Listener listener) {
        return new DeleteConfirmationDialog(mContext, listener);
    }
    public DialogViewMvc getAppSettingsDialog(AppSettingsDialog.Listener listener) {
        return new AppSettingsDialog(mContext, listener);
    }


}
