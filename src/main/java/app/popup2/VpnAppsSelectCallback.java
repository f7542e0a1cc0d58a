/*
 * Loading step started by ProxyAppsClickListener, matching ProxyAppsSelectCallback. getPayload
 * loads the app list through AppList, only logs its size, and returns Unit. onEvent shows
 * AppListPopup at the root and then dismisses the VipPopup.
 */
package app.popup2;

import java.util.List;

import app.jsonlog.Logger;
import app.model.AppInfo;
import app.ping.AppList;
import app.popup.LoadingPopup;
import app.util.StringHelper;
import kotlin.Unit;

public final class VpnAppsSelectCallback implements LoadingPopup.DialogListener {
    public final ProxyAppsClickListener owner;

    public VpnAppsSelectCallback(ProxyAppsClickListener proxyAppsClickListener) {
        this.owner = proxyAppsClickListener;
    }

    @Override
    public Object getPayload() {
        List<AppInfo> loadedApps = AppList.INSTANCE.loadApps();
        Logger.instance.logInfo(StringHelper.create("app list size=").append(loadedApps.size()).toString());
        return Unit.INSTANCE;
    }

    @Override
    public void onEvent() {
        new AppListPopup(this.owner.owner.activity).showAtRoot();
        this.owner.owner.dismiss();
    }
}
