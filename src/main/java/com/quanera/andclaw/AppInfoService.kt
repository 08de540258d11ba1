package com.quanera.andclaw

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.base.services.IAppInfoService

/** Answers from the platform about this app's own package. */
class AppInfoService(private val context: Context) : IAppInfoService {

    private val packageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)

    override fun getApplicationId(): String = context.packageName

    override fun getVersionName(): String = packageInfo.versionName ?: ""

    override fun getVersionCode(): Int = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()

    override fun isDebug(): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getAppName(): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The platform gives the serial only to privileged apps; others get Build.UNKNOWN. */
    override fun getSerialNumber(): String = try {
        Build.getSerial()
    } catch (e: SecurityException) {
        Build.UNKNOWN
    }

    /** Remote control runs through the app's accessibility service, so it needs it running. */
    override fun isSupportRemoteControl(): Boolean = AgentAccessibilityService.instance != null

    override fun bringAppToForeground() {
        val task = context.getSystemService(ActivityManager::class.java)?.appTasks?.firstOrNull()
        if (task != null) {
            task.moveToFront()
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ?.let(context::startActivity)
        }
    }

    override fun isSystemApp(): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
}
