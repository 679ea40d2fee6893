package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.basecourse.ui.VideoDownloadViewModel
import app.permissions.PermissionCallback
import app.viewmodel.AppViewModelFactory
import blog.BlogScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.home.dashboard.DashboardFragment
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.payment.BasePaymentActivity

/**
 * The signed-in user's home: hosts the courses tab below the toolbar whose titles the tab sets.
 * The extras (such as the page to open from a deep link) stay on the intent for the screens to
 * read. The tab is made from its class name, so the dashboard (and the application and launcher
 * that name it) build before the tab's own screens do.
 *
 * It is the pages' BlogScreenListener (the courses tab's pages share its view models through it)
 * and a payment activity (their pass buttons start payments on it). It has one page, so the
 * listener's navigation calls have nowhere else to go.
 */
class DashboardActivity : BasePaymentActivity(), BlogScreenListener {

    private var selectedStates = HashMap<String, Boolean>()
    private var blogPosts = ArrayList<BlogPost>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, supportFragmentManager.fragmentFactory.instantiate(classLoader, COURSES_TAB))
                .commit()
        }
    }

    override fun getFragment(): Fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)!!

    override fun getVideoDownloadViewModel(): VideoDownloadViewModel =
        ViewModelProvider(this, AppViewModelFactory(application)).get(VideoDownloadViewModel::class.java)

    override fun openScreen(url: String, bundle: Bundle) {}

    override fun getSelectedStates(): HashMap<String, Boolean> = selectedStates

    override fun setSelectedStates(selectedStates: HashMap<String, Boolean>) {
        this.selectedStates = selectedStates
    }

    override fun getDialog(): AlertDialog = AlertDialog.Builder(this).create()

    override fun getBlogPosts(): ArrayList<BlogPost> = blogPosts

    override fun setBlogPosts(blogPosts: ArrayList<BlogPost>) {
        this.blogPosts = blogPosts
    }

    override fun bindSearchView(searchBox: EditText) {}

    override fun onTitleChanged(title: String) = setToolBarTitle(title, "")

    override fun onSearchQueryChanged(query: String) {}

    override fun onItemSelected(index: Int) {}

    override fun navigate(index: Int, bundle: Bundle) {}

    override fun onDashboardSectionClicked(target: DashboardFragment.Section) {}

    override fun refresh() {}

    override fun onPositionChanged(newPos: Int) {}

    override fun onPageSelected(page: Int) {}

    override fun showMore() {}

    // The location permission's answers (DashboardPermissions). No dashboard screen uses the
    // location yet, so granted, denied and never-ask-again change nothing here; the rationale asks
    // before the system dialog opens again.
    fun onCoarseLocationGranted() {}

    fun onFineLocationGranted() {}

    fun onCoarseLocationDenied() {}

    fun onFineLocationDenied() {}

    fun onCoarseLocationNeverAskAgain() {}

    fun onFineLocationNeverAskAgain() {}

    fun showCoarseLocationRationale(callback: PermissionCallback) = showLocationRationale(callback)

    fun showFineLocationRationale(callback: PermissionCallback) = showLocationRationale(callback)

    private fun showLocationRationale(callback: PermissionCallback) {
        AlertDialog.Builder(this)
            .setMessage(R.string.location_permission_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onRationaleAccepted() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        private const val COURSES_TAB = "app.coursestab.CoursesTabFragment"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, DashboardActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithBundle(context: Context, bundle: Bundle) = start(context, bundle)

        @JvmStatic
        fun startDashboard(context: Context?, bundle: Bundle) {
            context?.let { start(it, bundle) }
        }
    }
}
