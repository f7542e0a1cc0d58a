/*
 * Bundles a package manager, an application's info and its package name. The display label is
 * loaded once in the constructor, so getLabel never goes back to the package manager. equals and
 * hashCode use only the three constructor fields, not the label. Two instances for the same
 * package with different manager objects are therefore unequal. getUid reads the uid straight from
 * the application info.
 */
package app.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util.StringHelper;

import java.util.Objects;

/**
 * [KTAppInfo]
 */
public final class AppInfo{

    public final PackageManager packageManager;

    public final ApplicationInfo appInfo;

    public final String packageName;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppInfo) {
                if (Objects.equals(packageManager, ((AppInfo) other).packageManager)) {
                    if (Objects.equals(appInfo, ((AppInfo) other).appInfo)) {
                        if (Objects.equals(packageName, ((AppInfo) other).packageName)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes with multiplier 31, and a null field contributes 0.
        return (((packageManager != null ? packageManager.hashCode() : 0) * 31 + (appInfo != null ? appInfo.hashCode() : 0)) * 31 + (packageName != null ? packageName.hashCode() : 0));
    }

    @Override
    public String toString() {
        return StringHelper.appendAndBuild(StringHelper.newBuilder("KTAppInfo(pm=").append(packageManager).append(", appInfo=").append(appInfo)
                .append(", packageName="), packageName, ")");
    }

    public AppInfo(PackageManager pm, ApplicationInfo appInfo, String packageName) {
        super();
        this.packageManager = pm;
        this.appInfo = appInfo;
        this.packageName = packageName;
        // A null appInfo makes this call throw NullPointerException, so the constructor needs a
        // non-null one.
        this.label = this.appInfo.loadLabel(this.packageManager);
    }


    public final CharSequence label;

    public final CharSequence getLabel() {
        return this.label;
    }

    public final int getUid() {
        return this.appInfo.uid;
    }
}
