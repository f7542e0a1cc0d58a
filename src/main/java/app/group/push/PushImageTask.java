package app.group.push;

import android.app.Notification;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import app.support.KtApi;
import c.h.a.D;
import c.h.a.H;
import c.h.a.J;
import c.h.a.K;
import c.h.a.V;
import c.h.a.x;

import com.quamevel.kutogroup.bean.KTPushItem;

import e.g.b.i;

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
        int iv_push_icon = ResourceIds.iv_push_icon;
        int id = this.item.getId();
        Notification shownNotification = this.notification;
        i.a(shownNotification, "notification");
        // A null views or a null icon URL fails fast through i.a instead of loading anything.
        if (remoteViews == null) {
            i.a("view");
            throw null;
        } else if (icon != null) {
            K creator = D.a(KtApi.Companion.getContext()).a(Uri.parse(icon));
            long nanoTime = System.nanoTime();
            // RemoteViews can only take a finished bitmap, so fit and placeholder or error
            // drawables are rejected up front.
            if (creator.e) {
                throw new IllegalStateException("Fit cannot be used with RemoteViews.");
            } else if (creator.k == null && creator.g == 0 && creator.l == null) {
                J request = creator.a(nanoTime);
                String key = V.a(request, new StringBuilder());
                H.a_2 action = new H.a_2(creator.b, request, remoteViews, iv_push_icon, id, shownNotification, creator.i, creator.j, key, creator.m, creator.h);
                // The memory cache is read only when the request's memory policy permits it.
                if (x.a(creator.i)) {
                    Bitmap cached = creator.b.a(action.i);
                    if (cached != null) {
                        D.b_2 loadedFrom = D.b_2.MEMORY;
                        // Cache hit: the bitmap goes straight into the views and the action
                        // completes without being queued.
                        action.m.setImageViewBitmap(action.n, cached);
                        action.d();
                        return;
                    }
                }
                int resId = creator.g;
                if (resId != 0) {
                    action.a(resId);
                }
                // Miss: the action is handed to the loader, which fills the views later.
                creator.b.a(action);
            } else {
                throw new IllegalArgumentException("Cannot use placeholder or error drawables with remote views.");
            }
        } else {
            i.a("url");
            throw null;
        }
    }

    public PushImageTask(RemoteViews remoteViews, KTPushItem pushItem, Notification notification) {
        this.views = remoteViews;
        this.item = pushItem;
        this.notification = notification;
    }
}
