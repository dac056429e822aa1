/*
 * Shows one saved image, whose path comes from the Intent, and lets the user share or delete it.
 * onImageDeleteMenuClicked opens a DeleteConfirmationDialog with this activity as listener.
 * onDeleteMenuClicked removes the file and finishes. The view and any open dialog are released in
 * onDestroy.
 */
package com.branenor.questionpourfille1.controller.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.branenor.questionpourfille1.controller.common.BaseActivity;
import com.branenor.questionpourfille1.util.AppConstants;
import com.branenor.questionpourfille1.util.Utils;
import com.branenor.questionpourfille1.view.common.DialogViewMvc;
import com.branenor.questionpourfille1.view.dialog.DeleteConfirmationDialog;
import com.branenor.questionpourfille1.view.screen.share.ShareView;

import java.io.File;

public class ShareActivity extends BaseActivity implements ShareView.Listener, DeleteConfirmationDialog.Listener {

    private ShareView mShareView;
    private DialogViewMvc mDialogViewMvc;
    private String mImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareView = getControllerCompositionRoot().getViewMvcFactory().getShareView(null);
        setContentView(mShareView.getRootView());
        setSupportActionBar(mShareView.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mImagePath = getIntent().getStringExtra(AppConstants.IMAGE_LOCATION);
        // FROM_MY_WORKS defaults to false when the caller did not set it.
        mShareView.bindImage(mImagePath, getIntent().getBooleanExtra(AppConstants.FROM_MY_WORKS, false));
    }

    @Override
    public void onStart() {
        super.onStart();
        mShareView.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mShareView.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShareView.onDestroy();
        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    @Override
    public void onImageDeleteMenuClicked(String imagePath) {
        // An open confirmation is dismissed before a new one is made, so only one is shown at a
        // time.
        if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getDeleteConfirmationDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onDeleteMenuClicked() {
        // Deletes the file at the Intent's path. When this screen was opened from MyWorkActivity,
        // that activity reloads in onStart, so the item disappears from its list.
        new File(mImagePath).delete();
        finish();
    }

    @Override
    public void onImageShare(String imagePath) {
        // The file goes to the share helper with empty accompanying text.
        Utils.shareMessenger(this, new File(imagePath), "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
