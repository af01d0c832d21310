/*
 * Runs a block under a lock, unlocking in finally even when the block throws; contracts mark each
 * block as called exactly once. withWriteLock also lets a thread that holds read locks upgrade to
 * writing.
 */
package threading

import app.function.ActionCallback
import markers.InlineOnly
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
@InlineOnly
inline fun <T> ReentrantReadWriteLock.readWithLock(action: ActionCallback<T>): T {
    contract {
        callsInPlace(action, InvocationKind.EXACTLY_ONCE)
    }
    val readLock = readLock()
    readLock.lock()
    try {
        return action()
    } finally {
        readLock.unlock()
    }
}

@OptIn(ExperimentalContracts::class)
@InlineOnly
inline fun <T> Lock.writeWithLock(action: ActionCallback<T>): T {
    contract {
        callsInPlace(action, InvocationKind.EXACTLY_ONCE)
    }
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}

@OptIn(ExperimentalContracts::class)
@InlineOnly
inline fun <T> ReentrantReadWriteLock.withWriteLock(action: ActionCallback<T>): T {
    contract {
        callsInPlace(action, InvocationKind.EXACTLY_ONCE)
    }
    val readLock: Lock = readLock()
    val writeHoldCount = writeHoldCount
    // Read holds are dropped only when no write lock is held; a thread already writing reenters
    // the write lock, so with writeHoldCount 1 nothing is released.
    val readHoldCount = if (writeHoldCount == 0) {
        readHoldCount
    } else {
        0
    }

    // Read holds must be released before the write lock can be taken; they are restored afterwards
    for (j in 0 until readHoldCount) {
        readLock.unlock()
    }
    val writeLock = writeLock()
    writeLock.lock()
    try {
        return action()
    } finally {
        // Read holds are retaken before the write lock is released, so the thread downgrades
        // without a writer slipping in between.
        for (j in 0 until readHoldCount) {
            readLock.lock()
        }
        writeLock.unlock()
    }
}
