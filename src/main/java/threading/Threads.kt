package threading

import app.function.ActionCallback
import markers.InlineOnly

@InlineOnly
inline fun <T : Any> ThreadLocal<T>.getOrSetThreadLocal(defaultValue: ActionCallback<T>): T {
    // A null from get() counts as unset, so the default is computed again whenever the stored
    // value is null.
    return this.get() ?: defaultValue().also { this.set(it) }
}

/**
 * Creates a thread that runs the specified [block] of code.
 *
 * @param start if `true`, the thread is immediately started.
 * @param daemon if `true`, the thread is created as a daemon thread.
 * @param contextClassLoader the class loader to use for loading classes and resources in this thread.
 * @param name the name of the thread.
 * @param priority the priority of the thread.
 * @return the newly created thread.
 */
fun newThread(
    start: Boolean = true,
    daemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: ActionCallback<Unit>
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    // Daemon status must be set before start(); setDaemon throws on a started thread.
    if (daemon)
        thread.isDaemon = true
    // Zero or below, including the default -1, keeps the priority inherited from the creating
    // thread.
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (contextClassLoader != null)
        thread.contextClassLoader = contextClassLoader
    if (start)
        thread.start()
    return thread
}
