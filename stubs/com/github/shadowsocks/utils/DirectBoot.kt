// Stand-in for the VPN core's direct-boot copy (the shadowsocks core's DirectBoot): the profile
// that the service runs, kept in device storage so the service could start before unlock.
package com.github.shadowsocks.utils

import app.tunnel.core.VpnController
import com.github.shadowsocks.database.Profile
import java.io.File

object DirectBoot {
    private val file get() = File(VpnController.deviceStorage.noBackupFilesDir, "directBootProfile")

    @JvmStatic
    fun update(profile: Profile) = file.writeText("${profile.id}\n${profile.name}\n${profile.route}\n")

    @JvmStatic
    fun clean() {
        file.delete()
    }
}
