package app.ping;

import app.model.AppInfo;

import e.g.a.b_2;
import e.g.b.i;
import e.g.b.j;

/**
 * Predicate over AppInfo that passes only apps whose uid is not set in AppList.proxyUids.
 */
public final class ExcludedProfileFilter extends j implements b_2 {
    public static final ExcludedProfileFilter INSTANCE = new ExcludedProfileFilter();

    public ExcludedProfileFilter() {
        super(1);
    }

    @Override
    public Object a(Object item) {
        AppInfo appInfo = (AppInfo) item;
        // A null item throws rather than failing the filter.
        if (appInfo == null) {
            i.a("it");
            throw null;
        }
        AppList appList = AppList.INSTANCE;
        return !AppList.proxyUids.get(appInfo.getUid());
    }
}
