package app

import app.flow.CacheFlows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking

/** Prints each argument upper-cased, loaded and produced through both jobs. */
fun main(args: Array<String>) = runBlocking {
    val next = args.iterator()
    val cache = WatchedCache { next.next().uppercase() }
    CacheFlows.flowOn(CacheFlows.cacheFlow(cache), Dispatchers.IO).take(args.size).collect {
        println(it)
        cache.close()
    }
}
