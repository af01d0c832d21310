/*
 * Uncaught-exception handler that writes the stack traces of the thrown exception and each of its
 * causes into one string and logs it with a "crash" prefix, without rethrowing.
 */
package com.evtavo.minozo.core.im.helper

import logging.Logger
import java.io.PrintWriter
import java.io.StringWriter

internal class CrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        // 依次输出异常及其各层 cause 的堆栈
        var throwable: Throwable? = e
        while (throwable != null) {
            throwable.printStackTrace(printWriter)
            throwable = throwable.cause
        }
        Logger.log("crash " + writer.toString())
        printWriter.close()
    }

}
