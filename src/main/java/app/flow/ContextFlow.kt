package app.flow

import app.CacheObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Maps each cache emitted by [source] to the value produced for it inside [context].
 */
class ContextFlow(
    private val source: Flow<Any>,
    private val context: CoroutineContext
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        // Every value must be a CacheObserver; anything else throws ClassCastException.
        source.collect { value ->
            val cache = value as CacheObserver
            // Only production switches to context; emit stays in the collector's own context.
            collector.emit(withContext(context) { produceValue(cache) })
        }
    }
}
