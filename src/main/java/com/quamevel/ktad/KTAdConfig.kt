/*
 * An immutable ad unit record. @Keep preserves it under code shrinking.
 */
package com.quamevel.ktad

import androidx.annotation.Keep

@Keep
data class KTAdConfig(
    val adType: Int,
    val adPriority: Int,
    val adUnitId: String
)
