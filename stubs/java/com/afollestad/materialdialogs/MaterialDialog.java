// Stand-in for Material Dialogs' MaterialDialog (the library can't be had here): an AlertDialog with a title, a custom view or list, and a positive button.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MaterialDialog {
    private final AlertDialog dialog;

    private MaterialDialog(final Builder builder) {
        // Only a positive button can be set up in this stub; the real MaterialDialog builder also
        // offers negative and neutral buttons.
        if (builder.positiveText != null) {
            builder.alert.setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (builder.onPositive != null) {
                        builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                }
            });
        }
        dialog = builder.alert.create();
        if (builder.positiveColor != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.positiveColor);
                }
            });
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {
        private final AlertDialog.Builder alert;
        private CharSequence positiveText;
        private Integer positiveColor;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            alert = new AlertDialog.Builder(context);
        }

        public Builder title(CharSequence title) {
            alert.setTitle(title);
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(alert.getContext());
                scrollView.addView(view);
                view = scrollView;
            }
            alert.setView(view);
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            RecyclerView list = new RecyclerView(alert.getContext());
            list.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(alert.getContext()));
            list.setAdapter(adapter);
            alert.setView(list);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog materialDialog = build();
            materialDialog.show();
            return materialDialog;
        }
    }
}
