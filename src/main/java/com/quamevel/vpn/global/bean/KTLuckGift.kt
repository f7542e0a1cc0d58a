/*
 * Its field names match the keys of KTApplication's luck_gift_1 default.
 */
package com.quamevel.vpn.global.bean

import androidx.annotation.Keep

@Keep
data class KTLuckGift(
    val g0: Int,
    val g1: Int,
    val g2: Int,
    val g3: Int
)
