package com.cyrazo.cleancity;

import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

/**
 * Android's HttpURLConnection is OkHttp's. Under Robolectric the JDK's serves URLs instead, and it
 * fails a GET that is set to chunked streaming mode, as the Facebook SDK sets each Graph request.
 * install() hands URL connections to OkHttp's, as on Android, once per JVM.
 */
public final class AndroidHttp {
    private static boolean installed;

    private AndroidHttp() {
    }

    public static synchronized void install() {
        if (!installed) {
            URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
            installed = true;
        }
    }
}
