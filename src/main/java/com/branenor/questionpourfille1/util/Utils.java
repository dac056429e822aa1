/*
 * Static helpers for sharing an image to other apps, picking a random list element and checking
 * connectivity. `filterByPackageName` narrows a share `Intent` to the first resolving app whose
 * package starts with a prefix. `shareMessenger` builds an image share from a `FileProvider` URI
 * and launches it through a chooser. `Share_id1` holds drawable resource ids for share icons.
 */
package com.branenor.questionpourfille1.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.branenor.questionpourfille1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Utils {


    public static int[] Share_id1 = {R.drawable.ic_share_black, R.drawable.ic_whatsapp, R.drawable.ic_facebook,
            R.drawable.ic_instagram, R.drawable.ic_twitter, R.drawable.ic_snapchat,
            R.drawable.ic_linkedin, R.drawable.ic_messenger, R.drawable.ic_pinterest,
            R.drawable.ic_googleplus, R.drawable.ic_gmail, R.drawable.ic_tumblr};


    /**
     * Filter intent by package name
     *
     * @param context           Activity context
     * @param shareIntent       Share Intent
     * @param packageStartsWith package name prefix
     * @return true if success returns true
     */
    public static boolean filterByPackageName(Context context, Intent shareIntent, String packageStartsWith) {
        // Asks `PackageManager` for every activity that can handle this intent, with no extra
        // flags.
        List<ResolveInfo> resInfos = context.getPackageManager()
                .queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo info : resInfos) {
                // The package name is lowercased before the prefix test, so the prefix must be
                // lowercase to match. The first match in the returned order wins.
                if (info.activityInfo.packageName.toLowerCase().startsWith(packageStartsWith)) {
                    // Restricting the intent to this package makes it go straight to that app; the
                    // caller then starts it.
                    shareIntent.setPackage(info.activityInfo.packageName);
                    return true;
                }
            }
        }
        return false;
    }


    public static void shareMessenger(Context context, File path, String packageName) {
        // The authority is the app's package name plus ".provider". `getUriForFile` throws
        // `IllegalArgumentException` unless a `FileProvider` with that authority covers the file's
        // directory.
        Uri imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", path);
        Intent shareIntent = new Intent(Intent.ACTION_VIEW);
        shareIntent.setType("image/*");
        // This replaces the `ACTION_VIEW` given to the constructor, so the intent is sent as
        // `ACTION_SEND`.
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The shared text is the `share_msg` string followed directly by this app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg) + context.getPackageName());
        // An empty `packageName` leaves the chooser open to every app that accepts the share.
        if (!packageName.equalsIgnoreCase("")) {
            shareIntent.setPackage(packageName);
        }
        // The receiving app gets temporary read access to the content URI; without this it could
        // not open the image.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share images..."));
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, "Please Install App", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This function returns a randomly selected element of an arrayList.
     *
     * @param list the list of elements from where you want to take a random one.
     * @return the randomly chosen element of the array.
     */
    public static <T> T getRandomElement(ArrayList<T> list) {
        // `nextInt` throws `IllegalArgumentException` when the size is 0, so the list must be
        // non-empty.
        int randomIndex = new Random().nextInt(list.size());
        return list.get(randomIndex);
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkPresent(Context context) {
        boolean result = false;
        try {
            ConnectivityManager con_manager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (con_manager != null) {

                NetworkInfo networkInfo = con_manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // A connecting network counts as present, not only a fully connected one.
                    result = networkInfo.isConnectedOrConnecting();
                }
            }

            // Fallback: the network is treated as present if Wi-Fi is enabled and the Wi-Fi
            // network state is CONNECTED.
            if (!result) {
                NetworkInfo networkInfo = con_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State wifiState = networkInfo.getState();
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                result = (wifiManager.isWifiEnabled() && wifiState.toString().equalsIgnoreCase("CONNECTED"));
            }
        } catch (Exception e) {
            // Any exception in the checks above, including a null service or null `NetworkInfo`,
            // ends here, and the method returns false.
            Log.e("Network Avail Error", e.getMessage());
        }

        return result;
    }
}
