package app

/**
 * A cache that runs the [CloseTask]s added to it each time it closes.
 */
interface CacheObserver {
    fun addTask(task: CloseTask)

    fun removeTask(task: CloseTask)
}
