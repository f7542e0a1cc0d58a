/*
 * Saves the auto-connect-on-startup choice when its switch is toggled and logs a stats event. It
 * holds no state, so one shared instance can serve every switch.
 */
package app.popup2;

import com.quamevel.kutogroup.view.KTViewSwitch;
import com.quamevel.vpn.global.settings.KTSettings;

import app.data.StatsTracker;
import app.vip.DnsLogKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AutoConnectSwitchListener extends Lambda implements Function2 {
    public static final AutoConnectSwitchListener instance = new AutoConnectSwitchListener();

    public AutoConnectSwitchListener() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // A null switch falls through to the Kotlin null-parameter check, which throws, so the
        // throw after it is never reached.
        if (((KTViewSwitch) obj) != null) {
            KTSettings.INSTANCE.setAutoConnectWhenStartup(booleanValue);
            StatsTracker.instance.logEvent(DnsLogKeys.getAutoConnectEvent());
            return Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
        throw null;
    }
}
