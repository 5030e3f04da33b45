// Stand-in for the MoPub ad SDK, which no registry here serves. It serves no ads: load() answers
// "loaded" from the main looper a moment later, and show() puts up a plain placeholder dialog.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial
{
    public interface InterstitialAdListener
    {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private AlertDialog dialog;

    public MoPubInterstitial(Activity activity, String adUnitId)
    {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener)
    {
        this.listener = listener;
    }

    /**
     * Makes no request for adUnitId, which only appears in the dialog text; the SDK requests an ad
     * for that unit and can report onInterstitialFailed.
     */
    public void load()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if(listener != null)
                listener.onInterstitialLoaded(this);
        });
    }

    public void show()
    {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("Ad placeholder (" + adUnitId + ")")
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> {
                    if(listener != null)
                        listener.onInterstitialDismissed(this);
                })
                .show();
        if(listener != null)
            listener.onInterstitialShown(this);
    }

    public void destroy()
    {
        listener = null;
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
