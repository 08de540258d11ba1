package com.quanera.andclaw

import android.app.Application
import com.base.services.IAppInfoService
import com.base.services.IRemoteBridgeService
import com.base.services.IRemoteChannelConfigService
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** Starts Koin with the Application as its Context and the app's services. */
class AndclawApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@AndclawApplication)
            modules(module {
                single<IAppInfoService> { AppInfoService(get()) }
                single<IRemoteChannelConfigService> { RemoteChannelConfigService(get()) }
                single<IRemoteBridgeService> { RemoteBridgeService(get()) }
            })
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
