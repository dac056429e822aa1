/*
 * Asks whether to exit, with two answer buttons on the shared simple dialog layout. openDialog
 * labels btnPositive with R.string.no, which only closes the dialog, and labels btnNeutral with
 * R.string.yes, which closes it and then calls onExitClicked; the negative holder is hidden. The
 * fields are package-private, set by the constructor, and cleared by onDestroy after any showing
 * dialog is dismissed.
 */
package com.branenor.questionpourfille1.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.view.common.DialogViewMvc;

public class ExitDialog implements DialogViewMvc {

    Context mContext;
    Listener mListener;
    AlertDialog mAlertDialog;

    @Override
    public void onDestroy() {
        if (mAlertDialog != null && mAlertDialog.isShowing())
            mAlertDialog.dismiss();

        mAlertDialog = null;
        mContext = null;
        mListener = null;
    }

    public interface Listener {
        void onExitClicked();
    }

    public ExitDialog(Context mContext, Listener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public void openDialog(View view) {

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null);
        TextView labelTitle = dialogView.findViewById(R.id.labelTitle);
        labelTitle.setText(mContext.getString(R.string.exit_dialog_title));


        // Only two answers are needed, so the third button's holder is hidden while keeping its
        // space.
        dialogView.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        TextView btnNegative = dialogView.findViewById(R.id.btnPositive);
        btnNegative.setText(mContext.getString(R.string.no));

        dialogView.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        TextView btnNeutral = dialogView.findViewById(R.id.btnNeutral);
        btnNeutral.setText(mContext.getString(R.string.yes));

        dialogView.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed before onExitClicked runs, whatever the listener
                // does next; a null listener just leaves the dialog closed.
                dismissDialog();
                if (mListener != null) {
                    mListener.onExitClicked();
                }
            }
        });

        TextView message = dialogView.findViewById(R.id.labelMessage);
        message.setText(mContext.getString(R.string.exit_dialog_message));


        AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
        // The back button cancels the same way as the no answer: the dialog closes and the
        // listener is not called.
        adb.setCancelable(true);
        adb.setView(dialogView);

        mAlertDialog = adb.create();
        mAlertDialog.show();
    }

    @Override
    public void dismissDialog() {
        // The guard makes repeated calls, calls before openDialog, and calls after onDestroy do
        // nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();

        }
    }
}
