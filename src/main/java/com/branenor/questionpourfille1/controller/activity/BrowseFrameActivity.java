/*
 * Shows a list of frames and sends the user to the editor when one is picked. onCreate builds the
 * view through the composition root and creates a FrameTask. Each onStart registers this activity
 * with both, shows the progress bar and asks the task to load frames; the result comes back
 * through onFramesLoaded or onFramesEmpty. A click on an unlocked frame hands it to the editor
 * through the static AppConstants.SELECTED_FRAME, while a locked frame opens the watch-ad dialog
 * instead.
 */
package com.branenor.questionpourfille1.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.common.BaseActivity;
import com.branenor.questionpourfille1.model.FrameTask;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.util.AppConstants;
import com.branenor.questionpourfille1.view.common.DialogViewMvc;
import com.branenor.questionpourfille1.view.dialog.WatchAdDialog;
import com.branenor.questionpourfille1.view.screen.browse_frame.BrowseFrameView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.List;

public class BrowseFrameActivity extends BaseActivity implements BrowseFrameView.Listener, FrameTask.Listener, WatchAdDialog.Listener{

    private BrowseFrameView mBrowseFrameView;
    private FrameTask mFrameTask;
    private DialogViewMvc mDialogViewMvc;
    /**
     * Last clicked frame, set on every click whether or not the frame is locked.
     */
    Frame mFrame;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the Audience Network SDK with this activity as context when the screen is
        // created.
        AudienceNetworkAds.initialize(this);

        mBrowseFrameView = getControllerCompositionRoot().getViewMvcFactory().getBrowseFrameView(null, getControllerCompositionRoot().getAdapterFactory());
        mFrameTask = new FrameTask();

        setContentView(mBrowseFrameView.getRootView());
        setSupportActionBar(mBrowseFrameView.getToolbar());

        ActionBar actionBar = getSupportActionBar();
        // Both flags are set so the toolbar shows the up arrow; pressing it arrives in
        // onOptionsItemSelected as android.R.id.home.
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.menu_frame));

    }


    @Override
    public void onStart() {
        super.onStart();
        // These registrations pair with the unregister calls in onStop, so this activity takes
        // view and task callbacks only while started.
        mBrowseFrameView.registerListener(this);
        mFrameTask.registerListener(this);
        mBrowseFrameView.showProgressBar();
        // Runs on every start, so returning from the editor shows the progress bar again and
        // reloads the list.
        mFrameTask.loadFrames();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBrowseFrameView.unregisterListener(this);
        mFrameTask.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last opened dialog; the field stays null if no locked frame was ever
        // clicked.
        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling super.
        finish();
    }

    @Override
    public void onFrameItemClicked(Frame frame, int position) {
        this.mFrame = frame;
        if (frame.isLocked()) {
            // Dismisses any earlier dialog before the reference is replaced, so only one watch-ad
            // dialog is tracked and released in onDestroy.
            if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
            mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
            mDialogViewMvc.openDialog(null);
            return;
        }
        // The editor receives the chosen frame through this static field rather than through the
        // intent, so it must be set before startActivity.
        AppConstants.SELECTED_FRAME = frame;
        Intent intent = new Intent(getContext(),FrameEditingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFramesLoaded(List<Frame> frames) {
        mBrowseFrameView.bindFrames(frames);
    }

    @Override
    public void onFramesEmpty() {
        mBrowseFrameView.bindEmptyView();
    }

    @Override
    public void onWatchMenuClicked() {
        // Choosing to watch an ad only shows a long toast from a string resource; no frame state
        // is changed here.
        Toast.makeText(getContext(), getResources().getString(R.string.toast_reward_ad_not_loaded), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:{
                // The toolbar up arrow behaves like back and finishes the activity.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
