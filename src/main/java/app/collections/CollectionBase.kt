/*
 * Open class with no members of its own; it only inherits ReferralPresenterImpl.
 */
package app.collections

internal open class CollectionBase : ReferralPresenterImpl()
