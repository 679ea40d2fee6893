/*
 * Declares what a blog screen's host provides. The host supplies the fragment, download view model
 * and dialog, and holds the selected-state map and post list behind getter and setter pairs. It
 * also receives search, selection, paging, navigation and refresh events.
 */
package blog

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.basecourse.ui.VideoDownloadViewModel
import com.dornerio.tbapp.android.home.dashboard.DashboardFragment
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogScreenListener {

    fun getFragment(): Fragment
    fun getVideoDownloadViewModel(): VideoDownloadViewModel

    fun openScreen(url: String, bundle: Bundle)

    /**
     * Read as a whole map, paired with setSelectedStates for writing it back.
     */
    fun getSelectedStates(): HashMap<String, Boolean>

    fun setSelectedStates(selectedStates: HashMap<String, Boolean>)

    fun getDialog(): AlertDialog

    fun getBlogPosts(): ArrayList<BlogPost>

    fun setBlogPosts(blogPosts: ArrayList<BlogPost>)

    fun bindSearchView(searchBox: EditText)

    fun onTitleChanged(title: String)

    fun onSearchQueryChanged(query: String)

    fun onItemSelected(index: Int)

    fun navigate(index: Int, bundle: Bundle)

    fun onDashboardSectionClicked(target: DashboardFragment.Section)

    fun refresh()

    fun onPositionChanged(newPos: Int)

    fun onPageSelected(page: Int)

    /** The list's "View More" row was tapped: show more of it. */
    fun showMore()

}
