package com.quamevel.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ping.ProfileManager;

public final class KTReloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast switches the profile. The intent's contents are never read. With no
        // selection yet (a new process, or after ProfileManager.clearInstance()), the saved one is
        // restored first.
        if (ProfileManager.getInstance().selected == null) {
            ProfileManager.getInstance().restoreSelection();
        }
        ProfileManager.switchProfile$default(ProfileManager.getInstance(), false, 1);
    }
}
