/*
 * Shows videos in one of three modes chosen from intent extras: all videos, one category, or one
 * category within an exam. Each companion starter logs a screen-view event before starting the
 * activity, and only startByExam supplies the four extras exam mode needs. onCreate sets up the
 * toolbar, builds the view model, reads the intent to swap a fragment into R.id.frameLayout, then
 * observes the loading state. Each true loading value opens VideoActivity with the view model's
 * current title. examId, written while reading the intent, decides whether that screen opens for
 * an exam.
 */
package com.dornerio.tbapp.android.video_section.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import videos.AllVideosFragment
import app.videos.category.CategoryVideosFragment
import app.ui.ext.replaceFragment
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import events.ScreenViewEvent
import videos.viewmodel.VideoListViewModel
import videos.viewmodel.VideoListViewModelFactory

class VideoListActivity: BaseActivity() {
    companion object {
        /**
         * No extras are put, so readIntentAndShowContent falls through to the all-videos fragment.
         */
        fun startAll(context: Context){
            val intent = Intent(context, VideoListActivity::class.java)
            val analyticsData = ScreenViewEvent(
                "Videos Global", "", false
            )

            Analytics.sendEvent(
                analyticsData,
                context
            )

            context.startActivity(intent)
        }
        /**
         * Only categoryId is set; the missing examId selects category mode.
         */
        fun startByCategory(context: Context, categoryId: String){
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            val screenViewEvent = ScreenViewEvent(
                "Videos Categorywise", "", false
            )

            Analytics.sendEvent(
                screenViewEvent,
                context = context
            )

            context.startActivity(intent)
        }
        /**
         * All four extras are put so that the exam branch's four-way null check passes. This logs
         * the same "Videos Categorywise" label as startByCategory.
         */
        fun startByExam(context: Context, categoryId: String, examId: String, examCategoryName: String, examName: String){
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("examId", examId)
            intent.putExtra("examCategoryName", examCategoryName)
            intent.putExtra("examName", examName)
            val screenViewEvent = ScreenViewEvent(
                "Videos Categorywise", "", false
            )
            Analytics.sendEvent(
                screenViewEvent,
                context = context
            )
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: VideoListViewModel
    /**
     * Null means a non-exam mode. It is set in readIntentAndShowContent and read on every loading
     * emission.
     */
    private var examId: String?=null

    /**
     * Runs for every emission, and false does nothing. When true arrives, titleLiveData must
     * already hold a value, or the !! throws.
     */
    private fun openVideoScreen(isLoading: Boolean) {
        if (isLoading){
            if (examId == null){
                VideoActivity.start(this, viewModel.titleLiveData.value!!, null)
            } else {
                VideoActivity.startForExam(this, viewModel.titleLiveData.value!!, examId!!)
            }
        }
    }

    private fun showAllVideosFragment() {
        val fragment = AllVideosFragment()
        replaceFragment(this, R.id.frameLayout, fragment)
    }

    /**
     * The id travels in the fragment's arguments under the same key name as the intent extra.
     */
    private fun showCategoryFragment(categoryID: String) {
        val bundle = Bundle()
        bundle.putString("categoryId", categoryID)
        val fragment = CategoryVideosFragment()
        fragment.arguments = bundle
        replaceFragment(this, R.id.frameLayout, fragment)
    }

    /**
     * Uses the same fragment class as category mode; only the three extra exam arguments tell the
     * two apart.
     */
    private fun showExamFragment(categoryID: String, examID: String, examCategoryName: String, examName: String) {
        val bundle = Bundle()
        bundle.putString("categoryId", categoryID)
        bundle.putString("examId", examID)
        bundle.putString("examCategoryName", examCategoryName)
        bundle.putString("examName", examName)
        val fragment = CategoryVideosFragment()
        fragment.arguments = bundle
        replaceFragment(this, R.id.frameLayout, fragment)
    }

    private fun onToolbarNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onToolbarSubtitleNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * LiveData tied to this activity delivers only while it is started and drops the observer on
     * destroy. It also delivers an already-set value at once.
     */
    private fun initViewModelObservers() {
        viewModel.loadingLiveData.observe(
            this,
            { state ->
                openVideoScreen(state)
            }
        )
    }

    private fun readIntentAndShowContent() {
        val selectedCategoryId = intent.getStringExtra("categoryId")
        examId = intent?.getStringExtra("examId")
        val examCategoryName = intent.getStringExtra("examCategoryName")
        val examName = intent.getStringExtra("examName")
        // Example: categoryId "c1" alone gives category mode, and all four extras give exam mode.
        // "c1" plus an examId but no examName matches neither branch, so it shows all videos.
        if (selectedCategoryId != null && examId == null) {
            showCategoryFragment(selectedCategoryId)
        } else if (selectedCategoryId != null && examId != null && examCategoryName != null && examName != null) {
            showExamFragment(selectedCategoryId, examId!!, examCategoryName, examName)
        } else {
            showAllVideosFragment()
        }
    }

    private fun setupViewModel() {
        // The factory builds the view model once; later calls for this activity, including after a
        // configuration change, return the same instance.
        viewModel = ViewModelProviders.of(this, VideoListViewModelFactory()).get(
            VideoListViewModel::class.java)
    }

    /**
     * The toolbar is configured only when it contains the navigation image view; otherwise the
     * title stays unchanged. Clicking the returned view goes back.
     */
    fun setToolbarTitle(title: String) {
        if (findViewById<Toolbar>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar).findViewById<View>(
                com.dornerio.tbapp.R.id.toolbar_navigation_iv) != null) {
            val toolbar = findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar) as Toolbar
            DimensionUtils.setupToolbarNavigation(toolbar, title, "").setOnClickListener {
                this.onToolbarNavigationClick(it)
            }
        }
    }

    /**
     * This does the same as setToolbarTitle but also shows a subtitle; its click handler also ends
     * in onBackPressed.
     */
    fun setToolbarTitleAndSubtitle(title: String, subtitle: String) {
        if (findViewById<Toolbar>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar).findViewById<View>(com.dornerio.tbapp.R.id.toolbar_navigation_iv) != null) {
            val toolbar = findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar) as Toolbar
            DimensionUtils.setupToolbarNavigation(toolbar, title, subtitle).setOnClickListener {
                onToolbarSubtitleNavigationClick(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_video_list)

        val toolbar = findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar) as Toolbar
        setSupportActionBar(toolbar)
        // This is the default title, which the public setters above can replace later.
        setToolbarTitle(getString(com.dornerio.tbapp.resource_module.R.string.videos))

        // The view model must exist before observing, or the lateinit read throws. examId must be
        // read from the intent first too, since an already-set loading value is delivered as soon
        // as the observer is added.
        setupViewModel()
        readIntentAndShowContent()
        initViewModelObservers()
    }

}
