// Stand-in for the VPN core's subnet (the shadowsocks core's Subnet): an IPv4 or IPv6 address with
// a prefix length, read from and written as CIDR text ("192.168.1.0/24"; a whole address alone).
package app.rules.config.model

import java.net.InetAddress

/**
 * Unlike the VPN core's Subnet, which rejects a prefixSize outside 0 to the address's bit length,
 * this constructor accepts any value; only parse checks the range.
 */
class ItemModel(val address: InetAddress, val prefixSize: Int) : Comparable<ItemModel> {
    companion object {
        private val IPV4 = Regex("\\d{1,3}(\\.\\d{1,3}){3}")
        private val IPV6 = Regex("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")

        /** The subnet that [value] names, or null if it is no numeric address with a valid prefix. */
        @JvmStatic
        fun parse(value: String): ItemModel? {
            val parts = value.trim().split('/')
            if (parts.size > 2) return null
            val text = parts[0]
            if (!(IPV4.matches(text) && text.split('.').all { it.toInt() <= 255 }) && !IPV6.matches(text)) return null
            val address = try {
                InetAddress.getByName(text)   // a numeric address is not looked up
            } catch (e: Exception) {
                return null
            }
            val bits = address.address.size * 8
            val prefix = if (parts.size == 2) parts[1].toIntOrNull() ?: return null else bits
            return if (prefix in 0..bits) ItemModel(address, prefix) else null
        }
    }

    override fun toString(): String = if (prefixSize == address.address.size * 8)
        address.hostAddress!! else "${address.hostAddress}/$prefixSize"

    override fun compareTo(other: ItemModel): Int {
        val a = address.address
        val b = other.address.address
        if (a.size != b.size) return a.size.compareTo(b.size)
        for (i in a.indices) {
            val c = (a[i].toInt() and 0xff).compareTo(b[i].toInt() and 0xff)
            if (c != 0) return c
        }
        return prefixSize.compareTo(other.prefixSize)
    }

    override fun equals(other: Any?) = other is ItemModel && compareTo(other) == 0
    override fun hashCode() = address.hashCode() * 31 + prefixSize
}
