/*
 * Decides how suppressed exceptions are attached and read by checking the Android SDK level, which
 * is read once through reflection. On API 19 or higher, or when no level is found, as on a plain
 * JVM, it calls Throwable's own methods. Below 19 it defers to the PlatformImplementations
 * defaults.
 */
package support.jdk7

import kotlin.internal.PlatformImplementations

/**
 * JDK7 平台实现
 * 提供对 JDK7 及以上版本特性的支持
 */
open class Jdk7Platform : PlatformImplementations() {

    /**
     * 检查 SDK 版本是否至少为指定版本（版本未知时视为满足）
     */
    private fun isSdkAtLeast(version: Int): Boolean {
        val currentVersion = ReflectSdkVersion.sdkVersion ?: return true
        return currentVersion >= version
    }

    /**
     * 添加抑制异常（API 19+）
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * 获取抑制异常列表（API 19+）
     */
    override fun getSuppressed(exception: Throwable): List<Throwable> {
        return if (isSdkAtLeast(19)) {
            exception.suppressed.asList()
        } else {
            super.getSuppressed(exception)
        }
    }

    /**
     * 反射获取 SDK 版本的单例对象
     */
    object ReflectSdkVersion {
        @JvmField
        val sdkVersion: Int? = run {
            val result = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null)
            } catch (e: Throwable) {
                null
            }
            (result as? Int)?.takeIf { it > 0 }
        }
    }
}
