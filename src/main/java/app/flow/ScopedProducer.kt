package app.flow

import app.CacheObserver
import app.WatchedCache
import app.cache.source.CacheSource
import kotlinx.coroutines.CoroutineScope

/**
 * Produces the value for [cache]; called inside the target context.
 */
internal suspend fun CoroutineScope.produceValue(cache: CacheObserver): Any {
    // Throws ClassCastException unless cache is a WatchedCache.
    return CacheSource.produce(cache as WatchedCache)
}
