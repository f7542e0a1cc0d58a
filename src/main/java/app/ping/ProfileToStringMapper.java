package app.ping;

import app.model.AppInfo;

import e.g.a.b_2;
import e.g.b.i;
import e.g.b.j;

/**
 * Maps an AppInfo to its label as a String. A null item throws rather than mapping to some default
 * text.
 */
public final class ProfileToStringMapper extends j implements b_2 {
    public static final ProfileToStringMapper INSTANCE = new ProfileToStringMapper();

    public ProfileToStringMapper() {
        super(1);
    }

    @Override
    public final Object a(Object profile) {
        AppInfo appInfo = (AppInfo) profile;
        if (appInfo == null) {
            i.a("it");
            throw null;
        }
        return appInfo.getLabel().toString();
    }
}
