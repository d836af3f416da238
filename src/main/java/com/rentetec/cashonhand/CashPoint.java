/*
 * Keeps the application context in a static field once the app starts, and uses it for a network
 * check and for one shared Retrofit client that converts JSON with Gson and takes its base URL
 * from a string resource.
 */
package com.rentetec.cashonhand;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CashPoint extends Application {

    private static Context context;
    private static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, context is null and both static helpers below would throw on it.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isNetConnectionAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Retrofit getClient() {
        // Built on the first call only; later calls return the same instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // the callbacks update views: answer on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
