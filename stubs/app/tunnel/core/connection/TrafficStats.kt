// Stand-in for the VPN core's traffic figures (the shadowsocks core's TrafficStats): rates in bytes
// per second and totals in bytes since the tunnel came up.
package app.tunnel.core.connection

class TrafficStats(
    @JvmField val txRate: Long = 0L,
    @JvmField val rxRate: Long = 0L,
    @JvmField val txTotal: Long = 0L,
    @JvmField val rxTotal: Long = 0L
) {
    override fun toString() = "TrafficStats(tx=$txTotal@$txRate/s, rx=$rxTotal@$rxRate/s)"
}
