/*
 * Immutable record of a name, a description, a package name and a banner string.
 */
package com.quamevel.kutogroup.bean

import androidx.annotation.Keep

@Keep
data class KTGroupItem(val name: String, val desc: String, val pkgName: String, val banner: String)
