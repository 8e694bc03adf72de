/*
 * Turns a cache into a flow that re-emits it whenever its task fires, and produces values from
 * emissions in a given context.
 */
package app.flow

import app.CacheObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext

object CacheFlows {

    @JvmStatic
    fun cacheFlow(cache: CacheObserver): Flow<Any> = flow {
        emitUpdates(cache)
    }

    /**
     * The source must emit CacheObserver values, because ContextFlow casts each one.
     */
    @JvmStatic
    fun flowOn(source: Flow<Any>, context: CoroutineContext): Flow<Any> =
        ContextFlow(source, context)
}
