package app.ui;

import app.dns.ProfileSelector;
import app.ping.ProfileManager;

/**
 * Stateless action, so one shared INSTANCE serves every caller.
 */
public final class ResetStateAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final ResetStateAction INSTANCE = new ResetStateAction();

    public ResetStateAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public kotlin.Unit invoke() {
        // Mask 1: the first argument takes its default value. Before the first config brings
        // servers there is no profile to write.
        ProfileSelector selected = ProfileManager.getInstance().selected;
        if (selected != null && !selected.getProfiles().isEmpty())
        ProfileManager.switchProfile$default(ProfileManager.getInstance(), false, 1);
        return kotlin.Unit.INSTANCE;
    }
}
