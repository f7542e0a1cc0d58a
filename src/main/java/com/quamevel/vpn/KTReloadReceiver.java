package com.quamevel.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ping.ProfileManager;

public final class KTReloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast switches the profile. The intent's contents are never read.
        ProfileManager.switchProfile$default(ProfileManager.getInstance(), false, 1);
    }
}
