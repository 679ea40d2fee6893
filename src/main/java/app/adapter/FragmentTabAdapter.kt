/*
 * Backs a ViewPager2 with a list of Fragment instances filled through addFragment, returning the
 * stored instance for each page.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount(): Int = fragments.size

    fun addFragment(fragment: Fragment) {
        // Nothing is notified here, so fragments need to be added before the pager reads
        // getItemCount.
        fragments.add(fragment)
    }
}
