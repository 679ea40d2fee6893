package uihelpers

/**
 * The "view all" rule of the exam screen's sections: a section shows its first few items, and the
 * rest stay behind a view-all row that the view model later replaces with them.
 */
object ViewAllHelper {

    /** How many items a section shows before its view-all row. */
    const val DEFAULT_ITEM_COUNT = 2

    /**
     * Moves the first itemCount of moreItems into list (the rows built so far), leaving the rest in
     * moreItems for the expansion, and tells whether any are left, that is, whether the section
     * needs its view-all row. A list that can't be changed (a one-item list from toList(), say)
     * keeps all its items, so the shown ones would come again on expansion: callers hand in the
     * mutable list they keep.
     */
    fun shouldShowViewAll(
        itemCount: Int = DEFAULT_ITEM_COUNT,
        list: MutableList<Any>,
        moreItems: List<Any>?
    ): Boolean {
        if (moreItems.isNullOrEmpty()) return false
        val shown = moreItems.take(itemCount)
        list.addAll(shown)
        try {
            (moreItems as? MutableList<Any>)?.subList(0, shown.size)?.clear()
        } catch (e: UnsupportedOperationException) {
            return moreItems.size > shown.size
        }
        return moreItems.isNotEmpty()
    }

    /** The same rule under the preparation screen's name, with the default count. */
    fun shouldAddViewAll(list: MutableList<Any>, items: List<Any>?): Boolean =
        shouldShowViewAll(list = list, moreItems = items)
}
