/*
 * Declares a broadcast receiver whose onReceive ignores every intent it is handed and does
 * nothing.
 */
package com.sydarex.emoji.keyboard.theme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{

    public BootReceiver()
    {
    }

    public void onReceive(Context context, Intent intent)
    {
    }
}
