/*
 * Declares the callbacks a screen implements to react to quick navigation. One callback receives a
 * tapped item, and the others open destinations from a Context. QuickNavViewHolder calls
 * onQuickNavItemClick with the tapped tile's item.
 */
package app.quicknav

import android.content.Context
import com.dornerio.tbapp.models.testSeries.explore.QuickNavItem

interface QuickNavClickListener {
    fun onQuickNavItemClick(item: QuickNavItem)
    fun openSearch(context: Context)
    fun openNotifications(context: Context)
    fun openAttempted(context: Context)
    fun openAnalysis(context: Context)
    fun openLibrary(context: Context)
    fun openLiveTest(context: Context)
    fun openUrl(context: Context, url: String)
    fun openEbooks(context: Context)
    fun openPrevPapers(context: Context)
    fun openPractice(context: Context)
    fun openDashboard(context: Context)
    fun openProfile(context: Context)
}
