package com.zalnevik.testdpc.policy.locktask

import android.content.ComponentCallbacks

import com.base.services.IRemoteChannelConfigService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 通过 ComponentCallbacks 所属的 Koin 作用域获取
 * [com.base.services.IRemoteChannelConfigService] 实例。
 *
 * @param owner Koin 作用域所属的 ComponentCallbacks（如 Activity/Fragment）
 * @param qualifier 可选的限定符，用于区分同类型多实例
 * @param parameters 可选的参数持有者，用于在获取实例时传递参数
 */
internal class RemoteChannelConfigServiceProvider(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : () -> IRemoteChannelConfigService {
    /**
     * Each call looks the service up again in the owner's Koin scope, so that scope must already
     * exist. The parameters lambda goes to Koin as is and is not invoked here.
     */
    override fun invoke(): IRemoteChannelConfigService =
        owner.getKoinScope().get(IRemoteChannelConfigService::class, qualifier, parameters)
}
