package com.dornerio.tbapp.base

import io.reactivex.functions.Consumer

/**
 * A bus of named events: an owner listens to a tag, a post hands its payload to every listener of
 * that tag, and an owner's listeners go when it is removed.
 */
object EventBusHelper {

    private val listeners = LinkedHashMap<String, LinkedHashMap<Any, Consumer<Any>>>()

    @Synchronized
    fun addListener(tag: String, owner: Any, listener: Consumer<Any>) {
        listeners.getOrPut(tag) { LinkedHashMap() }[owner] = listener
    }

    fun register(tag: String, owner: Any, listener: Consumer<Any>) = addListener(tag, owner, listener)

    @Synchronized
    fun removeListener(owner: Any) {
        listeners.values.forEach { it.remove(owner) }
    }

    fun unregister(owner: Any) = removeListener(owner)

    fun post(tag: String, event: Any) {
        val targets = synchronized(this) { listeners[tag]?.values?.toList() } ?: return
        targets.forEach { it.accept(event) }
    }
}
