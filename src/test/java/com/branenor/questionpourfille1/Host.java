package com.branenor.questionpourfille1;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * The device's part in the tests: external storage and the manifest's content providers, the clock, Dexter's pending request.
 */
public final class Host {

    private Host() {
    }

    /** Sets up the manifest's content providers, as a device does when the app starts. */
    public static void setUpProviders() throws Exception {
        // On a device DCIM is inside external storage, and a new process has no cached FileProvider paths.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        // Cleared after the storage root changes, so FileProvider rebuilds its path roots from the
        // new directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Creates each provider named in the manifest with its own ProviderInfo, as the system
            // does at start.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        // Dexter keeps one request in a static field: a request left by an earlier test blocks every later one.
        Field instance = Class.forName("com.karumi.dexter.Dexter").getDeclaredField("instance");
        instance.setAccessible(true);
        // With the field cleared, each test can start a new permission request.
        instance.set(null, null);
    }

    /** Lets the main looper's clock move while background work (threads, Picasso, Glide) finishes. */
    public static void settle() throws InterruptedException {
        // 15 rounds move the looper clock 3.75 s while giving background threads about 450 ms of
        // real time.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(30);
        }
    }
}
