/*
 * Base RecyclerView adapter that mixes native ad rows in among rows supplied by a subclass through
 * getViewHolder, doBindViewHolder, getViewType and getCount. Ads appear only when the network was
 * present at construction and both listadenable and admobadenable are true. Then every
 * (interval+1)th adapter position is an ad, and every other position is mapped back to a data
 * position before the subclass sees it. Ad rows are filled only after setFBNativeAdManager
 * supplies a manager. Binding is skipped entirely unless the mode set through setModeAndNotify is
 * 1.
 */
package com.branenor.questionpourfille1.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.util.PrefManager;
import com.branenor.questionpourfille1.util.Utils;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.Random;

public abstract class InfiniteRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only list type that onBindAdViewHolder checks for; the default of 111 never matches it.
     */
    public static final int LIST_TYPE_STAGGER = 333;

    /**
     * View type reported for ad positions, so subclass view types must not use 900.
     */
    public static final int TYPE_NATIVE_ADS = 900;
    /**
     * With interval 5, five data rows come before each ad.
     */
    public final int defaultaditeminterval = 5;

    private RecyclerView.LayoutManager mLayoutManager;
    private NativeAdsManager mNativeAdsManager;
    private Param mParam;

    private int mListType = 111;
    private boolean isConnected = false;
    private Boolean isAdLoaded = false;
    /**
     * Cache of ads taken from the manager, reused once it holds four.
     */
    private ArrayList<NativeAd> mNativeAdsFB = new ArrayList<NativeAd>();
    private Context mContext;
    /**
     * Any value other than 1 makes onBindViewHolder return without binding.
     */
    private int mCurrentMode = 1;

    private static class Param {
        boolean admobadenable;
        int adItemInterval;
        boolean listadenable;
        RecyclerView.Adapter adapter;
    }

    /**
     * The layout manager is known only after attachment; before that getLayoutManager returns
     * null.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mLayoutManager = recyclerView.getLayoutManager();
    }

    /**
     * Maps a data position to its adapter position. With interval 5, data 4 stays 4 and data 5
     * becomes 6, skipping the ad at 5.
     */
    public final int getPosIfAdEnabled(int position) {
        return (isConnected
                && mParam.listadenable
                && mParam.admobadenable) ?
                (position + (position / mParam.adItemInterval))
                : position;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public InfiniteRecyclerViewAdapter(Context context) {
        this(context, false);
    }

    public InfiniteRecyclerViewAdapter(Context context, boolean listadenable) {
        // Connectivity is checked once here, so the ad layout does not change if the network comes
        // or goes later.
        isConnected = Utils.isNetworkPresent(context);
        mContext = context;
        mParam = new Param();
        mParam.admobadenable = true;
        mParam.listadenable = listadenable;
        mParam.adItemInterval = defaultaditeminterval;
        mParam.adapter = this;

    }

    /**
     * The interval must be positive while ads are enabled, because item counts and positions
     * divide by it. Nothing is refreshed here, so set it before data arrives or refresh
     * afterwards.
     */
    public void setNativeAdItemInterval(int interval) {
        mParam.adItemInterval = interval;
    }

    public void setListType(int listType) {
        mListType = listType;
    }

    public RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        return new NativeAdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_ads, parent, false));
    }

    /**
     * When ads are off, a type of 900 goes to the subclass like any other type.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (isConnected
                && (viewType == TYPE_NATIVE_ADS)
                && mParam.listadenable
                && mParam.admobadenable) ? onCreateAdViewHolder(parent) : getViewHolder(parent, viewType);
    }



    private void onBindAdViewHolder(RecyclerView.ViewHolder holder) {
        if (mListType == LIST_TYPE_STAGGER) {
            GridLayoutManager.LayoutParams staggeredGridParam = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        }

        // Until a manager is set, ad rows are bound but left without ad content.
        if (isAdLoaded) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            adViewHolder.relativelayoutitemimge.setVisibility(View.GONE);
            adViewHolder.rlnativead.setVisibility(View.VISIBLE);
            // Content is added only to an empty container, so a recycled ad row keeps the ad it
            // was first given.
            if (adViewHolder.rlnativead.getChildCount() == 0) {

                // The context is cast to Activity, so this adapter must be built with an Activity.
                LinearLayout adView = (LinearLayout) ((Activity) mContext).getLayoutInflater()
                        .inflate(R.layout.item_admob_native_ad, null);

                MediaView nativeAdMedia =  adView.findViewById(R.id.native_ad_media);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
                TextView nativeAdSocialContext =  adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);
                MediaView nativeAdIcon =  adView.findViewById(R.id.native_ad_icon);



                // Once enough ads are cached, reuse one of them instead of requesting a new one
                final NativeAd nativeAd;
                if(mNativeAdsFB.size() >= 4) {
                    int r = new Random().nextInt(mNativeAdsFB.size());
                    nativeAd = mNativeAdsFB.get(r);
                } else {
                    nativeAd = mNativeAdsManager.nextNativeAd();
                    mNativeAdsFB.add(nativeAd);
                }

                // A null ad leaves the container empty, so the next bind of this row tries again.
                if (nativeAd != null) {
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    // The container is cleared first so that repeated fills never stack options
                    // views.
                    AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, adViewHolder.rlnativead);
                    LinearLayout adChoicesContainer =  adView.findViewById(R.id.ad_choices_container);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);

                    // Only the icon, media and call-to-action views take clicks; the title and
                    // body do not.
                    ArrayList<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);

                    nativeAd.registerViewForInteraction(adViewHolder.itemView,
                            nativeAdMedia, nativeAdIcon, clickableViews);

                    // Once this view is added, the container is no longer empty, which marks the
                    // row as filled for later binds.
                    adViewHolder.rlnativead.addView(adView);
                }
            }

        }

    }

    public abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    public abstract void doBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getViewType(int position);

    public abstract int getCount();

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders left unbound keep whatever content they last showed.
        if(mCurrentMode != 1) {
            return;
        }
        if(isConnected
                && mParam.listadenable
                && mParam.admobadenable
                && getItemViewType(position) == TYPE_NATIVE_ADS) {
            onBindAdViewHolder(holder);
        } else {
            doBindViewHolder(holder, convertAdPosition2OrgPosition(position));
        }
    }

    // Maps an adapter position (ads included) back to the position in the underlying data
    private int convertAdPosition2OrgPosition(int position) {
        // With interval 5, position 6 gives 6 - 7/6 = 5 and position 10 gives 10 - 11/6 = 9, so
        // positions 6 to 10 cover data 5 to 9.
        return (isConnected && mParam.listadenable && mParam.admobadenable) ? (position - ((position + 1) / (mParam.adItemInterval + 1))) : position;
    }

    public int getItemCount() {
        if(isConnected && mParam.listadenable && mParam.admobadenable) {
            int count = getCount();
            // Ten items with interval 5 give 12 rows, with ads at 5 and 11. Four items give 4 rows
            // with no ad, and five items give 6 rows ending with an ad.
            return count + count / mParam.adItemInterval;
        }

        return getCount();
    }

    public int getItemViewType(int position) {
        return (isConnected && mParam.listadenable && mParam.admobadenable && isAdPosition(position)) ? TYPE_NATIVE_ADS : getViewType(convertAdPosition2OrgPosition(position));
    }

    private boolean isAdPosition(int position) {
        // With interval 5, positions 5, 11, 17 and so on are ads.
        return (position + 1) % (mParam.adItemInterval + 1) == 0;
    }

    public void setModeAndNotify(int newMode) {
        mCurrentMode = newMode;
        notifyDataSetChanged();
    }

    /**
     * Holder for an ad row. When the user is subscribed, its image layout is hidden as soon as it
     * is created.
     */
    private class NativeAdViewHolder  extends RecyclerView.ViewHolder {
        NativeAdLayout rlnativead;
        RelativeLayout relativelayoutitemimge;

        NativeAdViewHolder(View itemView) {
            super(itemView);
            rlnativead = itemView.findViewById(R.id.rl_native_ad);
            relativelayoutitemimge = itemView.findViewById(R.id.relative_layout_item_imge);

            if (checkSUBSCRIBED()){
                relativelayoutitemimge.setVisibility(View.GONE);
            }
        }
    }


    public void setFBNativeAdManager(NativeAdsManager nativeAdManager) {
        mNativeAdsManager = nativeAdManager;
        // Nothing is refreshed here, so ad rows already on screen fill only when they are next
        // bound.
        isAdLoaded = true;
    }

    public boolean checkSUBSCRIBED() {

        PrefManager prefManager = new PrefManager(mContext);
        String is_premium = prefManager.getString("SUBSCRIBED");

        // Only the exact string "TRUE" counts as subscribed; any other stored value means not
        // subscribed.
        if (is_premium.equals("TRUE")) {
            return true;
        } else {
            return false;
        }

    }
}
