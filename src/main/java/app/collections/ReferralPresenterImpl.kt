package app.collections

/**
 * Root of the read-only collection classes here (CollectionBase, CollectionBaseImpl): it adds no
 * members of its own.
 */
internal open class ReferralPresenterImpl
