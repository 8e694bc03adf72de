package app

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the value that [load] last gave until [close] drops it.
 */
class WatchedCache(internal val load: () -> Any) : CacheObserver {
    // Collectors add and remove tasks while close may come from any thread.
    internal val tasks = CopyOnWriteArrayList<CloseTask>()
    internal var value: Any? = null

    override fun addTask(task: CloseTask) {
        tasks.add(task)
    }

    override fun removeTask(task: CloseTask) {
        tasks.remove(task)
    }

    /** Drops the kept value and runs every task. */
    fun close() {
        synchronized(this) { value = null }
        tasks.forEach { it.run() }
    }
}
