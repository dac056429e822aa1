/*
 * Robolectric tests for the frame grid, reached as a user would through ChooseActivity's start
 * image. They check that the grid lists every entry of R.array.frames and that a click opens the
 * editor with that frame stored in AppConstants.SELECTED_FRAME. They also check that a locked
 * frame offers an ad instead, and that the up button closes the screen.
 */
package com.branenor.questionpourfille1.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.Host;
import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.model.pojo.Frame;
import com.branenor.questionpourfille1.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseFrameActivityTest {

    /**
     * Providers are set up first. The intent sent by img_start must target this screen, and the
     * screen is then built from that same intent. The final settle gives the previews time to
     * load.
     */
    private BrowseFrameActivity open() throws Exception {
        Host.setUpProviders();
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        choose.findViewById(R.id.img_start).performClick();
        Intent i = shadowOf(choose).getNextStartedActivity();
        assertEquals(BrowseFrameActivity.class.getName(), i.getComponent().getClassName());
        BrowseFrameActivity a = Robolectric.buildActivity(BrowseFrameActivity.class, i).setup().get();
        Host.settle();
        return a;
    }

    @Test
    public void gridOfFramesOpensEditorWithClickedFrame() throws Exception {
        BrowseFrameActivity a = open();
        RecyclerView list = a.findViewById(R.id.listFrame);
        TypedArray frames = a.getResources().obtainTypedArray(R.array.frames);
        assertEquals(frames.length(), list.getAdapter().getItemCount());
        // Using the last position checks that the list binds every item to the end and that the
        // final item shows a preview.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(frames.length() - 1);
        assertNotNull(((ImageView) last.itemView.findViewById(R.id.preview)).getDrawable());
        last.itemView.findViewById(R.id.container).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(FrameEditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(frames.getResourceId(frames.length() - 1, 0), AppConstants.SELECTED_FRAME.getDrawableId());
        frames.recycle();
    }

    @Test
    public void lockedFrameOffersAdThatIsNotLoaded() throws Exception {
        BrowseFrameActivity a = open();
        Frame locked = new Frame();
        locked.setLocked(true);
        // Cleared first, so the null check below proves the locked click stored no frame.
        AppConstants.SELECTED_FRAME = null;
        a.onFrameItemClicked(locked, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(AppConstants.SELECTED_FRAME);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView watch = d.findViewById(R.id.btnNeutral);
        assertEquals("Watch", watch.getText().toString());
        watch.performClick();
        assertFalse(d.isShowing());
        // No ad has loaded in the test, so Watch closes the dialog and shows the not-loaded toast.
        assertEquals(a.getString(R.string.toast_reward_ad_not_loaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upFinishes() throws Exception {
        BrowseFrameActivity a = open();
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }
}
