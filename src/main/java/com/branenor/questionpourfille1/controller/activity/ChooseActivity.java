/*
 * Entry screen with two image buttons and ads. One button opens BrowseFrameActivity; the other
 * opens QuotesActivity for category "Alone" in "isCategory" mode. If the interstitial built in
 * onCreate has loaded, that button shows the ad first, and the ad listener's onAdClosed launches
 * the same QuotesActivity intent. A native ad is placed in the native_frame container.
 */
package com.branenor.questionpourfille1.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.branenor.questionpourfille1.Ad_class;
import com.branenor.questionpourfille1.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChooseActivity extends AppCompatActivity {
    ImageView imgframe, imgalbum;

    AdView mAdView;
    AdRequest adRequest;
    InterstitialAd interstitial;


    /**
     * Creates a new interstitial with the ad unit id from resources and starts loading it; the
     * listener is attached before loadAd so the close callback is in place.
     */
    public void showfullad() {
        interstitial=new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.g_inr));
        adRequest= new AdRequest.Builder().build();
        interstitial.setAdListener(new AdListener() {

            public void onAdLoaded() { }
            @Override
            public void onAdFailedToLoad(int i) {

            }

            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            public void onAdClicked() {

            }


            public void onAdClosed() {
                // Mirrors the intent in the album click's else branch; both sets of extras must
                // stay identical so the quotes screen opens the same way with or without the ad.
                Intent i = new Intent(ChooseActivity.this, QuotesActivity.class);
                i.putExtra("category","Alone");
                i.putExtra("mode","isCategory");
                startActivity(i);

            }
        });
        interstitial.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);


        // Called before the click listeners are set, so interstitial is already non-null when the
        // album button is clicked.
        showfullad();

        FrameLayout nativeAdContainer = findViewById(R.id.native_frame);
        // Ad_class fills this container with a native ad, using this activity as context.
        Ad_class.refreshAd(nativeAdContainer, this);



        imgframe = findViewById(R.id.img_start);
        imgframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChooseActivity.this, BrowseFrameActivity.class);
                startActivity(i);
            }
        });

        imgalbum = findViewById(R.id.img_album);
        imgalbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad has not finished loading or failed to load, the user goes straight to
                // the quotes screen instead of waiting.
                if (interstitial.isLoaded()) {

                    interstitial.show();
                } else {


                    Intent i = new Intent(ChooseActivity.this, QuotesActivity.class);
                    i.putExtra("category","Alone");
                    i.putExtra("mode","isCategory");
                    startActivity(i);

                }
            }
        });
    }
}
