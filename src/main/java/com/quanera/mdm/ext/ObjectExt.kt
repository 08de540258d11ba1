/*
 * Lets any object reach the Application and IAppInfoService, each fetched once from Koin when this
 * file first loads, so Koin must already be started.
 */
package com.quanera.mdm.ext

import android.app.Application
import android.content.Context
import com.base.services.IAppInfoService
import org.koin.java.KoinJavaComponent

private val appContext: Application = KoinJavaComponent.get(Context::class.java) as Application

fun Any.getAppContext(): Application {
    return appContext
}

private val appInfoService: IAppInfoService = KoinJavaComponent.get(IAppInfoService::class.java)

fun Any.getAppInfoService(): IAppInfoService {
    return appInfoService
}
