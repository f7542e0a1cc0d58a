/*
 * Holds eight nullable strings, one per named field; @Keep stops code shrinkers from renaming or
 * removing them.
 */
package com.quamevel.vpn.global.bean

import androidx.annotation.Keep

@Keep
data class KTAdConfig(
    val homeBanner: String?,
    val homeNative: String?,
    val resumeFull: String?,
    val switchFull: String?,
    val highEcpm: String?,
    val luckyDraw: String?,
    val luckyDrawNative: String?,
    val luckyDrawVideo: String?,
)
