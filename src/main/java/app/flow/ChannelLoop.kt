package app.flow

import app.CacheObserver
import app.CloseTask
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [cache] once at start and again each time the task registered on it fires.
 * The conflated channel merges signals that arrive while an emit is still running.
 */
internal suspend fun FlowCollector<Any>.emitUpdates(cache: CacheObserver) {
    val signal = Channel<Unit>(capacity = Channel.CONFLATED)
    // Pre-filled so the first emit happens before any task fires.
    signal.trySend(Unit)
    val handler = CloseTask {
        signal.trySend(Unit)   // wake the collector
    }
    cache.addTask(handler)
    try {
        for (tick in signal) {
            emit(cache)
        }
    } finally {
        // Runs on cancellation too, so the task is removed however the loop ends.
        cache.removeTask(handler)
    }
}
