/*
 * Builds the frame-browsing screen: a banner ad, a progress bar and a two-column grid whose
 * adapter holds frames and has a native-ad interval of 6. Item taps travel from the adapter into
 * onFrameItemClicked, which forwards them to every registered screen listener. bindFrames and
 * showProgressBar swap visibility between the grid and the progress bar, and the ad-load callback
 * refreshes the adapter.
 */
package com.branenor.questionpourfille1.view.screen.browse_frame;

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
import com.branenor.questionpourfille1.controller.adapter.frames.BrowseFrameAdapter;
import com.branenor.questionpourfille1.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.branenor.questionpourfille1.controller.common.AdapterFactory;
import com.branenor.questionpourfille1.controller.common.ViewMvcFactory;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.util.PrefManager;
import com.branenor.questionpourfille1.view.common.ObservableBaseViewMvc;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class BrowseFrameViewImpl extends ObservableBaseViewMvc<BrowseFrameView.Listener> implements BrowseFrameView, BrowseFrameAdapterImpl.Listener, NativeAdsManager.Listener
{

    private RecyclerView mListFrames;
    private ProgressBar mProgressBar;
    public BrowseFrameAdapter mBrowseFrameAdapter;
    AdView mAdView;
    private NativeAdsManager mNativeAdsManager;

    public BrowseFrameViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory)
    {
        setRootView(inflater.inflate(R.layout.activity_browse_frame, parent, false));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request goes out as soon as the view is built, before any frames are bound.
        mAdView.loadAd(adRequest);


        mListFrames = findViewById(R.id.listFrame);
        mProgressBar = findViewById(R.id.adProgress);

        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter( true , this,viewMvcFactory);
        mBrowseFrameAdapter.setListType(InfiniteRecyclerViewAdapter.LIST_TYPE_STAGGER);
        mBrowseFrameAdapter.setNativeAdItemInterval(6);


        // Two spans per row; the lookup below gives each frame one span and each native ad item
        // the full row. For example, with frames at positions 0 and 1 and an ad at 2, the rows are
        // [0,1], then [2] alone.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                //check ViewType for each item, if it is a native item, then span size is the same as span count
                int viewType = mBrowseFrameAdapter.getItemViewType(position);
                if (viewType == InfiniteRecyclerViewAdapter.TYPE_NATIVE_ADS)
                {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        mListFrames.setLayoutManager(gridLayoutManager);

        // Declares the list's own size independent of its content, so adapter changes do not force
        // the RecyclerView itself to be measured again.
        mListFrames.setHasFixedSize(true);
        mListFrames.setAdapter(mBrowseFrameAdapter);

    }

    public boolean checkSUBSCRIBED()
    {
        PrefManager prefManager=new PrefManager(getContext());
        // Case-sensitive match: only the exact stored string "TRUE" counts, and a new PrefManager
        // is made on each call.
        return prefManager.getString("SUBSCRIBED").equals("TRUE");
    }


    @Override
    public void bindFrames(List<Frame> frames)
    {
        // Hides the progress bar before the adapter gets the list, the inverse of showProgressBar.
        mProgressBar.setVisibility(View.GONE);
        mListFrames.setVisibility(View.VISIBLE);
        mBrowseFrameAdapter.setFrames(frames);
    }

    @Override
    public void bindEmptyView()
    {
        // Only logs; the current visibility of the grid and the progress bar is left as it was.
        Log.d("ff","");
    }

    @Override
    public void showProgressBar()
    {
        mListFrames.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public Toolbar getToolbar()
    {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onFrameItemClicked(Frame frame, int position)
    {
        for (BrowseFrameView.Listener listener : getListeners()){
            listener.onFrameItemClicked(frame, position);
        }
    }


    @Override
    public void onAdsLoaded()
    {
        // Hands the native ads manager to the adapter and redraws every item so ad slots can
        // render.
        mBrowseFrameAdapter.setFBNativeAdManager(mNativeAdsManager);
        mBrowseFrameAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAdError(AdError adError)
    {
        Log.d("ff","");
    }


    @Override
    public void notifyDatasetChanged()
    {
        mBrowseFrameAdapter.notifyDataSetChanged();
    }
}
