/*
 * Shows a cancelable prompt built from a shared simple-dialog layout, with a discard button and a
 * watch button, and reports only the watch choice to its Listener. openDialog builds a fresh view
 * and AlertDialog on each call and keeps the latest one in mAlertDialog, which dismissDialog and
 * onDestroy then close. onDestroy also drops the context and listener, so openDialog must not be
 * called after it.
 */
package com.branenor.questionpourfille1.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.view.common.DialogViewMvc;

public class WatchAdDialog implements DialogViewMvc
{
    private AlertDialog mAlertDialog;
    private Context mContext;
    public Listener mListener;


    public WatchAdDialog(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void openDialog( View v)
    {

        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null, false);
        ((TextView) dialogView.findViewById(R.id.labelTitle)).setText(mContext.getString(R.string.label_watch_ad));
        // INVISIBLE rather than GONE keeps the negative slot's space, so the other two buttons
        // stay where the layout places them.
        dialogView.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) dialogView.findViewById(R.id.btnPositive)).setText(mContext.getString(R.string.btn_discard));
        dialogView.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissDialog();
            }
        });
        ((TextView) dialogView.findViewById(R.id.btnNeutral)).setText(mContext.getString(R.string.btn_watch));
        dialogView.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes first so the dialog is gone before the listener acts; the null check
                // covers a listener passed as null or cleared by onDestroy.
                dismissDialog();
                if (mListener != null)
                {
                    mListener.onWatchMenuClicked();
                }
            }
        });

        ((TextView) dialogView.findViewById(R.id.labelMessage)).setText( mContext.getString(R.string.unlock_premium_text));

        //cancelable dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        // The back key can close the dialog without any listener call, just as the discard button
        // does.
        alertDialogBuilder.setCancelable(true);


        alertDialogBuilder.setView(dialogView);
        mAlertDialog = alertDialogBuilder.create();
        mAlertDialog.show();
    }

    @Override
    public void onDestroy()
    {
        if (mAlertDialog != null && mAlertDialog.isShowing())
        {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
        mContext = null;
        mListener = null;
    }

    @Override
    public void dismissDialog()
    {
        if (mAlertDialog != null && mAlertDialog.isShowing())
        {
            mAlertDialog.dismiss();
        }
    }


    public interface Listener
    {
        void onWatchMenuClicked();
    }
}
