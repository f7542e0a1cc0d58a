package com.quamevel.kutogroup;

import c.f.b.a.j.j;
import c.f.d.g.b_2;

import app.jsonlog.Logger;
import app.group.push.CompleteListener;
import app.group.push.GroupHandler;
import app.data.RemoteSettings;
import app.data.StatsTracker;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class KTFirebaseMessagingService extends FirebaseMessagingService {
    public final String logTag = "KTFirebaseMessagingService";

    @Override
    public void a(b_2 message) {
        StatsTracker.instance.logEvent("firebase_on_message_received");
        RemoteSettings.INSTANCE.getRemoteConfig().b().a(j.a, CompleteListener.instance);
        GroupHandler.instance.startBackgroundWork();
    }

    @Override
    public void b(String token) {
        Logger.instance.logInfo(this.logTag, "new token received");
    }
}
