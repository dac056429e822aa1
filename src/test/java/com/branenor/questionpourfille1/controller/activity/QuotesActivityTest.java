/*
 * Robolectric tests that follow the quote flow from ChooseActivity's album image through
 * QuotesActivity's list into MakerActivity, and test MakerActivity's emoji bottom sheet. Each step
 * builds the next activity from the intent the previous one started, so the extras asserted on are
 * the ones that screen reads. Host.settle() follows every action that commits fragments or posts
 * work, before the result is inspected. The emoji test also reads MakerActivity's static txt_emoji
 * field and checks it points at the current activity's view.
 */
package com.branenor.questionpourfille1.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.Host;
import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.util.ActionBottomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {

    @Test
    public void albumListsCategoryQuotesAndOpensMaker() {
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        choose.findViewById(R.id.img_album).performClick();
        Intent i = shadowOf(choose).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), i.getComponent().getClassName());
        // The album click is expected to carry category "Alone" and mode "isCategory".
        // QuotesActivity then shows the category as its title and lists the matching string array.
        assertEquals("Alone", i.getStringExtra("category"));
        assertEquals("isCategory", i.getStringExtra("mode"));
        QuotesActivity q = Robolectric.buildActivity(QuotesActivity.class, i).setup().get();
        assertEquals("Alone", q.getSupportActionBar().getTitle().toString());
        // The expected quotes come from R.array.Alone, so the count check follows the array's
        // length. Using index 2 requires at least three entries.
        String[] quotes = q.getResources().getStringArray(R.array.Alone);
        ListView list = q.findViewById(R.id.list_quotes);
        assertEquals(quotes.length, list.getAdapter().getCount());
        assertEquals(quotes[2], list.getAdapter().getItem(2));
        // Tapping row 2 must start MakerActivity with that row's quote, which then appears in
        // txt_quote.
        shadowOf(list).performItemClick(2);
        Intent m = shadowOf(q).getNextStartedActivity();
        assertEquals(MakerActivity.class.getName(), m.getComponent().getClassName());
        MakerActivity maker = Robolectric.buildActivity(MakerActivity.class, m).setup().get();
        assertEquals(quotes[2], ((TextView) maker.findViewById(R.id.txt_quote)).getText().toString());
    }

    @Test
    public void pickedEmojiShowsInMaker() throws Exception {
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<MakerActivity> controller = Robolectric.buildActivity(MakerActivity.class,
                new Intent().putExtra("quote", "q")).setup();
        MakerActivity maker = controller.get();
        maker.findViewById(R.id.txt_emoji).performClick();
        // Lets the fragment transaction commit, so findFragmentByTag can find the sheet.
        Host.settle();
        DialogFragment sheet = (DialogFragment) maker.getSupportFragmentManager()
                .findFragmentByTag(ActionBottomDialogFragment.TAG);
        assertTrue(sheet.getDialog().isShowing());
        String[] emojis = maker.getResources().getStringArray(R.array.emojis);
        RecyclerView grid = sheet.getDialog().findViewById(R.id.recycler_view_emoji);
        assertEquals(emojis.length, grid.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only returns holders that are laid out, so position 3
        // must fit in the first screen of the grid or this is null.
        TextView item = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txt_names);
        assertEquals(emojis[3], item.getText().toString());
        item.performClick();
        Host.settle();
        // The static txt_emoji must receive the pick and must be the same view as in the current
        // activity.
        assertEquals(emojis[3], MakerActivity.txt_emoji.getText().toString());
        assertSame(maker.findViewById(R.id.txt_emoji), MakerActivity.txt_emoji);
        // After a pick the sheet must be removed from the fragment manager, not just hidden.
        assertNull(maker.getSupportFragmentManager().findFragmentByTag(ActionBottomDialogFragment.TAG));
        // the screen is recreated (a rotation) while the sheet shows: the sheet comes back and still works
        maker.findViewById(R.id.txt_emoji).performClick();
        Host.settle();
        // recreate() destroys and rebuilds the activity as a rotation would. The restored sheet's
        // click must then reach the new activity's txt_emoji, not the destroyed one.
        maker = controller.recreate().get();
        Host.settle();
        sheet = (DialogFragment) maker.getSupportFragmentManager().findFragmentByTag(ActionBottomDialogFragment.TAG);
        grid = sheet.getDialog().findViewById(R.id.recycler_view_emoji);
        grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.txt_names).performClick();
        Host.settle();
        // Reads from the recreated activity's own view to prove the pick landed there.
        assertEquals(emojis[5], ((TextView) maker.findViewById(R.id.txt_emoji)).getText().toString());
    }
}
