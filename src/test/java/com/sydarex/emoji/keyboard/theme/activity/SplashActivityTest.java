/*
 * Drives SplashActivity in Robolectric from the launcher intent, checking the five-dot sweep, the
 * message and two browser links, the remote configuration fetch and the interstitial ad flow.
 * Tests that must control time replace the activity's Timer before setup so no tick fires, then
 * call timerTask by hand and idle the main looper to run what each tick posts; the others let the
 * real timer run and poll with runUntil. Configuration checks read the same theme_prefs keys that
 * ThemeUtils uses. The ad checks rely on the MoPubInterstitial stub, which reports a load on a
 * later main-looper pass and shows an AlertDialog.
 */
package com.sydarex.emoji.keyboard.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.mobileads.MoPubInterstitial;
import com.sun.net.httpserver.HttpServer;
import com.sydarex.emoji.keyboard.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    /**
     * Index order here is the dot order: litDot returns positions in this array, so 0 is the first
     * dot.
     */
    private static final int[] DOTS = {R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4, R.id.dot_5};

    private final Context context = RuntimeEnvironment.getApplication();

    /** Builds the activity that the launcher starts, with its own timer. */
    private ActivityController<SplashActivity> fromLauncher()
    {
        // The intent comes from the manifest's launcher entry, so the assertion below also checks
        // that the launcher resolves to SplashActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    /** Starts the splash with a timer that never ticks on its own, so a test drives each tick. */
    private SplashActivity launchWithoutTicks()
    {
        ActivityController<SplashActivity> controller = fromLauncher();
        // controller.get() returns the constructed activity before onCreate, so the timer field
        // already exists here and can be swapped; setup() then calls onCreate against the
        // replacement.
        controller.get().timer.cancel();
        // Only the three-argument schedule is overridden, so this holds only while the activity
        // schedules its task through that overload.
        controller.get().timer = new Timer() {
            @Override
            public void schedule(TimerTask task, long delay, long period)
            {
            }
        };
        return controller.setup().get();
    }

    private static int litDot(SplashActivity activity)
    {
        // Returns the index of the one dot whose drawable came from dot_focus, or -1 when none is
        // lit; a second lit dot fails the test.
        int lit = -1;
        for(int i = 0; i < DOTS.length; i++)
        {
            ImageView dot = activity.findViewById(DOTS[i]);
            if(shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.dot_focus)
            {
                assertEquals("one dot lit", -1, lit);
                lit = i;
            }
        }
        return lit;
    }

    private static void runUntil(long millis, BooleanSupplier done) throws InterruptedException
    {
        // Each pass sleeps 50 ms and idles the main looper, so callbacks posted there by the timer
        // or the HTTP handler run. Reaching the deadline does not fail; the caller asserts
        // afterwards.
        long deadline = System.currentTimeMillis() + millis;
        while(!done.getAsBoolean() && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String keptConfig(Context context)
    {
        // Same file and key as ThemeUtils' PREFS_NAME and PREF_CONFIG; null means nothing has been
        // kept.
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("config", null);
    }

    @Test
    public void launcherOpensSplashWithFiveDotsAndThreeTexts()
    {
        SplashActivity activity = fromLauncher().setup().get();
        for(int dot : DOTS)
            assertNotNull(((ImageView)activity.findViewById(dot)).getDrawable());
        assertEquals(context.getString(R.string.splash_recommend_keyboard), ((TextView)activity.findViewById(R.id.privacy_policy_tittle)).getText().toString());
        assertEquals(context.getString(R.string.text_terms_service), ((TextView)activity.findViewById(R.id.tv_terms_service)).getText().toString());
        assertEquals(context.getString(R.string.text_privacy_policy), ((TextView)activity.findViewById(R.id.tv_privacy_policy)).getText().toString());
    }

    @Test
    public void dotsSweepInOrderAndSplashClosesBelowZeroButNotOnBack()
    {
        SplashActivity activity = launchWithoutTicks();
        assertEquals(-1, litDot(activity));
        // Example: tick 1 lights dot 0, tick 5 dot 4, tick 6 dot 0 again, so 20 ticks make four
        // full sweeps.
        for(int tick = 1; tick <= 20; tick++)
        {
            activity.timerTask.run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("tick " + tick, (tick - 1) % 5, litDot(activity));
            // Back is pressed on every tick to show that it never ends the splash early.
            activity.onBackPressed();
            assertFalse("tick " + tick, activity.isFinishing());
        }
        // The 21st tick is the first one that ends the splash.
        activity.timerTask.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardThemeShowsKeyboardMessageAndUnderlinedWhiteLinksThatOpenInBrowser()
    {
        SplashActivity activity = launchWithoutTicks();
        // Pins theme_type to "k", so the message check below is made for that theme type.
        assertEquals("k", context.getString(R.string.theme_type));
        assertEquals(context.getString(R.string.splash_recommend_keyboard), ((TextView)activity.findViewById(R.id.privacy_policy_tittle)).getText().toString());
        String[] urls = {"http://www.site-three.example/xn/terms_of_use.html", "http://www.site-three.example/xn/PrivacyPolicy.html"};
        int[] views = {R.id.tv_terms_service, R.id.tv_privacy_policy};
        for(int i = 0; i < views.length; i++)
        {
            TextView view = activity.findViewById(views[i]);
            Spanned text = (Spanned)view.getText();
            assertEquals(1, text.getSpans(0, text.length(), UnderlineSpan.class).length);
            assertEquals(Color.WHITE, view.getLinkTextColors().getDefaultColor());
            // LinkMovementMethod is what turns a tap on the text into a click on its URLSpan.
            assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
            URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
            assertEquals(urls[i], link.getURL());
            // URLSpan.onClick starts an ACTION_VIEW intent for its URL. getNextStartedActivity
            // removes it from the queue, so the next loop sees only its own link's intent.
            link.onClick(view);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(urls[i], opened.getDataString());
        }
    }

    @Test
    public void servedConfigurationIsKept() throws Exception
    {
        // The path is relative to the working directory, so this test has to run from the project
        // root.
        byte[] served = Files.readAllBytes(new File("stubs/config-server/shuffle/configall.php").toPath());
        // Fixed port 7080 on loopback: the test expects the activity's fetch to reach this address
        // and path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 7080), 0);
        server.createContext("/shuffle/configall.php", exchange -> {
            // Giving the exact length sends a Content-Length header, and closing the body stream
            // ends the exchange.
            exchange.sendResponseHeaders(200, served.length);
            try(OutputStream body = exchange.getResponseBody())
            {
                body.write(served);
            }
        });
        server.start();
        try
        {
            fromLauncher().setup();
            // Waits up to 7 s, idling the main looper so the response handler's callbacks can run
            // and write the preference.
            runUntil(7000, () -> keptConfig(context) != null);
        } finally
        {
            // Stopping in finally frees port 7080 even when setup or the wait throws.
            server.stop(0);
        }
        // The kept text must equal the served bytes decoded as UTF-8, byte for byte.
        assertEquals(new String(served, StandardCharsets.UTF_8), keptConfig(context));
    }

    @Test
    public void failedFetchKeepsNothingAndSplashGoesOn() throws Exception
    {
        SplashActivity activity = fromLauncher().setup().get();
        // No server is started here, so the fetch fails. The real timer keeps running, and the
        // wait allows it up to 15 s to finish the splash.
        runUntil(15000, activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Robolectric gives each test a fresh application, so null here shows the failed fetch
        // wrote nothing.
        assertNull(keptConfig(context));
    }

    @Test
    public void loadedAdShowsAndClosingItEndsSplashAtOnceAndReleasesIt() throws Exception
    {
        SplashActivity activity = launchWithoutTicks();
        // Runs the stub's posted load callback, after which the activity has shown the ad dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ad = (AlertDialog)ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(activity.isFinishing());
        // A reference is kept because the activity clears interstitialAd once the ad closes.
        MoPubInterstitial shown = activity.interstitialAd;
        // Close dismisses the dialog, and the stub's dismiss listener reports
        // onInterstitialDismissed. Ticks are disabled, so only that callback can finish the splash
        // here.
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(activity.interstitialAd);
        // destroy() is what drops the ad's listener, and with it the activity.
        Field listener = MoPubInterstitial.class.getDeclaredField("listener");
        // Reads the stub's private field by its name, so renaming it in the stub breaks this test.
        listener.setAccessible(true);
        assertNull(listener.get(shown));
    }

    @Test
    public void destroyingSplashReleasesShownAd()
    {
        ActivityController<SplashActivity> controller = fromLauncher().setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ad = (AlertDialog)ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Runs the full lifecycle to destroy; the stub's destroy() dismisses a dialog that is
        // still showing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertNull(controller.get().interstitialAd);
    }

    @Test
    public void adFreeUserGetsNoAd()
    {
        // commit() writes synchronously, so the flag is stored before the activity is created and
        // checks it.
        context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).edit().putBoolean("ad_free", true).commit();
        SplashActivity activity = launchWithoutTicks();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.interstitialAd);
        // Null means no dialog was created at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
