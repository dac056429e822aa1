/*
 * Shows a saved image full-size with share and delete buttons. For users who are not subscribed,
 * it adds a Facebook Audience Network banner 50dp tall into banner_container. bindImage loads the
 * file with Picasso and wires both buttons to pass the image path to listeners. The delete button
 * is hidden and left without a listener unless deletion is allowed. The banner is released through
 * onDestroy, which acts only when a banner was created.
 */
package com.branenor.questionpourfille1.view.screen.share;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.util.PrefManager;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ShareViewImpl extends ObservableBaseViewMvc<ShareView.Listener> implements  ShareView {

    AdView adView;

    private ImageView preview;

    public ShareViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.activity_share, parent, false));
        // Subscription is checked once, at construction, so a later change does not affect a
        // screen that already exists.
        if(!checkSUBSCRIBED()) {

            adView = new AdView(getContext(), getContext().getResources().getString(R.string.FBBannerAdId), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad
            adView.loadAd();
        }

       preview = findViewById(R.id.preview);


    }

    /**
     * Returns true only when the stored SUBSCRIBED value is exactly TRUE.
     */
    public boolean checkSUBSCRIBED(){
        PrefManager prefsManager = new PrefManager(getContext());

        String mSubscribed = prefsManager.getString("SUBSCRIBED");
        return mSubscribed.equals("TRUE");
    }

    @Override
    public void onDestroy() {
        Log.d("ff", "");
        // adView stays null when the user was subscribed at construction, and the null check then
        // skips destroy.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void bindImage(final String imagePath, boolean showDeleteButton) {
        Picasso.get().load(new File(imagePath)).into(preview);
        // When deletion is not allowed, the listener is set to null, so a click listener left by
        // an earlier bind cannot fire.
        findViewById(R.id.btnDelete).setOnClickListener(
                showDeleteButton ?  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onImageDeleteMenuClicked(imagePath);
                }
            }} : null
        );
        findViewById(R.id.btnDelete).setVisibility(showDeleteButton ?  View.VISIBLE : View.GONE);
        // Share is wired on every bind, whatever the delete flag says.
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(imagePath);
                }
            }
        });
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }
}
