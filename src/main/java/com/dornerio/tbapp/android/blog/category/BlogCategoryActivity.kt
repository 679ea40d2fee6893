/*
 * Shows the blog category picker. onCreate sets a generic fragment-container layout, configures a
 * toolbar whose title navigates back, then reuses or creates a BlogCategoryFragment and stores a
 * BlogCategoryPresenter built over a CategoryRepository. onStart logs a screen-view event, and
 * onStop stops WebEngage tracking. Once a category is chosen, returnSelectedTab hands its name
 * back to the caller as the activity result and closes the screen.
 */
package com.dornerio.tbapp.android.blog.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import events.ScreenViewEvent
import blogcategories.BlogCategoryFragment
import blog2.BlogCategoryPresenter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.CategoryRepository
import app.ui.ext.replaceFragmentWithoutAnimation
import toolbarext.setupTitle

class BlogCategoryActivity : BaseActivity() {

    private fun initFragment() {
        // The lookup runs first so that a fragment restored after recreation is reused instead of
        // being added twice.
        var fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as BlogCategoryFragment?
        if (fragment == null) {
            fragment = BlogCategoryFragment.newInstance()
            replaceFragmentWithoutAnimation(this, com.dornerio.tbapp.doubt.R.id.frameLayout, fragment)
        }
        presenter = BlogCategoryPresenter(CategoryRepository(), fragment)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)
        val toolbarTitle = toolbar.setupTitle(getString(com.dornerio.tbapp.resource_module.R.string.categories_title), "")
        toolbarTitle.setOnClickListener {
            onNavigateUpClicked(it)
        }
        setSupportActionBar(toolbar)
    }

    private fun onNavigateUpClicked(view: View) {
        onBackPressed()
    }

    companion object {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, BlogCategoryActivity::class.java)
            // With CLEAR_TOP, if an instance of this activity already exists in the task, the
            // activities above it are cleared instead of a new copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

        fun start(context: Context) {
            // This launch path does not go through createIntent, so it carries no CLEAR_TOP flag.
            ContextCompat.startActivity(context, Intent(context, BlogCategoryActivity::class.java), null)
        }
    }

    /**
     * Assigned in initFragment during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: BlogCategoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        setupToolbar()
        initFragment()
    }

    override fun onStart() {
        super.onStart()
        Analytics.logEvent(ScreenViewEvent("BlogCategories", "BlogCategories", true), this)
    }

    override fun onStop() {
        // Tracking stops before super.onStop, mirroring the screen-view event logged in onStart.
        Analytics.stopTracking(Analytics.AnalyticsProvider.WEB_ENGAGE, this)
        super.onStop()
    }

    /**
     * The name goes back under the "tabname" key with RESULT_OK, which only reaches a caller that
     * started this activity for a result.
     */
    fun returnSelectedTab(name: String) {
        val intent = Intent()
        intent.putExtra("tabname", name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
