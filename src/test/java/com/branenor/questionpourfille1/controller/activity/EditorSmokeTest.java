package com.branenor.questionpourfille1.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.branenor.questionpourfille1.Host;
import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.sticker.StickerView;
import com.branenor.questionpourfille1.util.AppConstants;
import com.branenor.questionpourfille1.model.pojo.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorSmokeTest {
    @Test
    public void pickAndSave() throws Exception {
        Host.setUpProviders();
        Frame frame = new Frame();
        frame.setDrawableId(R.drawable.frame1);
        frame.setType(2);
        AppConstants.SELECTED_FRAME = frame;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrameEditingActivity activity = Robolectric.buildActivity(FrameEditingActivity.class).setup().get();
        Host.settle();
        StickerView content = activity.findViewById(R.id.sticker_view);
        System.out.println("content " + content.getWidth() + "x" + content.getHeight());
        android.widget.ImageView fg = activity.findViewById(R.id.foreground);
        System.out.println("fg drawable " + fg.getDrawable());

        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }

        activity.findViewById(R.id.btnPickImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNeutral).performClick();
        Host.settle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        System.out.println("pick " + pick);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.settle();
        System.out.println("current " + content.getCurrentSticker());

        activity.findViewById(R.id.btnSaveImage).performClick();
        Host.settle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        System.out.println("share " + share + " " + (share == null ? "" : share.getStringExtra(AppConstants.IMAGE_LOCATION)));
        String path = share.getStringExtra(AppConstants.IMAGE_LOCATION);
        Bitmap saved = BitmapFactory.decodeFile(path);
        System.out.println("saved " + saved.getWidth() + "x" + saved.getHeight() + " center " + Integer.toHexString(saved.getPixel(saved.getWidth()/2, saved.getHeight()/2)) + " corner " + Integer.toHexString(saved.getPixel(5,5)));
    }
}
