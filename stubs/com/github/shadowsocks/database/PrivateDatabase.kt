// Stand-in for the VPN core's private database (the shadowsocks core's PrivateDatabase): a SQLite
// file in the core's device storage with the table of profiles.
package com.github.shadowsocks.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.tunnel.core.VpnController

class PrivateDatabase(val app: Application) : SQLiteOpenHelper(VpnController.deviceStorage, "profile.db", null, 1) {
    companion object {
        private var db: PrivateDatabase? = null

        /** The profiles of the app that the core was last started with. */
        @JvmStatic
        val profileDao: ProfileDao
            @Synchronized get() {
                val db = db?.takeIf { it.app === VpnController.app } ?: PrivateDatabase(VpnController.app)
                this.db = db
                return ProfileDao(db)
            }
    }

    /**
     * The table has only these columns; the shadowsocks core's Profile also keeps fields such as
     * method, tx and rx.
     */
    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE Profile (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, host TEXT NOT NULL, remotePort INTEGER NOT NULL, " +
            "password TEXT NOT NULL, route TEXT NOT NULL, ipv6 INTEGER NOT NULL, proxyApps INTEGER NOT NULL, " +
            "individual TEXT NOT NULL, plugin TEXT, userOrder INTEGER NOT NULL)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
