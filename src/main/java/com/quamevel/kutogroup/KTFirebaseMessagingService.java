/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is counted as a stats event,
 * triggers a remote-config fetch and activate, and starts GroupHandler background work. A new
 * token is only logged, and the token itself is not kept.
 */
package com.quamevel.kutogroup;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.RemoteMessage;

import app.jsonlog.Logger;
import app.group.push.CompleteListener;
import app.group.push.GroupHandler;
import app.data.RemoteSettings;
import app.data.StatsTracker;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class KTFirebaseMessagingService extends FirebaseMessagingService {
    public final String logTag = "KTFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        StatsTracker.instance.logEvent("firebase_on_message_received");
        // Completion is delivered on the main thread to the shared CompleteListener instance; the
        // fetch does not block, so background work starts before the config is applied.
        RemoteSettings.INSTANCE.getRemoteConfig().fetchAndActivate().addOnCompleteListener(TaskExecutors.MAIN_THREAD, CompleteListener.instance);
        GroupHandler.instance.startBackgroundWork();
    }

    @Override
    public void onNewToken(String token) {
        Logger.instance.logInfo(this.logTag, "new token received");
    }
}
