package com.zalnevik.testdpc.policy.locktask

import android.content.ComponentCallbacks

import com.base.services.IRemoteBridgeService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 通过 ComponentCallbacks 所属的 Koin 作用域获取
 * [com.base.services.IRemoteBridgeService] 实例。
 *
 * @param owner Koin 作用域所属的 ComponentCallbacks（如 Activity/Fragment）
 * @param qualifier 可选的限定符，用于区分同类型多实例
 * @param parameters 可选的参数持有者，用于在获取实例时传递参数
 */
internal class RemoteBridgeServiceProvider(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : () -> IRemoteBridgeService {
    /**
     * Like the config provider, this looks the service up on every invoke. A null qualifier
     * selects the unqualified definition, and Koin throws if none is registered.
     */
    override fun invoke(): IRemoteBridgeService =
        owner.getKoinScope().get(IRemoteBridgeService::class, qualifier, parameters)
}
