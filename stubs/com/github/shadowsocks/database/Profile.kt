// Stand-in for the VPN core's profile (the shadowsocks core's Profile entity): one server with its
// route, per-app list and plugin, as kept by PrivateDatabase.profileDao.
package com.github.shadowsocks.database

/**
 * Has no method, tx or rx field, which the shadowsocks core's Profile has.
 */
class Profile {
    @JvmField var id: Long = 0L
    @JvmField var name: String? = ""
    /** Kept as the app stores it (encrypted and Base64-encoded by the app). */
    @JvmField var host: String = ""
    @JvmField var remotePort: Int = 8388
    /** Kept as the app stores it (encrypted and Base64-encoded by the app). */
    @JvmField var password: String = ""
    /** "all", "custom-rules" or the name of an ACL file, such as "gfwlist". */
    @JvmField var route: String = "all"
    @JvmField var ipv6: Boolean = false
    /** Whether only the apps in [individual] go through the tunnel. */
    @JvmField var proxyApps: Boolean = false
    /** Package names, one a line. */
    @JvmField var individual: String = ""
    @JvmField var plugin: String? = null
    @JvmField var userOrder: Long = 0L

    override fun toString() = "Profile(id=$id, name=$name, port=$remotePort, route=$route, " +
            "proxyApps=$proxyApps, individual=$individual, plugin=$plugin)"
}
