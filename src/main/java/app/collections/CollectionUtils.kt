package app.collections

import goal.GoalUtils

/**
 * Small list helpers that accept missing lists.
 */
object CollectionUtils {

    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    /** An unchangeable list holding just [item]. */
    @JvmStatic
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)

    /** A missing list contains nothing. */
    @JvmStatic
    fun <T> contains(list: Collection<T>?, item: T?): Boolean = list != null && list.any { it == item }

    /** A new list with the same items, so later changes to either list leave the other alone. */
    @JvmStatic
    fun <T> copyItems(list: Collection<T>): ArrayList<T> = ArrayList(list)

    /** A goal's classes are free to the student who holds its subscription. */
    @JvmStatic
    fun isFree(goalId: String): Boolean = GoalUtils.isGoalPurchased(goalId)
}
