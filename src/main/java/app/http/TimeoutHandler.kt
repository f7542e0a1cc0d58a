package app.http

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.jsonlog.Logger

class TimeoutHandler(looper: Looper?) : Handler(looper!!) {
    override fun handleMessage(msg: Message) {
        // A request still pending when its timeout message arrives is cancelled
        val request = msg.obj
        // Messages that don't carry a BaseRequest are ignored.
        if(request == null || request !is BaseRequest<*>)return
        request.cancel()
        Logger.instance.logInfo(RequestDispatcher.logTag, "http request overtime, url=" +
                request.requestTag!!)
    }


}
