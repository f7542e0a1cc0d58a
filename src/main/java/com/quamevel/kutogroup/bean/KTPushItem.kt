/*
 * Push entry with a title, a link, an icon, an optional expiry and an hour range.
 */
package com.quamevel.kutogroup.bean

import androidx.annotation.Keep

@Keep
data class KTPushItem(val title: String, val url: String, val icon: String,
                      val dateExpire: String?, val hourMin: Int, val hourMax: Int) {
    /**
     * Derived from every field, using Int arithmetic that wraps on overflow.
     */
    val id: Int get() {
        return (((title.hashCode() * 31 + icon.hashCode()) * 31
                + url.hashCode()) + (dateExpire?.hashCode() ?: 0)) + hourMax + hourMin
    }

    override fun toString(): String {
        return "title=$title\nurl=$url"
    }
}
