/*
 * A Function1 singleton that, given a stored version number, sets hasShowDialogVIP on KTSettings
 * and switches the profile through ProfileManager.
 */
package app.ui;

import app.ping.ProfileManager;

import com.quamevel.vpn.global.settings.KTSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VersionChangeAction extends Lambda<Unit> implements Function1<Object, Unit> {

    /**
     * Holds no fields, so one shared object serves every caller.
     */
    public static final VersionChangeAction INSTANCE = new VersionChangeAction();

    public VersionChangeAction() {
        // Arity 1, matching Function1.
        super(1);
    }

    // Adjusts stored state depending on the given version number.
    @Override
    public Unit invoke(Object o) {
        // Throws ClassCastException if the argument is not a Number.
        int result = ((Number) o).intValue();
        // The two checks are inclusive and independent. At 1041 or below both run, from 1042 to
        // 1048 only the profile switch runs, and above 1048 neither does.
        if (result <= 1041) {
            KTSettings.INSTANCE.setHasShowDialogVIP(true);
        }
        if (result <= 1048) {
            ProfileManager.switchProfile(ProfileManager.getInstance(), false, 1);
        }
        return Unit.INSTANCE;
    }
}
