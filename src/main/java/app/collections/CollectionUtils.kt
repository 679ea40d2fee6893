package app.collections

/**
 * Small list helpers that accept missing lists.
 */
object CollectionUtils {

    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    /** A missing list contains nothing. */
    @JvmStatic
    fun <T> contains(list: Collection<T>?, item: T?): Boolean = list != null && list.any { it == item }
}
