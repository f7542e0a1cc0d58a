// Stand-in for the VPN core's service interface (the shadowsocks core's IShadowsocksService): the
// binder that the VPN service hands to the clients that bind it. Once the service is gone, its
// calls throw DeadObjectException and the linked death recipients are told, as for a dead remote
// binder.
package app.tunnel.core.connection

import android.os.Binder
import android.os.DeadObjectException
import android.os.IBinder
import com.github.shadowsocks.bg.VpnService
import java.util.concurrent.CopyOnWriteArraySet

class VpnServiceBinder(service: VpnService) : Binder() {
    private var service: VpnService? = service
    private val deathRecipients = CopyOnWriteArraySet<IBinder.DeathRecipient>()

    private fun alive() = service ?: throw DeadObjectException()

    /** The ordinal of the service's app.tunnel.core.state.VpnState. */
    fun getState(): Int = alive().state.ordinal

    fun getProfileName(): String? = alive().profileName

    fun registerCallback(cb: ServiceCallback) = alive().callbacks.add(cb)

    fun unregisterCallback(cb: ServiceCallback) {
        service?.callbacks?.remove(cb)
        stopListeningForBandwidth(cb)
    }

    /** [cb] is told the traffic every [timeout] ms while the tunnel is up. */
    fun startListeningForBandwidth(cb: ServiceCallback, timeout: Long) = alive().listenForBandwidth(cb, timeout)

    fun stopListeningForBandwidth(cb: ServiceCallback) {
        service?.listenForBandwidth(cb, 0L)
    }

    override fun isBinderAlive() = service != null
    override fun pingBinder() = service != null

    /**
     * A plain local Binder ignores linkToDeath; this override fails once the service is gone and
     * keeps the recipient for die(), as a remote binder would.
     */
    override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {
        alive()
        deathRecipients.add(recipient)
    }

    override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int) = deathRecipients.remove(recipient)

    /** The service is gone: later calls fail and every linked recipient is told. */
    fun die() {
        service = null
        deathRecipients.forEach { it.binderDied() }
        deathRecipients.clear()
    }
}
