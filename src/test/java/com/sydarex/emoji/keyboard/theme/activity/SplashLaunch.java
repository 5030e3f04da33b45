/*
 * Builds whichever activity the launcher intent names, prints its message and each link's target
 * URL, then steps the main looper one task at a time until the activity finishes. Along the way it
 * prints when each dot lights and the text of the first ad dialog. After finishing it destroys the
 * activity and reports whether the ad was dismissed and what configuration string was kept.
 */
package com.sydarex.emoji.keyboard.theme.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydarex.emoji.keyboard.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does what the launcher does, with Robolectric as the Android host, and prints what a
 * user would see. Not run by a plain `mvn test`; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunch
{
    private static final int[] DOTS = {R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4, R.id.dot_5};

    @Test
    public void launch() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is resolved from the manifest instead of being named here; asSubclass throws
        // if the launcher entry is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        long start = System.currentTimeMillis();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        Activity splash = controller.get();
        System.out.println("Started " + launcher.getSimpleName());
        System.out.println("Message: " + ((TextView)splash.findViewById(R.id.privacy_policy_tittle)).getText());
        for(int id : new int[] {R.id.tv_terms_service, R.id.tv_privacy_policy})
        {
            Spanned link = (Spanned)((TextView)splash.findViewById(id)).getText();
            System.out.println("Link: " + link + " -> " + link.getSpans(0, link.length(), URLSpan.class)[0].getURL());
        }
        int lit = -1;
        Dialog ad = null;
        // The timer ticks in real time from onCreate. Ticks that fall while the host is still
        // starting the activity run inside setup(), so the first dots shown may not be the first.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while(!splash.isFinishing())
        {
            // While nothing is queued, a 20 ms sleep gives the timer thread real time to post its
            // next tick without busy-spinning.
            if(main.isIdle())
            {
                Thread.sleep(20);
                continue;
            }
            // One task at a time so every dot change is seen; idle() could run several ticks
            // between two checks.
            main.runOneTask();
            for(int i = 0; i < DOTS.length; i++)
            {
                ImageView dot = splash.findViewById(DOTS[i]);
                // Comparing with lit prints only changes: a dot that stays lit across many tasks
                // is printed once, with i + 1 giving dots 1 to 5.
                if(i != lit && shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.dot_focus)
                {
                    lit = i;
                    System.out.printf("%5d ms: dot %d lit%n", System.currentTimeMillis() - start, i + 1);
                }
            }
            // The assignment inside the condition captures only the first dialog; later dialogs
            // are not printed.
            if(ad == null && (ad = ShadowDialog.getLatestDialog()) != null)
                System.out.println("Ad shown: " + ((TextView)ad.findViewById(android.R.id.message)).getText());
        }
        System.out.printf("%5d ms: splash finished%n", System.currentTimeMillis() - start);
        controller.pause().stop().destroy();
        // Idling runs any work that destroy posted before the dialog's state is read.
        main.idle();
        if(ad != null)
            System.out.println("Ad released on destroy: " + !ad.isShowing());
        // Prints null when the fetch failed or had not finished before this point.
        System.out.println("Configuration kept: " + context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("config", null));
    }
}
