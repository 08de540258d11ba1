/*
 * Contract for checking device-owner status and installing or uninstalling APK packages.
 */
package com.base.services

import java.io.File

interface IDeviceOwner {
    fun isDeviceOwner():Boolean
    fun isAllowInstall(pkgName: String): Boolean
    fun installAPK(file: File): Boolean
    fun uninstallAPK(packageName: String): Boolean
}
