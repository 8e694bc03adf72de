/*
 * Checks that cacheFlow emits the cache at start and after each close, then drops its task, and
 * that flowOn loads on IO threads, collects on the caller's thread and casts each element.
 */
package app.flow

import app.WatchedCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

/**
 * Both jobs through [CacheFlows], as a caller uses them.
 */
class CacheFlowsTest {

    @Test
    fun watchEmitsAtStartAndAfterEachClose() = runBlocking {
        val cache = WatchedCache { "v" }
        val seen = CacheFlows.cacheFlow(cache).take(3).onEach { cache.close() }.toList()
        assertEquals(List(3) { cache }, seen)
        // An empty list shows the flow removed its task once take ended collection.
        assertTrue(cache.tasks.isEmpty())
    }

    @Test
    fun producesInContextOneLoadPerClose() = runBlocking {
        var loads = 0
        val cache = WatchedCache { loads++; Thread.currentThread().name }
        val caller = Thread.currentThread()
        val flow = CacheFlows.flowOn(CacheFlows.cacheFlow(cache), Dispatchers.IO)
        val names = flow.take(3).onEach {
            assertSame(caller, Thread.currentThread())
            cache.close()
        }.toList()
        assertTrue(names.all { (it as String).startsWith("DefaultDispatcher") })
        assertEquals(3, loads)
        // The last close left no value, so the first call loads once and the second reuses the
        // kept value, taking loads from 3 to 4.
        assertEquals(flow.first(), flow.first())
        assertEquals(4, loads)
    }

    @Test
    fun valueThatIsNoCacheThrows() {
        assertThrows(ClassCastException::class.java) {
            runBlocking { CacheFlows.flowOn(flowOf("x"), Dispatchers.IO).first() }
        }
    }
}
