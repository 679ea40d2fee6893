/*
 * Open subclass of CollectionBase that adds no members, so it behaves exactly as CollectionBase.
 */
package app.collections

internal open class CollectionBaseImpl : CollectionBase()
