/*
 * Describes one proxy server profile with its connection details. Identity, for equals and
 * hashCode, rests only on country, plugin and port.
 */
package com.quamevel.vpn.global.bean

import androidx.annotation.Keep

@Keep
data class KTProfile(
    /** 显示名称 */
    val name: String,
    /** 备注 */
    val desc: String,
    /** 国家名称 */
    val country: String,
    /** 国家图标 */
    val icon: String? = null,
    /** 代理服务器域名(ip) */
    val host: String,
    /** 代理服务器端口 */
    var port: Int,
    val udp: Int,
    /** 代理密码 */
    val password: String,
    /** plugin(可以为空) */
    var plugin: String? = null,
    val mediumHost: String? = null,
    val lowHost: String? = null
) {

    /**
     * Copies every field into a new instance, so the mutable port and plugin can change on the
     * copy without touching this one.
     */
    fun clone(): KTProfile {
        return KTProfile(
            name = name,
            desc = desc,
            country = country,
            host = host,
            icon = icon,
            port = port,
            udp = udp,
            password = password,
            plugin = plugin,
            mediumHost = mediumHost,
            lowHost = lowHost
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is KTProfile && country == other.country && plugin == other.plugin && port == other.port
    }

    override fun hashCode(): Int {
        var result = country.hashCode()
        // A null plugin counts as 0, so country C with no plugin and port 443 hashes to 31 *
        // C.hashCode() + 443.
        result = 31 * (plugin?.hashCode()?:0) + result
        result = 31 * result + port
        return result
    }

    override fun toString(): String {
        return "KTProfile(name=$name, desc=$desc, country=$country, icon=$icon, host=$host, port=$port, udp=$udp, password=$password, plugin=$plugin, mediumHost=$mediumHost, lowHost=$lowHost)"
    }

    /**
     * True only when udp is positive and plugin is exactly "kcp"; udp 1 with "kcp" gives true, and
     * udp 0 gives false.
     */
    fun isUdp(): Boolean {
        return udp > 0 && plugin == "kcp"
    }
}
