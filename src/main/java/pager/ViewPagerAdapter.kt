/*
 * The first request for each position returns the fragment from the list. A later request for the
 * same position gets a new instance of the same class from the activity's FragmentFactory, with a
 * copy of the listed fragment's arguments, so the same fragment instance is never handed to the
 * pager twice.
 */
package pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages a fixed list of fragments, one page each, in list order (the analysis screen's tabs).
 */
class ViewPagerAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    private val fragmentFactory: FragmentFactory = activity.supportFragmentManager.fragmentFactory
    private val pageClassLoader: ClassLoader = activity.classLoader
    /**
     * Positions whose listed fragment has already been returned.
     */
    private val handedOut = mutableSetOf<Int>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        val template = fragments[position]
        // add returns true only the first time a position is seen.
        if (handedOut.add(position)) return template
        return fragmentFactory.instantiate(pageClassLoader, template.javaClass.name).apply {
            // Copies the arguments so the new fragment and the listed one never share a Bundle.
            arguments = template.arguments?.let { Bundle(it) }
        }
    }
}
