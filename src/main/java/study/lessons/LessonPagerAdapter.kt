/*
 * Holds an ordered, mutable list of page fragments and serves it to ViewPager2 through
 * FragmentStateAdapter, identifying each page by its fragment's hash code. addFragment and
 * removeFragment edit the list and then rebuild itemIds, so containsItem and getItemId work from
 * the same ids. setFilterAt passes a filter code on to the page at a position when that page is
 * one of the two search-tab fragment types.
 */
package study.lessons

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import searchtab.AllSearchTabFragment
import searchtab.SearchTabCategoryFragment

class LessonPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Item ids are the fragments' hash codes. This starts empty and is rebuilt on each add or
     * remove, and in getItemId when the counts differ.
     */
    private var itemIds: List<Long> = fragments
        .map { f -> f.hashCode().toLong() }

    private fun refreshItemIds() {
        itemIds = fragments.map { f -> f.hashCode().toLong() }
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * A size mismatch between itemIds and fragments triggers a rebuild before the lookup. An
     * out-of-range position is caught and the position itself becomes the id: position 5 with
     * three fragments returns 5.
     */
    override fun getItemId(position: Int): Long {
        return try {
            return if (itemIds.size != fragments.size) {
                refreshItemIds()
                itemIds[position]
            } else {
                itemIds[position]
            }
        } catch (e: Exception) {
            e.printStackTrace()
            position.toLong()
        }
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        refreshItemIds()
    }

    fun removeFragment(fragment: Fragment) {
        fragments.remove(fragment)
        refreshItemIds()
    }

    /**
     * Pages of any other type ignore the call, and a position outside the list throws.
     */
    fun setFilterAt(position: Int, filterType: Int) {
        if (fragments[position] is SearchTabCategoryFragment) {
            val fragment = fragments[position] as SearchTabCategoryFragment
            fragment.applyFilter(filterType)
        } else if (fragments[position] is AllSearchTabFragment) {
            val fragment = fragments[position] as AllSearchTabFragment
            fragment.applyFilter(filterType)
        }
    }
}
