/*
 * Hands a fixed list of fragments to a ViewPager2. The pager reads the count and then asks for
 * each position's fragment, and getItem gives callers the same instance from that list.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A pager over fragments made in advance: page i shows fragments[i]. */
class FilterPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getItem(position: Int): Fragment = fragments[position]
}
