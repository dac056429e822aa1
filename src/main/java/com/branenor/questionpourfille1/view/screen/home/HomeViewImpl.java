/*
 * Inflates the home layout and turns taps on five buttons into callbacks on every registered
 * HomeView.Listener. Each button maps to one listener method: start to browsing frames, creation
 * to my works, and share, privacy and rate-us to the methods of the same names. Each handler reads
 * getListeners at tap time, so listeners registered after construction still receive clicks.
 */
package com.branenor.questionpourfille1.view.screen.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;

public class HomeViewImpl extends ObservableBaseViewMvc<HomeView.Listener> implements HomeView {

    public HomeViewImpl(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and attaching the root view
        // is left to the caller.
        setRootView(inflater.inflate(R.layout.activity_home, parent, false));

        // The start button leads to browsing frames rather than to an action of its own.
        findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onBrowseFrameMenuClicked();
                }
            }
        });
        findViewById(R.id.btncreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onMyWorksMenuClicked();
                }
            }
        });
        findViewById(R.id.btnshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onShareMenuClicked();
                }
            }
        });
        findViewById(R.id.btnprivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onPrivacyMenuClicked();
                }            }
        });
        findViewById(R.id.rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onRateUsMenuClicked();
                }
            }
        });




    }

    @Override
    public Toolbar getToolbar() {
        // The toolbar is looked up on each call rather than cached in a field.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void bindSliderImages(int[] ids){
        Log.d("ff", "");
    }
}
