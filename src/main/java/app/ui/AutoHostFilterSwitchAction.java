/*
 * Handles toggles of the automatic host-filter switch on the host-filter screen. It stores the new
 * value in KTSettings and then greys out or restores the custom host-filter panel to match.
 * Turning automatic mode on dims the panel to 20% opacity and disables it. Turning it off restores
 * full opacity and re-enables the panel.
 */
package app.ui;

import android.widget.LinearLayout;

import com.quamevel.kutogroup.view.KTViewSwitch;
import com.quamevel.vpn.KTActivityHostFilter;
import com.quamevel.vpn.global.settings.KTSettings;

public final class AutoHostFilterSwitchAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<KTViewSwitch, Boolean, kotlin.Unit> {
    /**
     * Screen whose cached views include the custom host-filter panel.
     */
    public final KTActivityHostFilter this$0;

    public AutoHostFilterSwitchAction(KTActivityHostFilter kTActivityHostFilter) {
        super(2);
        this.this$0 = kTActivityHostFilter;
    }

    @Override // e.g.a.c_2
    public kotlin.Unit invoke(KTViewSwitch obj, Boolean obj2) {
        KTViewSwitch kTViewSwitch = (KTViewSwitch) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // Only the switch argument is null-checked; the switch itself is not used afterwards.
        if (kTViewSwitch == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kTViewSwitch, "<anonymous parameter 0>");
            throw null;
        }
        // The setting is written before the UI change, so it is stored even if a view lookup below
        // throws.
        KTSettings.INSTANCE.setAutoHostFilter(booleanValue);
        if (booleanValue) {
            LinearLayout linearLayout = (LinearLayout) this.this$0.findViewCached(ViewIds.ly_host_filter_custom);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "ly_host_filter_custom");
            linearLayout.setAlpha(0.2f);
            LinearLayout linearLayout2 = (LinearLayout) this.this$0.findViewCached(ViewIds.ly_host_filter_custom);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout2, "ly_host_filter_custom");
            // Alpha only changes how the panel looks; setViewEnabled is what stops it from taking
            // input.
            app.widget.base.view.ext.util.ViewUtils.setViewEnabled(linearLayout2, false);
        } else {
            LinearLayout linearLayout3 = (LinearLayout) this.this$0.findViewCached(ViewIds.ly_host_filter_custom);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout3, "ly_host_filter_custom");
            linearLayout3.setAlpha(1.0f);
            LinearLayout linearLayout4 = (LinearLayout) this.this$0.findViewCached(ViewIds.ly_host_filter_custom);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout4, "ly_host_filter_custom");
            app.widget.base.view.ext.util.ViewUtils.setViewEnabled(linearLayout4, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
