/*
 * Robolectric tests that build HomeActivity, check its toolbar and five labelled buttons, check
 * the intent each button starts, and check the exit confirmation dialog on back. home() gives each
 * test a fresh activity that has run its full lifecycle. click() presses a view and returns the
 * next start Robolectric recorded, so a test reads the intent without launching anything. The
 * start test then builds ChooseActivity from that intent and checks its two choices and its ad
 * frame.
 */
package com.branenor.questionpourfille1.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.branenor.questionpourfille1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Application id that the share text and the store link are expected to end with; a changed id
     * breaks both tests.
     */
    private static final String PKG = "com.branenor.questionpourfille1";

    private HomeActivity home() {
        // setup() runs create, start, resume and makes the activity visible, which isShown() needs
        // in order to return true.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Intent click(HomeActivity a, int id) {
        a.findViewById(id).performClick();
        // Returns the oldest recorded start, or null if the click started nothing, in which case
        // the caller's next getAction() throws.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsToolbarAndFiveButtons() {
        HomeActivity a = home();
        Toolbar t = a.findViewById(R.id.toolbar);
        assertTrue(t.isShown());
        assertEquals("Question pour fille", t.getTitle().toString());
        // ids and texts are parallel arrays, so index i in one must match index i in the other,
        // e.g. R.id.rateus pairs with "Rate us".
        int[] ids = {R.id.btnstart, R.id.btncreation, R.id.btnshare, R.id.btnprivacy, R.id.rateus};
        String[] texts = {"Start", "My creations", "Share", "Privacy", "Rate us"};
        for (int i = 0; i < ids.length; i++) {
            TextView b = a.findViewById(ids[i]);
            assertTrue(b.isShown());
            assertEquals(texts[i], b.getText().toString());
        }
    }

    @Test
    public void shareSendsAppLinkThroughChooser() {
        HomeActivity a = home();
        Intent chooser = click(a, R.id.btnshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser intent wraps the actual send intent in EXTRA_INTENT, so the action, type and
        // text are read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected text is share_msg with the package name appended directly, with no
        // separator.
        assertEquals(a.getString(R.string.share_msg) + PKG, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStorePage() {
        Intent i = click(home(), R.id.rateus);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + PKG, i.getDataString());
    }

    @Test
    public void privacyOpensPolicyUrl() {
        HomeActivity a = home();
        Intent i = click(a, R.id.btnprivacy);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(a.getString(R.string.privacy_policy_url), i.getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActivity a = home();
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // "No" sits on btnPositive; clicking it must close the dialog and leave the activity
        // running.
        assertEquals("No", ((TextView) d.findViewById(R.id.btnPositive)).getText().toString());
        d.findViewById(R.id.btnPositive).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        // A second back press shows a new dialog, so the latest dialog is fetched again rather
        // than reusing d.
        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        assertEquals("Yes", ((TextView) d.findViewById(R.id.btnNeutral)).getText().toString());
        d.findViewById(R.id.btnNeutral).performClick();
        // "Yes" on btnNeutral is what finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void startOpensChooseWithBothChoicesAndAd() {
        Intent i = click(home(), R.id.btnstart);
        assertEquals(ChooseActivity.class.getName(), i.getComponent().getClassName());
        // The intent captured from HomeActivity is delivered to ChooseActivity unchanged, so the
        // screen sees exactly the extras HomeActivity set.
        ChooseActivity c = Robolectric.buildActivity(ChooseActivity.class, i).setup().get();
        assertTrue(c.findViewById(R.id.img_start).isShown());
        assertTrue(c.findViewById(R.id.img_album).isShown());
        FrameLayout ad = c.findViewById(R.id.native_frame);
        // The ad frame must hold exactly one child, and that child must be a Facebook AdView.
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
