// Stand-in for the VPN core's profile store (the shadowsocks core's ProfileDao): the profiles in
// the SQLite table "Profile" of PrivateDatabase.
package com.github.shadowsocks.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper

class ProfileDao(private val db: SQLiteOpenHelper) {
    fun getById(id: Long): Profile? =
        db.readableDatabase.query("Profile", null, "id = ?", arrayOf(id.toString()), null, null, null).use {
            if (it.moveToFirst()) read(it) else null
        }

    /** The order after the last one, or null with no profile. */
    fun nextOrder(): Long? =
        db.readableDatabase.rawQuery("SELECT MAX(userOrder) + 1 FROM Profile", null).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
        }

    /** Stores [profile] under a new id and returns that id. */
    fun create(profile: Profile): Long = db.writableDatabase.insertOrThrow("Profile", null, ContentValues().apply {
        put("name", profile.name)
        put("host", profile.host)
        put("remotePort", profile.remotePort)
        put("password", profile.password)
        put("route", profile.route)
        put("ipv6", profile.ipv6)
        put("proxyApps", profile.proxyApps)
        put("individual", profile.individual)
        put("plugin", profile.plugin)
        put("userOrder", profile.userOrder)
    })

    fun deleteAll(): Int = db.writableDatabase.delete("Profile", null, null)

    private fun read(c: Cursor) = Profile().apply {
        id = c.getLong(c.getColumnIndexOrThrow("id"))
        name = c.getString(c.getColumnIndexOrThrow("name"))
        host = c.getString(c.getColumnIndexOrThrow("host"))
        remotePort = c.getInt(c.getColumnIndexOrThrow("remotePort"))
        password = c.getString(c.getColumnIndexOrThrow("password"))
        route = c.getString(c.getColumnIndexOrThrow("route"))
        ipv6 = c.getInt(c.getColumnIndexOrThrow("ipv6")) != 0
        proxyApps = c.getInt(c.getColumnIndexOrThrow("proxyApps")) != 0
        individual = c.getString(c.getColumnIndexOrThrow("individual"))
        plugin = c.getString(c.getColumnIndexOrThrow("plugin"))
        userOrder = c.getLong(c.getColumnIndexOrThrow("userOrder"))
    }
}
