package com.sydarex.emoji.keyboard.theme.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

public class ThemeUtils
{
    /**
     * Receives the remote configuration and keeps its body in the app's preferences, so that it
     * outlives the splash. A failed fetch leaves what was kept before.
     */
    public static class ConfigResponseHandler extends AsyncHttpResponseHandler
    {

        private final Context context;

        public ConfigResponseHandler(Context context)
        {
            // The request outlives the splash, so the handler holds the application context, not
            // the activity that created it.
            this.context = context.getApplicationContext();
        }

        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
        {
            // The body is decoded as UTF-8 whatever charset the response declares. apply() writes
            // in the background.
            preferences(context).edit().putString(PREF_CONFIG, new String(responseBody, StandardCharsets.UTF_8)).apply();
        }

        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
        {
        }
    }


    /**
     * SplashActivityTest and SplashLaunch read these file and key names as literals, so renaming
     * one breaks them.
     */
    private static final String PREFS_NAME = "theme_prefs";
    private static final String PREF_AD_FREE = "ad_free";
    private static final String PREF_CONFIG = "config";

    private ThemeUtils()
    {
    }

    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Whether the user has the no-ads purchase. Nothing in this app sets it.
     */
    public static boolean isAdFree(Context context)
    {
        // False until the key is written.
        return preferences(context).getBoolean(PREF_AD_FREE, false);
    }
}
