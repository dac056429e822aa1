/*
 * Activity base that tells subclasses about connectivity changes through onNetworkStateChanged.
 * The receiver is created in onCreate, registered in onStart and unregistered in onStop, so
 * callbacks come only while the activity is started. On each CONNECTIVITY_ACTION broadcast it asks
 * ConnectivityManager for the active network and reports true only when one exists and is
 * connected. Failures to register or unregister are logged and swallowed.
 */
package com.branenor.questionpourfille1.controller.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

public abstract class InternetCheckingActivity extends BaseActivity {

    private NetworkChangeReceiver mNetworkChangeReceiver;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onStart registers it, and the same instance must reach
        // unregisterReceiver for unregistering to work.
        mNetworkChangeReceiver=new NetworkChangeReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerNetworkReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        try {
            registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }catch (Exception e){
            Log.d("sd","sd");
        }


    }

    private void unregisterNetworkReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch keeps onStop from crashing, for example after a failed registration.
            unregisterReceiver(mNetworkChangeReceiver);
        }catch (Exception e){
            Log.d("sd","sd");
        }

    }

    /**
     * Gets false both when there is no active network and when the active one is not connected.
     */
    public abstract void onNetworkStateChanged(boolean networkState);

    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged(checkInternet(context));
        }

        public boolean checkInternet(Context context) {
            // A new helper per broadcast; no network state is kept between calls.
            ServiceManager serviceManager = new ServiceManager(context);
            //noinspection RedundantIfStatement
            if (serviceManager.isNetworkAvailable()) {
                return true;
            } else {
                return false;
            }
        }

        private class ServiceManager {

            Context context;


            public ServiceManager(Context base) {

                this.context = base;

            }


            public boolean isNetworkAvailable() {

                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // A null NetworkInfo means there is no active network, so the result is false.
                return networkInfo != null && networkInfo.isConnected();

            }


        }


    }

}
