/*
 * Lists the images the editor has saved. MyWorkTask loads their paths, and its two callbacks bind
 * either the list or an empty state into MyWorkView. A load starts on every onStart, so returning
 * from ShareActivity after a delete shows the files as they are now. Tapping an item opens
 * ShareActivity for that path.
 */
package com.branenor.questionpourfille1.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.common.BaseActivity;
import com.branenor.questionpourfille1.model.MyWorkTask;
import com.branenor.questionpourfille1.util.AppConstants;
import com.branenor.questionpourfille1.view.screen.my_work.MyWorkView;

import java.util.List;

public class MyWorkActivity extends BaseActivity implements MyWorkView.Listener, MyWorkTask.Listener {

    private MyWorkView mMyWorkView;
    private MyWorkTask mMyWorkTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMyWorkView = getControllerCompositionRoot().getViewMvcFactory().getMyWorkView(null, getControllerCompositionRoot().getAdapterFactory());
        // The folder and the extension that the editor saves images with.
        mMyWorkTask = new MyWorkTask(getResources().getString(R.string.app_name), getResources().getString(R.string.saved_image_format));

        setContentView(mMyWorkView.getRootView());
        setSupportActionBar(mMyWorkView.getToolbar());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.btn_my_creations));
    }

    @Override
    public void onStart() {
        super.onStart();
        mMyWorkView.registerListener(this);
        // Listeners are registered before loadWorks, so results the task delivers find this
        // activity already registered.
        mMyWorkTask.registerListener(this);
        mMyWorkView.showProgressBar();
        mMyWorkTask.loadWorks();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMyWorkView.unregisterListener(this);
        // Unregistering here pairs with registering in onStart, so each start adds this activity
        // exactly once.
        mMyWorkTask.unregisterListener(this);
    }

    @Override
    public void onWorkItemClicked(String imagePath) {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtra(AppConstants.IMAGE_LOCATION, imagePath);
        // The flag tells ShareActivity the image came from this list; ShareActivity passes it on
        // to bindImage.
        intent.putExtra(AppConstants.FROM_MY_WORKS, true);
        startActivity(intent);
    }

    @Override
    public void onEmptyWorks() {
        mMyWorkView.bindEmptyItem();
    }

    @Override
    public void onWorkItemLoaded(List<String> list) {
        mMyWorkView.bindMyWorks(list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back and returns to the previous screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
