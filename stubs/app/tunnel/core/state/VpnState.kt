// Stand-in for the VPN core's service state (the shadowsocks core's BaseService.State): the
// service reports its state as an ordinal of this enum, in this order.
package app.tunnel.core.state

enum class VpnState(val canStop: Boolean = false) {
    Idle,
    Connecting(true),
    Connected(true),
    Stopping,
    Stopped;

    val connecting get() = this == Connecting
    val connected get() = this == Connected
    /** Connecting or connected: a start would do nothing, a stop would end it. */
    val running get() = canStop
}
