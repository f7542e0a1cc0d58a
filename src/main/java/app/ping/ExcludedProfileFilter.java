/*
 * Predicate over AppInfo items that returns true only when the app's uid is not set in
 * AppList.proxyUids, so it keeps the apps that are not chosen for proxying. A null item throws.
 */
package app.ping;

import app.model.AppInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExcludedProfileFilter extends Lambda implements Function1 {
    public static final ExcludedProfileFilter INSTANCE = new ExcludedProfileFilter();

    public ExcludedProfileFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        AppInfo appInfo = (AppInfo) item;
        if (appInfo == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        return !AppList.proxyUids.get(appInfo.getUid());
    }
}
