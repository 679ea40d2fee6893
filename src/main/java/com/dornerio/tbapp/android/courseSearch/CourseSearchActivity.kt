/*
 * Runs an in-course search screen with a toolbar search box and a share menu. start packs a
 * CourseSearchBundle as the "pageBundle" extra, and every later read of the course id, name and
 * module list comes from it. A submitted query goes into CourseSearchViewModel, a search request
 * is sent and an analytics event follows. Sharing loads the course through SelvoLiaViewModel,
 * whose results drive the progress dialog and, on success, the share sheet.
 */
package com.dornerio.tbapp.android.courseSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import en.CourseSearchEvent
import app.analytics.events.CourseSearchEventBuilder
import app.databinding2.FrameContentBinding
import app.ui.ext.replaceFragment
import app.valtara.AppContextProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ResourceProvider
import com.dornerio.tbapp.resource_module.R
import app.coursesearch.CourseSearchFragment
import app.coursesearch.CourseSearchViewModel
import app.coursesearch.CourseSearchViewModelFactory
import app.zenretec.SelvoLiaViewModel
import app.misc.showCourseShare

class CourseSearchActivity : BaseActivity() {
    companion object {
        private val TAG = CourseSearchActivity::class.java.simpleName
        //This function can be called from any activity or fragment to launch this activity
        fun start(context: Context, startParams: CourseSearchBundle) {
            val bundle = Bundle()
            bundle.putParcelable("pageBundle", startParams)
            val intent = Intent(context, CourseSearchActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    lateinit var binding: FrameContentBinding
    private lateinit var courseSearchViewModel: CourseSearchViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.activity_course_search)
        // init runs first because the lateinit view models it creates are read by the query
        // listener and the observers it registers.
        init()
        showSearchView()
        initFragment()
    }

    /**
     * Treats the success payload as a file path string and passes it, with the course name, to the
     * share sheet before closing the loading dialog.
     */
    private fun handleSuccess(success: RequestResult.Success<Any>) {
        val filePath = success.data as String
        showCourseShare(false, this, getPageBundle()?.courseName, filePath)
        hideProgressDialog()
    }

    private fun trackSearchEvent() {
        // Only non-empty queries are logged. The event name embeds the course id, so course "c1"
        // gives "SelectCourseInternal - c1", with "enterKey" as the trigger.
        if (courseSearchViewModel.searchQuery.isNotEmpty()) {
            val builder = CourseSearchEventBuilder()
            builder.setEventName("SelectCourseInternal - ${getCourseIdFromIntent()}")
            builder.setSearchQuery(courseSearchViewModel.searchQuery)
            builder.setTrigger("enterKey")
            Analytics.trackEvent(CourseSearchEvent(builder), this)
        }
    }

    private fun showShareMenu(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.inflate(com.dornerio.tbapp.ui.R.menu.menu_course_share)
        // The menu resource includes a search action that is hidden here, which leaves share as
        // the only item that does anything.
        popupMenu.menu.findItem(com.dornerio.tbapp.ui.R.id.action_search).isVisible = false
        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem? ->
            if (menuItem!!.itemId == com.dornerio.tbapp.ui.R.id.share_course) {
                shareCourse()
            }
            true
        }
        popupMenu.show()
    }

    // Sets the text size of the search view's input field
    fun SearchView.setSearchTextSize(size: Float) {
        // Reaches into the SearchView's inner EditText by id; the float size is in scaled pixels,
        // so 14f means 14sp.
        val searchViewId = this.findViewById<EditText>(com.dornerio.tbapp.R.id.search_src_text)
        searchViewId.textSize = size
    }

    private fun initListeners() {


        binding.contentBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.contentBinding.toolbarTexts.menuButton.setOnClickListener {
            showShareMenu(it)
        }

        binding.contentBinding.toolbarTexts.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d("onQueryTextChange", "query - $query")
                // Null submits are ignored. The query is copied into the view model, which
                // performSearch reads, and focus is cleared to end editing.
                if (query != null) {
                    searchQuery = query
                    courseSearchViewModel.searchQuery = query
                    performSearch()
                    binding.contentBinding.toolbarTexts.searchView.clearFocus()
                }
                // Returning false lets SearchView also run its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                Log.d("onQueryTextChange", "newText - $newText")
                return false
            }

        })
    }

    private fun onCourseSearchChanged(isEmpty: Boolean?) {
        // Any emptyState change, true or false, triggers a new search with the current query.
        performSearch()
    }

    private fun onSelvoLiaResult(result: RequestResult<Any>) {
        handleResult(result)

    }

    private fun shareCourse() {
        // The result comes back through courseActionResult and is handled by onSelvoLiaResult.
        selvoLiaViewModel.loadCourse(getPageBundle()?.courseId!!)
    }
    private fun showSearchView() {

        binding.contentBinding.toolbarTexts.searchView.visibility = View.VISIBLE
        binding.contentBinding.toolbarTexts.searchView.requestFocus()
        binding.contentBinding.toolbarTexts.searchView.setSearchTextSize(14f)
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Loading shows the dialog, Success shares and then hides it, and Error only hides it.
        when (result) {
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Error ->{
                hideLoading()
            }

        }
    }

    private fun showLoading() {
        showProgressDialog(getString(R.string.loading))
    }

    private fun hideLoading() {
        hideProgressDialog()
    }

    private fun init() {
        initViewModel()
        initViewModelObservers()
        initListeners()
    }
    private fun initFragment() {
        // Reads the same "pageBundle" extra that start stored; a null bundle is still handed to
        // the fragment.
        val pageBundle: CourseSearchBundle? = intent
                ?.getParcelableExtra("pageBundle")

        replaceFragment(
                this,
                binding.containerLayout.id, CourseSearchFragment.newInstance(pageBundle))
    }

    private fun initViewModel() {
        val factory = CourseSearchViewModelFactory(
                AppContextProvider.getInstance(),
                ResourceProvider(resources)
        )
        // Built with the factory so the view model gets the app context and a resource wrapper;
        // scoping it to this activity keeps it across recreation.
        courseSearchViewModel = ViewModelProvider(
                this,
                factory

        )[CourseSearchViewModel::class.java]
        // Uses the default factory, so SelvoLiaViewModel needs no constructor arguments.
        selvoLiaViewModel = ViewModelProviders.of(this)[SelvoLiaViewModel::class.java]
    }

    private fun initViewModelObservers() {
        courseSearchViewModel.emptyState.observe(this, ::onCourseSearchChanged)
        selvoLiaViewModel.courseActionResult.observe(this, ::onSelvoLiaResult)
    }

    private fun performSearch() {
        // A missing bundle or course id becomes an empty string, and a missing module list stays
        // null.
        val courseId = getPageBundle()?.courseId ?: ""
        val searchQuery = courseSearchViewModel.searchQuery
        val moduleListBundle = getPageBundle()?.moduleListBundle

        val searchRequest = CourseSearchRequest(courseId, searchQuery,"","en", moduleListBundle)
        courseSearchViewModel.searchCourses(searchRequest)
        // Tracking runs after every search request, but trackSearchEvent drops the event when the
        // query is empty.
        trackSearchEvent()
    }

    private fun getCourseIdFromIntent(): String? {
        val pageBundle: CourseSearchBundle? = intent
                ?.getParcelableExtra("pageBundle")
        return pageBundle?.courseId
    }

    private fun getPageBundle(): CourseSearchBundle? {
        return intent
                ?.getParcelableExtra("pageBundle")

    }
}
