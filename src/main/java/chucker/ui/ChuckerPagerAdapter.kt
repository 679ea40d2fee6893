/*
 * Supplies a two-page tab pager: position 0 shows the network transaction list and any other
 * position the error list, with tab titles read from string resources.
 */
package chucker.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.chuckerteam.chucker.R
import errors.ErrorListFragment
import network.NetworkListFragment
import java.lang.ref.WeakReference

internal class ChuckerPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Held weakly so the adapter does not keep the Context alive; once it is collected,
     * getPageTitle returns null.
     */
    private val contextRef = WeakReference(context)

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            NetworkListFragment.newInstance()
        } else {
            ErrorListFragment.newInstance()
        }
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? {
        return contextRef.get()?.getString(
            if (position == 0) R.string.chucker_tab_network else R.string.chucker_tab_errors
        )
    }

    companion object
}
