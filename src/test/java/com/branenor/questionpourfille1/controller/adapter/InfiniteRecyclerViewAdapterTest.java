/*
 * Robolectric tests for how BrowseFrameAdapter, an InfiniteRecyclerViewAdapter, places native ad
 * slots among frames depending on whether a network is present. adapter() builds
 * BrowseFrameActivity, takes the adapter from its listFrame list and replaces its data with 13
 * frames. bind() creates and binds a holder for one position directly. clicked() taps a bound row
 * and reads the frame stored in AppConstants.SELECTED_FRAME. The frames field is filled by
 * adapter(), so each test calls it once.
 */
package com.branenor.questionpourfille1.controller.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.Host;
import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.activity.BrowseFrameActivity;
import com.branenor.questionpourfille1.controller.adapter.frames.BrowseFrameAdapter;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.util.AppConstants;
import com.branenor.questionpourfille1.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfiniteRecyclerViewAdapterTest {
    /**
     * Filled by adapter(); clicked frames are compared by identity against these entries.
     */
    private final List<Frame> frames = new ArrayList<>();
    /**
     * Set by adapter(); bind() uses it as the parent for new holders.
     */
    private RecyclerView list;

    private BrowseFrameAdapter adapter() throws Exception {
        Host.setUpProviders();
        BrowseFrameActivity a = Robolectric.buildActivity(BrowseFrameActivity.class).setup().get();
        Host.settle();
        list = a.findViewById(R.id.listFrame);
        for (int i = 0; i < 13; i++) {
            Frame f = new Frame();
            // Type 2 is the view type the tests expect for frame rows.
            f.setType(2);
            f.setDrawableId(R.drawable.frame1);
            frames.add(f);
        }
        BrowseFrameAdapter adapter = (BrowseFrameAdapter) list.getAdapter();
        adapter.setFrames(frames);
        return adapter;
    }

    private RecyclerView.ViewHolder bind(BrowseFrameAdapter ad, int position) {
        // The holder is created for the view type at that position, so an ad position gets an ad
        // holder.
        RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        return h;
    }

    private Frame clicked(BrowseFrameAdapter ad, int position) {
        bind(ad, position).itemView.findViewById(R.id.container).performClick();
        return AppConstants.SELECTED_FRAME;
    }

    @Test
    public void onlineAddsAdSlotEverySixItems() throws Exception {
        assertTrue(Utils.isNetworkPresent(RuntimeEnvironment.getApplication()));
        BrowseFrameAdapter ad = adapter();
        // With a network there is one ad slot per six frames: 13 frames give 13 / 6 = 2 slots, so
        // 15 items in total.
        assertEquals(13 + 13 / 6, ad.getItemCount());
        // Layout with ads: positions 0 to 5 are frames 0 to 5, 6 is an ad, 7 to 12 are frames 6 to
        // 11, 13 is an ad, and 14 is frame 12.
        assertEquals(InfiniteRecyclerViewAdapter.TYPE_NATIVE_ADS, ad.getItemViewType(6));
        assertEquals(InfiniteRecyclerViewAdapter.TYPE_NATIVE_ADS, ad.getItemViewType(13));
        assertEquals(2, ad.getItemViewType(7));
        // An ad row has no container view, so it cannot select a frame.
        assertNull(bind(ad, 6).itemView.findViewById(R.id.container));
        // Each ad slot before a position shifts the frame index down by one: position 5 gives
        // frame 5, 7 gives 6, and 14 gives 12.
        assertSame(frames.get(5), clicked(ad, 5));
        assertSame(frames.get(6), clicked(ad, 7));
        assertSame(frames.get(12), clicked(ad, 14));
    }

    @Test
    public void offlineHasNoAdSlot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network and disabling Wi-Fi turns the network check off. The assert
        // below confirms that before the adapter is built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        assertFalse(Utils.isNetworkPresent(app));
        BrowseFrameAdapter ad = adapter();
        assertEquals(13, ad.getItemCount());
        for (int i = 0; i < 13; i++) {
            assertEquals(2, ad.getItemViewType(i));
        }
        // Without ads, position 6 maps straight to frame 6.
        assertSame(frames.get(6), clicked(ad, 6));
    }
}
