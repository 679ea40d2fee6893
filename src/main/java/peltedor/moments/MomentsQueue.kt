/*
 * Keeps requests in order, with the head being the one in progress. enqueue returns the item only
 * when it becomes the head. dequeue drops the head and returns the next one or null. Example:
 * enqueue A gives A, enqueue B gives null, dequeue gives B, dequeue gives null.
 */
package peltedor.moments

class MomentsQueue {

    val items = mutableListOf<RequestResult2>()

    @Synchronized
    fun dequeue(): RequestResult2? {
        // The inner blocks lock the same monitor as @Synchronized, and re-entering it is allowed.
        synchronized(this) {
            if (items.isNotEmpty()) {
                items.removeAt(0)
            }
        }
        synchronized(this) {
            return items.firstOrNull()
        }
    }

    @Synchronized
    fun enqueue(networkQueueItem: RequestResult2): RequestResult2? {
        items.add(networkQueueItem)
        if (items.size == 1) {
            return items.first()
        }
        return null
    }
}
