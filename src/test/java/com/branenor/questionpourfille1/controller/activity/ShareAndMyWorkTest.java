/*
 * Robolectric tests for saved images: ShareActivity sharing one through a content URI,
 * MyWorkActivity listing saved images newest first or showing an empty view, and deleting an image
 * from ShareActivity so the list shrinks. save() writes a small red JPEG, named by a millisecond
 * number, into the DCIM "Question pour fille" folder. clickItem() taps a row's container and
 * returns the intent it started. Host.setUpProviders() is called before anything that resolves the
 * app's content URIs.
 */
package com.branenor.questionpourfille1.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.Host;
import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareAndMyWorkTest {

    /**
     * The file is named millis plus ".jpg", e.g. 1700000000000L gives "1700000000000.jpg". Listing
     * order is expected to follow this number.
     */
    private File save(long millis) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Question pour fille");
        // The result of mkdirs is ignored because the folder may already exist from an earlier
        // save in the same test.
        dir.mkdirs();
        File f = new File(dir, millis + ".jpg");
        // A 40x30 bitmap filled red gives the JPEG real bytes that the share test compares later.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private Intent clickItem(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.listMyWorks);
        // The click goes to R.id.container inside the row, not to the row itself. The position
        // must be laid out or the holder is null.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void shareSendsImageThroughFileProvider() throws Exception {
        Host.setUpProviders();
        File img = save(1700000000000L);
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra(AppConstants.IMAGE_LOCATION, img.getPath())).setup().get();
        // Opened without FROM_MY_WORKS, the delete button is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.btnDelete).getVisibility());
        s.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must use the content scheme and the app's provider authority, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.branenor.questionpourfille1.provider", uri.getAuthority());
        // Reading the URI through the resolver must return the file's exact bytes, which shows the
        // provider maps back to the saved image.
        try (InputStream in = s.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(img.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void myCreationsListsNewestFirstAndOpensShare() throws Exception {
        Host.setUpProviders();
        File older = save(1700000000000L);
        // Five seconds later than older, so it is expected to be listed first.
        File newer = save(1700000005000L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btncreation).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(MyWorkActivity.class.getName(), i.getComponent().getClassName());
        MyWorkActivity w = Robolectric.buildActivity(MyWorkActivity.class, i).setup().get();
        // Lets the background listing deliver before the RecyclerView is read.
        Host.settle();
        RecyclerView list = w.findViewById(R.id.listMyWorks);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(((ImageView) first.findViewById(R.id.preview)).getDrawable());
        Intent share = clickItem(w, 0);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Position 0 is newer because 1700000005000 is greater than 1700000000000.
        assertEquals(newer.getAbsolutePath(), share.getStringExtra(AppConstants.IMAGE_LOCATION));
        // This flag is set only when opening from My creations; the delete test relies on it to
        // show btnDelete.
        assertTrue(share.getBooleanExtra(AppConstants.FROM_MY_WORKS, false));
        assertEquals(older.getAbsolutePath(), clickItem(w, 1).getStringExtra(AppConstants.IMAGE_LOCATION));
    }

    @Test
    public void myCreationsEmptyShowsEmptyView() throws Exception {
        // No image is saved in this test, so the listing is expected to be empty.
        MyWorkActivity w = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        Host.settle();
        assertEquals(View.VISIBLE, w.findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.listMyWorks).getVisibility());
    }

    @Test
    public void deleteRemovesFileAndListing() throws Exception {
        Host.setUpProviders();
        File keep = save(1700000000000L);
        File gone = save(1700000005000L);
        ActivityController<MyWorkActivity> c = Robolectric.buildActivity(MyWorkActivity.class).setup();
        Host.settle();
        // Position 0 is the newer file, gone, so the deletion below must remove it and leave keep.
        Intent i = clickItem(c.get(), 0);
        // Pauses and stops MyWorkActivity as if ShareActivity covered it, so the later restart and
        // resume can trigger a reload.
        c.pause().stop();
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, i).setup().get();
        s.findViewById(R.id.btnDelete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView delete = d.findViewById(R.id.btnNeutral);
        assertEquals("Delete", delete.getText().toString());
        delete.performClick();
        assertFalse(gone.exists());
        assertTrue(keep.exists());
        // Confirming the delete also finishes ShareActivity.
        assertTrue(s.isFinishing());
        // On return, the list must be read again from disk and show one item, not a cached list of
        // two.
        c.restart().resume();
        Host.settle();
        RecyclerView list = c.get().findViewById(R.id.listMyWorks);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(keep.getAbsolutePath(), clickItem(c.get(), 0).getStringExtra(AppConstants.IMAGE_LOCATION));
    }
}
