/*
 * Function1 that takes an AppInfo, not a profile, and returns its label converted to a String. A
 * null item throws.
 */
package app.ping;

import app.model.AppInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileToStringMapper extends Lambda implements Function1 {
    public static final ProfileToStringMapper INSTANCE = new ProfileToStringMapper();

    public ProfileToStringMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object profile) {
        AppInfo appInfo = (AppInfo) profile;
        if (appInfo == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        return appInfo.getLabel().toString();
    }
}
