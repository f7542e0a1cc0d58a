package app.ui;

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
        // Mask 1: the first argument takes its default value
        ProfileManager.switchProfile$default(ProfileManager.getInstance(), false, 1);
        return kotlin.Unit.INSTANCE;
    }
}
