/*
 * Mutable holder pairing an integer code and an optional message with any attached object.
 */
package com.quamevel.kutogroup.bean

import androidx.annotation.Keep

@Keep
data class KTEventInfo(var code: Int, var msg: String?, var obj: Any?)
