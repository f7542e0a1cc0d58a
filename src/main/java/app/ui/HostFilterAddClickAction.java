/*
 * Handles a click on the host-filter screen that does one of two jobs. While rows are selectable,
 * it leaves selection mode: it restores the add and back icons, hides the delete label with an
 * animation, removes the list's bottom padding and clears checked states. Otherwise it opens the
 * add-host dialog for subscribers or users inside the VIP window. Everyone else gets a VIP prompt
 * instead.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.device.ResourceHelper;
import app.popup.MessageDialog;
import app.popup2.VipPopupWindow;
import app.support.KtApi;

import com.quamevel.kutogroup.view.KTViewNavigation;
import com.quamevel.kutogroup.view.list.KTViewRecycler;
import com.quamevel.vpn.KTActivityHostFilter;
import com.quamevel.vpn.global.settings.KTSettings;
import com.quamevel.vpn.tm.R;

public final class HostFilterAddClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final KTActivityHostFilter this$0;

    public HostFilterAddClickAction(KTActivityHostFilter kTActivityHostFilter) {
        super(1);
        this.this$0 = kTActivityHostFilter;
    }

    @Override // e.g.a.b_2
    public kotlin.Unit invoke(View view) {
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
            throw null;
        }
        // Selection mode is checked first, so the same click either exits selection or starts
        // adding a host.
        if (this.this$0.getAdapter().getSelectable()) {
            this.this$0.getAdapter().setSelectable(false);
            KTViewNavigation kTViewNavigation = (KTViewNavigation) this.this$0.findViewCached(ViewIds.nb_navigation_bar);
            if (kTViewNavigation != null) {
                // Mask 2: the second argument takes its default value
                kTViewNavigation.setRightDrawable(ResourceHelper.INSTANCE.getDrawable(R.drawable.ic_global_add, -1));
            }
            KTViewNavigation kTViewNavigation2 = (KTViewNavigation) this.this$0.findViewCached(ViewIds.nb_navigation_bar);
            if (kTViewNavigation2 != null) {
                kTViewNavigation2.setLeftDrawable(ResourceHelper.INSTANCE.getDrawable(R.drawable.ic_global_back, -1));
            }
            TextView textView = (TextView) this.this$0.findViewCached(ViewIds.tv_domain_delete);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_domain_delete");
            // 8 is View.GONE; the label is hidden before the exit animation is started on it.
            textView.setVisibility(8);
            ((TextView) this.this$0.findViewCached(ViewIds.tv_domain_delete)).startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.n));
            ((KTViewRecycler) this.this$0.findViewCached(ViewIds.rv_list)).setPaddingRelative(0, 0, 0, 0);
            // Clearing the checks here means a later delete starts with nothing selected.
            this.this$0.getAdapter().getCheckedStates().clear();
            this.this$0.getAdapter().setSelectable(false);
        } else {
            // Adding hosts needs a subscription or a running VIP period
            boolean z = true;
            // Both bounds of the VIP window are excluded: with start 1000 and end 2000, only times
            // 1001 to 1999 count, and a time equal to either bound falls outside.
            if (!KTSettings.INSTANCE.isSubscribe()) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis <= KTSettings.INSTANCE.getVipStartTime() || currentTimeMillis >= KTSettings.INSTANCE.getVipEndTime()) {
                    z = false;
                }
            }
            if (!z) {
                new VipPopupWindow(this.this$0).setupContent();
            } else {
                MessageDialog messageDialog = new MessageDialog(this.this$0);
                // The custom view must be set before the delayed task runs, because
                // ShowHostnameInputTask reads it to find the hostname field.
                messageDialog.customView = View.inflate(messageDialog.getActivity(), R.layout.a_, null);
                messageDialog.setOkText(ResourceHelper.INSTANCE.getString2(R.string.str_global_add));
                messageDialog.confirmHandler = new HostAddDeleteActivityTask(this);
                // The keyboard is requested 200 ms later, giving the show() call below time to put
                // the dialog on screen.
                KtApi.companion.getHandler().postDelayed(new ShowHostnameInputTask(messageDialog), 200L);
                messageDialog.show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
