/*
 * Its field names match the keys of KTApplication's fee_config default.
 */
package com.quamevel.vpn.global.bean

import androidx.annotation.Keep

@Keep
data class KTFee(
    val vpnWeekly: Int,
    val vpnMonthly: Int,
    val vpnYearly: Int
)
