/*
 * Shows a splash screen that animates five loading dots, fetches a remote configuration and,
 * unless the app is ad-free, loads and shows a full-screen interstitial ad. A Timer fires every
 * 500 ms and posts message 4 to SplashHandler, which moves the focused dot and finishes the
 * activity once countdown drops below zero, about ten seconds after start. Dismissing the ad
 * finishes it earlier. onCreate also posts message 0, which chains to message 1 to start the HTTP
 * fetch, and fills in the terms and privacy links and a message chosen by the theme type resource.
 * onDestroy releases the ad, the timer and any pending messages.
 */
package com.sydarex.emoji.keyboard.theme.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydarex.emoji.keyboard.theme.R;
import com.sydarex.emoji.keyboard.theme.utils.ThemeUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity
{
    /**
     * Built inside the activity constructor with the implicit no-argument Handler constructor, so
     * it is bound to that thread's looper. Timer ticks therefore update the dot views there, not
     * on the Timer thread.
     */
    private static final class SplashHandler extends Handler
    {

        /**
         * Weak, so a message still queued does not keep a finished activity in memory.
         */
        private final WeakReference<SplashActivity> activityRef;

        public final void handleMessage(Message message)
        {
            super.handleMessage(message);
            SplashActivity splashactivity = activityRef.get();
            // Null once the activity has been collected, and the message is then dropped.
            if(splashactivity != null)
            {
                // Message 0 only queues message 1, 1 starts the request and 4 is a timer tick. Any
                // other code is ignored.
                switch(message.what)
                {
                default:
                    break;

                case 0:
                    sendEmptyMessage(1);
                    break;

                case 1:
                    // Fetch the remote configuration
                    AsyncHttpClient client = new AsyncHttpClient();
                    // 7000 ms is shorter than the roughly 10 s the countdown keeps the splash
                    // open.
                    client.setTimeout(7000);
                    // The response handler is given the activity, and what happens with the
                    // configuration is decided there.
                    client.get("http://config-server.example:7080/shuffle/configall.php", new ThemeUtils.ConfigResponseHandler(splashactivity));
                    break;

                case 4:
                    // Advance the loading dots and close the splash once the countdown runs out
                    splashactivity.countdown = splashactivity.countdown - 1;
                    // Five-step cycle: countdown 19 focuses the first dot, 18 the second, 17 the
                    // third, 16 the fourth and 15 the fifth, then 14 starts again at the first.
                    // Each block below covers one remainder of countdown modulo 5, over 0 to 19.
                    if(splashactivity.countdown == 0 || splashactivity.countdown == 5 || splashactivity.countdown == 10 || splashactivity.countdown == 15)
                    {
                        splashactivity.firstDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.secondDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.thirdDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.fourthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.fifthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_focus));
                    }
                    if(splashactivity.countdown == 1 || splashactivity.countdown == 6 || splashactivity.countdown == 11 || splashactivity.countdown == 16)
                    {
                        splashactivity.firstDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.secondDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.thirdDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.fourthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_focus));
                        splashactivity.fifthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                    }
                    if(splashactivity.countdown == 2 || splashactivity.countdown == 7 || splashactivity.countdown == 12 || splashactivity.countdown == 17)
                    {
                        splashactivity.firstDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.secondDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.thirdDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_focus));
                        splashactivity.fourthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.fifthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                    }
                    if(splashactivity.countdown == 3 || splashactivity.countdown == 8 || splashactivity.countdown == 13 || splashactivity.countdown == 18)
                    {
                        splashactivity.firstDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.secondDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_focus));
                        splashactivity.thirdDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.fourthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.fifthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                    }
                    if(splashactivity.countdown == 4 || splashactivity.countdown == 9 || splashactivity.countdown == 14 || splashactivity.countdown == 19)
                    {
                        splashactivity.firstDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_focus));
                        splashactivity.secondDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.thirdDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.fourthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                        splashactivity.fifthDot.setImageDrawable(splashactivity.getResources().getDrawable(R.drawable.dot_normal));
                    }
                    // Ticks come at 0, 500, 1000 ms and so on, so countdown reaches -1 on the 21st
                    // tick, at about 10000 ms. No dot block matches -1, so the fifth dot set at 0
                    // stays shown.
                    if(splashactivity.countdown < 0)
                    {
                        // Cancelling first keeps further ticks from being posted after finish.
                        // onDestroy cancels again, and a second cancel on a Timer has no effect.
                        splashactivity.timer.cancel();
                        splashactivity.finish();
                    }
                    break;
                }
            }
        }

        public SplashHandler(SplashActivity splashactivity)
        {
            activityRef = new WeakReference<>(splashactivity);
        }
    }


    private ImageView firstDot;
    MoPubInterstitial interstitialAd;
    Timer timer;
    TimerTask timerTask;
    private ImageView secondDot;
    private ImageView thirdDot;
    private ImageView fourthDot;
    private ImageView fifthDot;
    /**
     * Ticks left before the splash closes. It starts at 20 and is changed only by message 4 on the
     * handler's thread.
     */
    private int countdown;
    private SplashHandler handler;

    public SplashActivity()
    {
        timer = new Timer();
        countdown = 20;
        handler = new SplashHandler(this);
        // Runs on the Timer's own thread, so it only posts message 4 instead of touching views.
        timerTask = new TimerTask() {

            public final void run()
            {
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * The dot views are bound before the timer starts. The first tick can fire at once, but its
     * message is handled on the main thread only after onCreate returns, when the fields are set.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.splash_screen);
        firstDot = findViewById(R.id.dot_1);
        secondDot = findViewById(R.id.dot_2);
        thirdDot = findViewById(R.id.dot_3);
        fourthDot = findViewById(R.id.dot_4);
        fifthDot = findViewById(R.id.dot_5);
        // With the app ad-free, interstitialAd stays null and onDestroy skips releasing it.
        if(!ThemeUtils.isAdFree(this))
        {
            interstitialAd = new MoPubInterstitial(this, getString(R.string.mopub_in_interstital_ad_id));
            interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

                public final void onInterstitialClicked(MoPubInterstitial mopubinterstitial)
                {
                }

                // Dismissing the ad ends the splash at once, without waiting for the countdown.
                // The ad is released here and the field cleared, so onDestroy does not release it
                // again.
                public final void onInterstitialDismissed(MoPubInterstitial mopubinterstitial)
                {
                    finish();
                    mopubinterstitial.destroy();
                    interstitialAd = null;
                }

                // A failed load does nothing here, so the countdown closes the splash.
                public final void onInterstitialFailed(MoPubInterstitial mopubinterstitial, MoPubErrorCode mopuberrorcode)
                {
                }

                public final void onInterstitialLoaded(MoPubInterstitial mopubinterstitial)
                {
                    // Shows the ad as soon as it loads, unless the field was already cleared by a
                    // dismissal or by onDestroy.
                    if(interstitialAd != null)
                        interstitialAd.show();
                }

                public final void onInterstitialShown(MoPubInterstitial mopubinterstitial)
                {
                }
            }
);
            // The outcome is reported through the listener set above.
            interstitialAd.load();
        }
        // No initial delay and a period of 500 ms. A TimerTask can be scheduled only once, so this
        // instance can start its timer a single time.
        timer.schedule(timerTask, 0L, 500L);
        handler.sendEmptyMessage(0);
        String themeType = getResources().getString(R.string.theme_type);
        String termsLink;
        String recommendMessage;
        String privacyLink;
        // Chooses links and message from theme_type. A value containing "m" but not "k" takes the
        // first set, exactly "c" takes the second, and anything else takes the third, including a
        // value with both "m" and "k".
        if(themeType.contains("m") && !themeType.contains("k"))
        {
            privacyLink = "<a href=\"http://site-one.example/privacy.html\">" + getString(R.string.text_privacy_policy) + "</a>";
            termsLink = "<a href=\"http://site-two.example/terms_service.html\">" + getString(R.string.text_terms_service) + "</a>";
            recommendMessage = getResources().getString(R.string.splash_recommend_message);
        } else
        if(themeType.equals("c"))
        {
            privacyLink = "<a href=\"http://site-two.example/privacypolicy.html\">" + getString(R.string.text_privacy_policy) + "</a>";
            termsLink = "<a href=\"http://site-two.example/terms_of_use.html\">" + getString(R.string.text_terms_service) + "</a>";
            recommendMessage = getResources().getString(R.string.splash_recommend_callerid);
        } else
        {
            privacyLink = "<a href=\"http://www.site-three.example/xn/PrivacyPolicy.html\">" + getString(R.string.text_privacy_policy) + "</a>";
            termsLink = "<a href=\"http://www.site-three.example/xn/terms_of_use.html\">" + getString(R.string.text_terms_service) + "</a>";
            recommendMessage = getResources().getString(R.string.splash_recommend_keyboard);
        }
        // Html.fromHtml turns the anchor tag into text carrying a link span. Wrapping it in a
        // SpannableString allows the underline span to be added.
        SpannableString spannablestring = new SpannableString(Html.fromHtml(termsLink));
        // The underline spans the whole link text, and text inserted at the edges would not extend
        // it.
        spannablestring.setSpan(new UnderlineSpan(), 0, spannablestring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textview = findViewById(R.id.tv_terms_service);
        textview.setText(spannablestring);
        // Link colour is set separately because link spans draw in the view's link colour rather
        // than its text colour.
        textview.setLinkTextColor(getResources().getColor(R.color.white));
        // LinkMovementMethod makes the link span respond to taps. Without it the text shows but
        // the link does not open.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        // Same steps as for the terms link, applied to the privacy link.
        SpannableString spannablestring1 = new SpannableString(Html.fromHtml(privacyLink));
        spannablestring1.setSpan(new UnderlineSpan(), 0, spannablestring1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textview1 = findViewById(R.id.tv_privacy_policy);
        textview1.setText(spannablestring1);
        textview1.setLinkTextColor(getResources().getColor(R.color.white));
        textview1.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textview2 = findViewById(R.id.privacy_policy_tittle);
        // This view gets plain text with no link handling.
        textview2.setText(recommendMessage);
    }

    /**
     * Releases what could outlive the activity: the ad if one was made and not already cleared on
     * dismissal, then the timer, then queued messages.
     */
    protected void onDestroy()
    {
        if(!ThemeUtils.isAdFree(this) && interstitialAd != null)
        {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
        // A null token removes every pending message and callback on this handler, so a queued
        // tick or message 1 does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Back presses are ignored. The code here closes the splash when the countdown runs out or the
     * ad is dismissed.
     */
    public void onBackPressed()
    {
    }
}
