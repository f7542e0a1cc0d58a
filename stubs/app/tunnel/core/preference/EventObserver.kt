// Stand-in for the VPN core's preference listener (the shadowsocks core's
// OnPreferenceDataStoreChangeListener): told each key that is written to EventBus.instance.hub.
package app.tunnel.core.preference

import android.preference.PreferenceDataStore

interface EventObserver {
    fun onPreferenceChanged(store: PreferenceDataStore, key: String)
}
