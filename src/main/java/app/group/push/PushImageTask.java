package app.group.push;

import android.app.Notification;
import android.net.Uri;
import android.widget.RemoteViews;

import app.support.KtApi;
import com.squareup.picasso.Picasso;

import com.quamevel.kutogroup.bean.KTPushItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the views, item and notification given to the constructor; run() only reads them.
 */
public final class PushImageTask implements Runnable {
    public final RemoteViews views;
    public final KTPushItem item;
    public final Notification notification;

    // Loads the push icon into the notification's RemoteViews, from memory cache when possible.
    @Override
    public final void run() {
        RemoteViews remoteViews = this.views;
        String icon = this.item.getIcon();
        int id = this.item.getId();
        Notification shownNotification = this.notification;
        Intrinsics.checkNotNullExpressionValue(shownNotification, "notification");
        // A null views or a null icon URL fails fast through Intrinsics.throwNpe instead of loading anything.
        if (remoteViews == null) {
            Intrinsics.throwNpe("view");
            throw null;
        } else if (icon != null) {
            Picasso.with(KtApi.Companion.getContext()).load(Uri.parse(icon)).into(remoteViews, ResourceIds.iv_push_icon, id, shownNotification);
        } else {
            Intrinsics.throwNpe("url");
            throw null;
        }
    }

    public PushImageTask(RemoteViews remoteViews, KTPushItem pushItem, Notification notification) {
        this.views = remoteViews;
        this.item = pushItem;
        this.notification = notification;
    }
}
