package app

/**
 * A task that a [CacheObserver] runs each time the cache closes.
 */
fun interface CloseTask {
    fun run()
}
