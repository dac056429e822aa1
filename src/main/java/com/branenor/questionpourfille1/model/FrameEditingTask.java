/*
 * Saves a view's current picture to a file. The view is drawn into a bitmap on the calling thread,
 * and a new thread compresses the bitmap to disk. The media scanner is then told about the file,
 * and each registered listener gets onFileSaved on the Handler's thread.
 */
package com.branenor.questionpourfille1.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameEditingTask extends ObservableTask<FrameEditingTask.Listener> {
    /**
     * The Handler is tied to the looper of the thread that creates the task, so listener calls
     * arrive on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    // The view is drawn on the calling (main) thread; the file is written in the background.
    public void saveFile(final Context context, final File file, final View view) {
        // The view must be laid out first: a zero width or height makes createBitmap throw.
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new Thread(new Runnable() {
            @Override
            public void run() {
                writeImage(context, file, bitmap);
            }
        }).start();
    }

    /**
     * synchronized makes overlapping saves write one at a time.
     */
    private synchronized void writeImage(Context context, final File file, Bitmap bitmap) {
        // The file's extension names the format.
        Bitmap.CompressFormat format = file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e("FrameEditingTask", "could not write " + file, e);
            // If the write fails, nothing is scanned and no listener is called.
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);

        for (final Listener listener : getListeners()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFileSaved(file);
                }
            });
        }
    }

    public interface Listener {
        void onFileSaved(File file);
    }
}
