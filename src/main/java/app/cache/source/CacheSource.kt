package app.cache.source

import app.WatchedCache

/**
 * Gives the value that a [WatchedCache] keeps, loading it when it keeps none.
 */
object CacheSource {
    // The cache's lock keeps a close during the load from leaving that load's value kept.
    fun produce(cache: WatchedCache): Any = synchronized(cache) {
        cache.value ?: cache.load().also { cache.value = it }
    }
}
