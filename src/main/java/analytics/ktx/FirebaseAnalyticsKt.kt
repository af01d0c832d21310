/*
 * Provides a lazily created, shared FirebaseAnalytics instance and Kotlin block-style helpers that
 * build event and default-parameter bundles before handing them to FirebaseAnalytics.
 */
package analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import ll.b

/**
 * 用于同步创建单例的锁
 */
internal val LOCK = Any()

@Volatile
internal var instance: FirebaseAnalytics? = null

internal const val LIBRARY_NAME: String = "fire-analytics-ktx"

val ll.b_2.getAnalytics: FirebaseAnalytics
    get() = instance ?: synchronized(LOCK) {
        instance ?: FirebaseAnalytics.getInstance(ll.b_2.b().m()).also {
            instance = it
        }
    }

/**
 * 发送自定义事件
 * @param name 事件名称
 * @param block 事件属性
 */
fun FirebaseAnalytics.logEvent(name: String, block: BundleBuilder.() -> Unit) {
    // The block runs against a fresh BundleBuilder, so each event gets only the pairs that block
    // puts.
    logEvent(name, BundleBuilder().apply(block).bundle)
}

/**
 * 配置默认参数
 * @param block 默认参数
 */
fun FirebaseAnalytics.setDefaultParams(block: DefaultParamsBuilder.() -> Unit) {
    setDefaultEventParameters(DefaultParamsBuilder().apply(block).build())
}
