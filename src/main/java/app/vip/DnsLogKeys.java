/*
 * Fixed analytics strings: four constants and many getters, each returning one snake_case literal
 * that spells out its method name. The getters build nothing and hold no state.
 */
package app.vip;

/**
 * Analytics event and parameter names.
 */
public final class DnsLogKeys {
    /**
     * These four are compile-time constants and are inlined into the code that uses them, unlike
     * the getter values, so changing one means recompiling its callers.
     */
    public static final String connectFailed = "connect_failed";
    public static final String connectOk = "connect_ok";
    public static final String pingFailed = "ping_failed";
    public static final String pingSuccess = "ping_success";

    /**
     * A literal, so every call returns the same interned string.
     */
    public static String adCloseEvent() {
        return "ad_close_event";
    }

    public static String boosterCancelEvent() {
        return "booster_cancel_event";
    }

    public static String boosterCloseEvent() {
        return "booster_close_event";
    }

    public static String boosterEndEvent() {
        return "booster_end_event";
    }

    /**
     * The event and the key here differ only in suffix, so swapping the two getters still
     * compiles.
     */
    public static String getAutoConnectEvent() {
        return "auto_connect_event";
    }

    public static String getAutoConnectKey() {
        return "auto_connect_key";
    }

    public static String getConnectKey() {
        return "connect_key";
    }

    public static String getCustomDnsErrorEvent() {
        return "custom_dns_error_event";
    }

    public static String getCustomDnsEvent() {
        return "custom_dns_event";
    }

    public static String getDefaultDnsEvent() {
        return "default_dns_event";
    }

    /**
     * The literal is event_name itself, with no Event or Key suffix like the others.
     */
    public static String getEventName() {
        return "event_name";
    }

    public static String getKeepAliveEvent() {
        return "keep_alive_event";
    }

    public static String getLocalDnsEvent() {
        return "local_dns_event";
    }

    /**
     * A key, like the proxy_apps and vip keys further down.
     */
    public static String getProfileKey() {
        return "profile_key";
    }

    public static String getProxyAppsEvent() {
        return "proxy_apps_event";
    }

    public static String getProxyAppsKey() {
        return "proxy_apps_key";
    }

    /**
     * The three vip keys differ only in their middle word: level, show, type.
     */
    public static String getVipLevelKey() {
        return "vip_level_key";
    }

    public static String getVipShowKey() {
        return "vip_show_key";
    }

    public static String getVipTypeKey() {
        return "vip_type_key";
    }

    public static String hostFilterClickEvent() {
        return "host_filter_click_event";
    }

    public static String luckyDrawEvent() {
        return "lucky_draw_event";
    }

    public static String pickProfileEvent() {
        return "pick_profile_event";
    }

    public static String promoCodeClickEvent() {
        return "promo_code_click_event";
    }

    public static String vipBuyClickEvent() {
        return "vip_buy_click_event";
    }

    public static String vipClickEvent() {
        return "vip_click_event";
    }

    public static String vipEntryEvent() {
        return "vip_entry_event";
    }

    /**
     * The three plan clicks differ only in their period word: monthly, weekly, yearly.
     */
    public static String vipMonthlyClickEvent() {
        return "vip_monthly_click_event";
    }

    public static String vipWeeklyClickEvent() {
        return "vip_weekly_click_event";
    }

    public static String vipYearlyClickEvent() {
        return "vip_yearly_click_event";
    }
}
