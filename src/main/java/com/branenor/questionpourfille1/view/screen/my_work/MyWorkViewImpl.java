/*
 * Builds the saved-works screen from four parts: a two-column grid backed by a MyWorksAdapter that
 * places native ad items among the works, a banner ad, a progress bar and an empty placeholder.
 * Item taps arrive from the adapter through MyWorksAdapterImpl.Listener and are relayed to this
 * view's own listeners. bindMyWorks, bindEmptyItem and showProgressBar each show exactly one of
 * the list, the empty container and the progress bar, and hide the other two. When native ads
 * finish loading, the ad manager is handed to the adapter and the grid is redrawn.
 */
package com.branenor.questionpourfille1.view.screen.my_work;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.adapter.InfiniteRecyclerViewAdapter;
import com.branenor.questionpourfille1.controller.adapter.myworks.MyWorksAdapter;
import com.branenor.questionpourfille1.controller.adapter.myworks.MyWorksAdapterImpl;
import com.branenor.questionpourfille1.controller.common.AdapterFactory;
import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.util.PrefManager;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class MyWorkViewImpl extends ObservableBaseViewMvc<MyWorkView.Listener> implements  MyWorkView, MyWorksAdapterImpl.Listener, NativeAdsManager.Listener {

    RecyclerView mListMyWorks;
    MyWorksAdapter mMyWorksAdapter;
    ProgressBar mProgressBar;
    ViewGroup emptyContainer;

    AdView mAdView;
    NativeAdsManager mNativeAdsManager;

    public MyWorkViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.activity_my_work, parent, false));
        emptyContainer = findViewById(R.id.emptyContainer);
        mListMyWorks = findViewById(R.id.listMyWorks);
        mProgressBar = findViewById(R.id.adProgress);

        mAdView = findViewById(R.id.adView);
        // The banner is requested in the constructor, so an ad request goes out every time this
        // screen is built.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Passing this view as the adapter's listener routes item taps into onWorkItemClicked
        // below.
        mMyWorksAdapter = adapterFactory.getMyWorksAdapter(true, this, viewMvcFactory);
        mMyWorksAdapter.setListType(InfiniteRecyclerViewAdapter.LIST_TYPE_STAGGER);
        mMyWorksAdapter.setNativeAdItemInterval(6);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Native ad items take the full row width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 spans, a native ad item returns 2 and takes a whole row, while each work
                // returns 1, so two works sit side by side.
                return mMyWorksAdapter.getItemViewType(position) == InfiniteRecyclerViewAdapter.TYPE_NATIVE_ADS ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        mListMyWorks.setLayoutManager(gridLayoutManager);
        // Declares that adapter changes won't change the RecyclerView's own size, so it can skip
        // re-measuring itself on updates.
        mListMyWorks.setHasFixedSize(true);
        mListMyWorks.setAdapter(mMyWorksAdapter);

    }

    /**
     * Returns true only when the stored SUBSCRIBED value is exactly the string TRUE; the
     * comparison is case-sensitive.
     */
    public boolean checkSUBSCRIBED(){
        PrefManager prefsManager = new PrefManager(getContext());

        String mSubscribed = prefsManager.getString("SUBSCRIBED");
        return mSubscribed.equals("TRUE");
    }

    @Override
    public void bindMyWorks(List<String> imagesList) {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        // Visibility is switched before the list is handed over, and an empty list still shows the
        // grid rather than the empty container.
        mMyWorksAdapter.setMyWorks(imagesList);
    }

    @Override
    public void bindEmptyItem() {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onWorkItemClicked(String imagePath) {
        // Relays each adapter item tap unchanged to this screen's listeners.
        for (Listener listener : getListeners()) {
            listener.onWorkItemClicked(imagePath);
        }
    }

    @Override
    public void onAdsLoaded() {
        // Rebinding every item lets rows that are already on screen pick up the ad manager.
        mMyWorksAdapter.setFBNativeAdManager(mNativeAdsManager);
        mMyWorksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("ff", "");
    }
}
