// Stand-in for the VPN core's service connection (the shadowsocks core's ShadowsocksConnection):
// binds the VPN service and hands its state changes, traffic and death to a Listener on the given
// handler.
package app.tunnel.core.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import app.tunnel.core.VpnController
import app.tunnel.core.state.VpnState
import com.github.shadowsocks.bg.VpnService

class ServiceConnector(private val handler: Handler = Handler(), private val listenForDeath: Boolean = false) :
    ServiceConnection, IBinder.DeathRecipient {

    interface Listener {
        /** The service is bound; [s] tells its current state. */
        fun performStart(s: VpnServiceBinder)
        fun onStateChanged(state: VpnState, profileName: String?, msg: String?)
        fun onStatsUpdate(profileId: Long, stats: TrafficStats)
        fun onDurationUpdate(profileId: Long)
        /** The service went away. */
        fun resetToIdle()
        /** The service's binder died; bind again. */
        fun rebindService()
    }

    private var connectionActive = false
    private var callbackRegistered = false
    private var listener: Listener? = null
    var binder: VpnServiceBinder? = null
        private set

    private val serviceCallback = object : ServiceCallback {
        override fun stateChanged(state: Int, profileName: String?, msg: String?) {
            handler.post { listener?.onStateChanged(VpnState.values()[state], profileName, msg) }
        }

        override fun trafficUpdated(profileId: Long, stats: TrafficStats?) {
            if (stats != null) handler.post { listener?.onStatsUpdate(profileId, stats) }
        }

        override fun trafficPersisted(profileId: Long) {
            handler.post { listener?.onDurationUpdate(profileId) }
        }
    }

    fun bind(context: Context, listener: Listener) {
        if (connectionActive) return
        connectionActive = true
        this.listener = listener
        val intent = Intent(context, VpnService::class.java).setAction(VpnController.ACTION_SERVICE)
        context.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    fun unbind(context: Context) {
        unregisterCallback()
        if (connectionActive) try {
            context.unbindService(this)
        } catch (_: IllegalArgumentException) { }   // not bound any more
        connectionActive = false
        if (listenForDeath) binder?.unlinkToDeath(this, 0)
        binder = null
        listener = null
    }

    /**
     * Unlike the VPN core's connection, this one has no bandwidthTimeout and never calls
     * startListeningForBandwidth on connect, so trafficUpdated comes only if something else asks
     * the binder.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as? VpnServiceBinder ?: return
        this.binder = binder
        try {
            if (listenForDeath) binder.linkToDeath(this, 0)
            if (!callbackRegistered) binder.registerCallback(serviceCallback)
            callbackRegistered = true
        } catch (_: RemoteException) { }
        listener?.performStart(binder)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        unregisterCallback()
        listener?.resetToIdle()
        binder = null
    }

    override fun binderDied() {
        binder = null
        callbackRegistered = false
        handler.post { listener?.rebindService() }
    }

    private fun unregisterCallback() {
        if (callbackRegistered) binder?.unregisterCallback(serviceCallback)
        callbackRegistered = false
    }
}
