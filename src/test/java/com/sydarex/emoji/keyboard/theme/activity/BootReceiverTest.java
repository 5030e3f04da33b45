/*
 * Checks through Robolectric that the manifest routes a package-scoped ACTION_BOOT_COMPLETED
 * broadcast to exactly one receiver, BootReceiver, and that delivering it starts no activity and
 * no service.
 */
package com.sydarex.emoji.keyboard.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest
{
    @Test
    public void bootCompletedReachesBootReceiverWhichStartsNothing()
    {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        assertEquals(1, receivers.size());
        assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);
        app.sendBroadcast(boot);
        // Idling the main looper lets the queued broadcast reach the receiver before the checks,
        // so the null results below mean the receiver started nothing, not that it never ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getReceiversForIntent(boot).size());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
