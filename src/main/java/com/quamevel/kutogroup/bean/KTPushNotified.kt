/*
 * Links a push id to a notified time under its own _id.
 */
package com.quamevel.kutogroup.bean

import androidx.annotation.Keep

@Keep
data class KTPushNotified(val _id: Int, val pushId: Int, val notifiedTime: Long)
