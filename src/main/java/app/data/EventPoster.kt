/*
 * Wraps a type and optional text and payload in a KTEventInfo and posts it on KTEventBus.
 */
package app.data

import com.quamevel.api.widget.eventbus.KTEventBus
import com.quamevel.kutogroup.bean.KTEventInfo

object EventPoster {
    @JvmField
    val instance = this

    fun post(type: Int, text: String? = null, data: Any? = null) {
        val eventInfo = KTEventInfo(type, text, data)
        KTEventBus.post(eventInfo);
    }

}
