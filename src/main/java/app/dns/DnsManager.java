/*
 * Chooses the DNS address for a profile. resolveHost first picks a host by the EventBus level. It
 * then returns loopback for devices whose bucket is in the remote code table, or one server from
 * that host's comma-separated custom entry chosen by bucket, or else the host itself; every return
 * path logs a stats event. The bucket list loads once on first use, while the custom map can be
 * refilled by reloadSettings. The bucket is fixed per device from the Android ID when the class
 * loads.
 */
package app.dns;

import android.provider.Settings;

import app.data.RemoteSettings;
import app.data.StatsTracker;
import app.jsonlog.Logger;
import app.support.KtApi;
import app.tunnel.core.preference.EventBus;
import app.vip.DnsLogKeys;

import com.quamevel.vpn.global.bean.KTProfile;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class DnsManager {
    public static final KProperty[] delegatedProperties;

    public static final DnsManager INSTANCE;
    /**
     * Alias of INSTANCE; both refer to the single object created in the static block.
     */
    public static final DnsManager instance;

    // Stable per-device bucket derived from the Android ID.
    public static final int deviceBucket;

    /**
     * Lazy list of bucket numbers for which resolveHost returns loopback, filled once by
     * CodeMultipleTableProvider.
     */
    public static final Lazy codeMultipleTable;

    /**
     * Lazy host-to-servers map; reloadSettings clears and refills this same map object, so anyone
     * holding it sees the new entries.
     */
    public static final Lazy customDns;

    static {
        // Kotlin's delegated-property table; the getters read the Lazy fields directly, not this.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl codeMultipleTableProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DnsManager.class), "codeMultipleTable",
                "getCodeMultipleTable()Ljava/util/concurrent/CopyOnWriteArrayList;");
        Reflection.property1(codeMultipleTableProperty);
        properties[0] = codeMultipleTableProperty;
        PropertyReference1Impl customDnsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DnsManager.class), "customDns", "getCustomDns()Ljava/util/concurrent/ConcurrentHashMap;");
        Reflection.property1(customDnsProperty);
        properties[1] = customDnsProperty;
        delegatedProperties = properties;
        INSTANCE = new DnsManager();
        instance = INSTANCE;
        String string = Settings.Secure.getString(KtApi.Companion.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Intrinsics.checkNotNullExpressionValue(string, "Settings.System.getStrin…   \"android_id\"\n        )");
        // Math.abs keeps the remainder non-negative, giving 0..9999; for example, a hash of
        // -123456 gives 123456 % 10000 = 3456.
        deviceBucket = Math.abs(string.hashCode()) % 10000;
        codeMultipleTable = LazyKt.lazy(CodeMultipleTableProvider.INSTANCE);
        customDns = LazyKt.lazy(CustomDnsMapProvider.INSTANCE);
    }

    /**
     * Returns the address to use as DNS for the profile's chosen host. A null profile throws
     * NullPointerException.
     */
    public final String resolveHost(KTProfile profile) {
        if (profile == null) {
            Intrinsics.throwNpe("profile");
            throw null;
        }
        int level = EventBus.instance.getLevel();
        String host;
        // Level 0 uses the main host, level 1 prefers the medium host, and any other level prefers
        // the low host. Each falls back toward getHost when the preferred host is null, so level 2
        // with no low host uses the medium host.
        if (level != 0) {
            if (level != 1) {
                host = profile.getLowHost();
                if (host == null) {
                    host = profile.getMediumHost();
                }
                if (host == null) {
                    host = profile.getHost();
                }
            } else {
                host = profile.getMediumHost();
                if (host == null) {
                    host = profile.getHost();
                }
            }
        } else {
            host = profile.getHost();
        }
        // The bucket check comes first, so a listed device gets loopback even when its host has a
        // custom entry; the raw Android ID is sent as the event parameter.
        if (INSTANCE.isBucketEnabled()) {
            String androidId = Settings.Secure.getString(KtApi.Companion.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Intrinsics.checkNotNullExpressionValue(androidId, "Settings.System.getStrin…   \"android_id\"\n        )");
            StatsTracker.instance.logEventWithParam(DnsLogKeys.getLocalDnsEvent(), androidId);
            return "127.0.0.1";
        } else if (INSTANCE.getCustomDns().containsKey(host)) {
            try {
                String servers = INSTANCE.getCustomDns().get(host);
                if (servers != null) {
                    Intrinsics.checkNotNullExpressionValue(servers, "customDns[this]!!");
                    List list = StringsKt.split(servers, new String[]{","}, false, 0);
                    // Bucket modulo entry count spreads devices across the listed servers: bucket
                    // 3456 with "a,b,c" gives 3456 % 3 = 0, which selects "a". Split keeps empty
                    // pieces, so "a,,b" counts as three slots.
                    String server = (String) list.get(deviceBucket % list.size());
                    StatsTracker.instance.logEventWithParam(DnsLogKeys.getCustomDnsEvent(), server);
                    return server;
                }
                // Reached only if the key vanishes between containsKey and get, for example during
                // a concurrent reloadSettings. The thrown exception is caught below and the host
                // is returned.
                Intrinsics.throwNpe();
                throw null;
            } catch (Exception ignored) {
                // The error event joins country, host and map size with underscores, for example
                // "US_somehost_4".
                StatsTracker.instance.logEventWithParam(DnsLogKeys.getCustomDnsErrorEvent(), profile.getCountry() + '_' + host + '_' + INSTANCE.getCustomDns().size());
                return host;
            }
        } else {
            StatsTracker.instance.logEventWithParam(DnsLogKeys.getDefaultDnsEvent(), profile.getCountry() + '_' + host + '_' + INSTANCE.getCustomDns().size());
            return host;
        }
    }

    /**
     * Counts the servers for the profile's main host: the number of comma-separated pieces in its
     * custom entry, or 1 when there is no entry. The level-based host choice of resolveHost is not
     * applied here.
     */
    public final int countServers(KTProfile profile) {
        if (profile != null) {
            if (getCustomDns().containsKey(profile.getHost())) {
                String servers = getCustomDns().get(profile.getHost());
                if (servers == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(servers, "customDns[p.host]!!");
                return StringsKt.split(servers, new String[]{","}, false, 0).size();
            }
            return 1;
        }
        Intrinsics.throwNpe("p");
        throw null;
    }

    public final boolean isBucketEnabled() {
        // Reading the Lazy here triggers the first load of the bucket list if no earlier call has
        // done so.
        return ((CopyOnWriteArrayList) codeMultipleTable.getValue()).contains(Integer.valueOf(deviceBucket));
    }

    /**
     * Refills the custom map in place from the same setting. A parse failure leaves the current
     * entries untouched, but an exception after the clear leaves only the keys copied so far.
     */
    public final void reloadSettings() {
        try {
            Logger.instance.logInfo("KTDns", "reload dns settings");
            String string = RemoteSettings.INSTANCE.getString("custom_dns_3", false);
            Logger.instance.logInfo("KTDns", "dns list = " + string);
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.length() > 0) {
                // Clearing only after a non-empty parse keeps the old mapping when the remote
                // value is an empty object.
                getCustomDns().clear();
                Iterator keys = jSONObject.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "json.keys()");
                while (keys.hasNext()) {
                    String str = (String) keys.next();
                    getCustomDns().put(str, jSONObject.getString(str));
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final int getDeviceBucket() {
        return deviceBucket;
    }

    public final ConcurrentHashMap<String, String> getCustomDns() {
        return (ConcurrentHashMap) customDns.getValue();
    }
}
