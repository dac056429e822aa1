/*
 * Lists saved images from a named folder under the public DCIM directory, newest first, and passes
 * their absolute paths to registered listeners. loadWorks starts a thread running loadMyWorks,
 * which rebuilds imageList through loadAllImages and getAllFiles and then posts one callback per
 * listener to a Handler bound to the looper of the thread that created the task.
 */
package com.branenor.questionpourfille1.model;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class MyWorkTask extends ObservableTask<MyWorkTask.Listener> {
    List<String> imageList;
    String folderName, imageFormat;
    private Handler mHandler = new Handler(Looper.myLooper());

    /**
     * imageFormat is matched literally as the file-name suffix after the digits of each saved
     * image.
     */
    public MyWorkTask(String folderName, String imageFormat) {
        this.folderName = folderName;
        this.imageFormat = imageFormat;
    }


    public void loadWorks() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadMyWorks();
            }
        }).start();
    }

    /**
     * Synchronized so concurrent loads can't clear and fill imageList at once; every listener
     * receives this same list object, which the next load clears and refills.
     */
    public synchronized void loadMyWorks() {

        loadAllImages(folderName);

        for (final Listener listener : getListeners()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (imageList == null || imageList.isEmpty()) {
                        listener.onEmptyWorks();
                    } else {
                        listener.onWorkItemLoaded(imageList);
                    }
                }
            });
        }
    }

    private void loadAllImages(String folderName) {
        File allImages = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), folderName);

        try {
            // Creates the folder when absent so that the first listing has a folder to read.
            allImages.mkdirs();
        } catch (Exception e) {
            Log.d("sd", "");
        }
        if (imageList == null) {
            imageList = new ArrayList<>();
        } else {
            imageList.clear();
        }

        for (File file : getAllFiles(allImages)) {
            imageList.add(file.getAbsolutePath());
        }
    }

    /**
     * Example: with imageFormat ".jpg", "12345.jpg" is kept while "photo.jpg" and "123.png" are
     * skipped.
     */
    private List<File> getAllFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // null when the folder is missing or can't be read
        String[] names = parentDir.list();
        if (names != null) {
            for (String name : names) {
                // only the saved images, named <millis><imageFormat>
                if (name.matches("\\d+" + Pattern.quote(imageFormat))) {
                    inFiles.add(new File(parentDir, name));
                }
            }
        }
        // Newest first: file names start with a timestamp in milliseconds.
        Collections.sort(inFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // The digits before the suffix are parsed as milliseconds; f2 is compared with f1
                // so larger timestamps sort first, putting 200.jpg before 100.jpg.
                Date date1 = new Date(Long.parseLong(f2.getName().substring(0, f2.getName().indexOf(imageFormat))));
                Date date2 = new Date(Long.parseLong(f1.getName().substring(0, f1.getName().indexOf(imageFormat))));
                return date1.compareTo(date2);
            }
        });
        return inFiles;
    }

    private void post(final Runnable runnable) {
        mHandler.post(runnable);
    }

    public interface Listener {
        void onEmptyWorks();

        void onWorkItemLoaded(List<String> list);

    }
}
