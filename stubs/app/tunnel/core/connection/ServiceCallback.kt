// Stand-in for the VPN core's service callback (the shadowsocks core's
// IShadowsocksServiceCallback): what a registered callback is told by the VPN service.
package app.tunnel.core.connection

interface ServiceCallback {
    /** [state] is an ordinal of app.tunnel.core.state.VpnState. */
    fun stateChanged(state: Int, profileName: String?, msg: String?)
    fun trafficUpdated(profileId: Long, stats: TrafficStats?)
    fun trafficPersisted(profileId: Long)
}
