package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a tabbed ViewPager2, one fragment each, in the order they were given or added. Pages are
 * keyed by their fragment, so a removed page is not shown again from the cache.
 */
class SearchTabsAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val fragments: MutableList<Fragment> = ArrayList()

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) :
        this(fragmentManager, lifecycle) {
        this.fragments.addAll(fragments)
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyItemInserted(fragments.size - 1)
    }

    fun removeFragment(fragment: Fragment) {
        val index = fragments.indexOf(fragment)
        if (index >= 0) {
            fragments.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { System.identityHashCode(it).toLong() == itemId }
}
