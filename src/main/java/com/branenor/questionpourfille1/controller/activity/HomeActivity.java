/*
 * Controller for the home screen. It builds HomeView from the composition root and listens to the
 * view's menu callbacks while the activity is started. It turns each callback into an Intent: a
 * share chooser, store pages, the privacy page, the saved works list or the frame chooser. A back
 * press never leaves directly; it opens an exit dialog built with this activity as listener, and
 * only onExitClicked finishes.
 */
package com.branenor.questionpourfille1.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.common.BaseActivity;
import com.branenor.questionpourfille1.view.common.DialogViewMvc;
import com.branenor.questionpourfille1.view.dialog.ExitDialog;
import com.branenor.questionpourfille1.view.screen.home.HomeView;

public class HomeActivity extends BaseActivity implements HomeView.Listener, ExitDialog.Listener {

    private HomeView mHomeView;
    private DialogViewMvc mDialogViewMvc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeView = getControllerCompositionRoot().getViewMvcFactory().getHomeView(null);
        setContentView(mHomeView.getRootView());
        setSupportActionBar(mHomeView.getToolbar());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening only between onStart and onStop keeps view callbacks from reaching a stopped
        // activity.
        mHomeView.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mHomeView.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A dialog that is already open is closed first, so repeated back presses leave one dialog
        // rather than a stack.
        if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getExitDialog(this);
        // super.onBackPressed is not called, so the activity stays open until onExitClicked.
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onExitClicked() {
        finish();
    }

    @Override
    public void onShareMenuClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is appended directly to share_msg, with no separator added here.
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + getPackageName());
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
    }

    @Override
    public void onMoreAppsMenuClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Branenor")));
    }

    @Override
    public void onPrivacyMenuClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy_url))));
    }

    @Override
    public void onRateUsMenuClicked() {
        // The store page is built from the package name at run time, so it follows the installed
        // application id.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Override
    public void onMyWorksMenuClicked() {
        startActivity(new Intent(getContext(), MyWorkActivity.class));
    }

    @Override
    public void onBrowseFrameMenuClicked() {
        startActivity(new Intent(getContext(), ChooseActivity.class));
    }
}
