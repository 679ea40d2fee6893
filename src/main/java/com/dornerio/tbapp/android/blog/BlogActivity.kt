/*
 * Hosts the blog home screen. onCreate inflates the layout, then init sets up the toolbar and
 * attaches a BlogListFragment, creating that fragment only when the container is empty, and wires
 * a BlogCommonPresenter over a new SearchRepository to it. Tapping the toolbar title acts like the
 * back button.
 */
package com.dornerio.tbapp.android.blog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import blog3.BlogCommonPresenter
import bloghome.BlogListFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.SearchRepository
import app.ui.ext.replaceFragmentWithoutAnimation
import toolbarext.setupTitle

/*
 * Blog Home Page Activity
 * */

class BlogActivity : BaseActivity() {

    companion object {
        /**
         * The chosen tab name travels in the intent extras under the "currentTab" key, and the
         * null options bundle gives the default launch transition.
         */
        fun start(context: Context, currentTab: String) {
            ContextCompat.startActivity(context, Intent(context, BlogActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("currentTab",currentTab)
                putExtras(bundle)
            }, null)
        }
    }

    private fun init() {
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
        // After recreation, such as a rotation, the fragment manager restores the earlier fragment
        // into the container, so looking it up first avoids stacking a second copy.
        var fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_fl) as BlogListFragment?
        if (fragment == null) {
            fragment = BlogListFragment()
            replaceFragmentWithoutAnimation(this, R.id.fragment_container_fl, fragment)
        }
        // A new presenter is constructed on every call, also when the fragment was restored rather
        // than newly created.
        BlogCommonPresenter(this, SearchRepository(), fragment)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)
        toolbar.inflateMenu(com.dornerio.tbapp.ui.R.menu.blog)
        val toolbarTitle = toolbar.setupTitle(getString(com.dornerio.tbapp.resource_module.R.string.blog_title), "")
        toolbarTitle.setOnClickListener {
            onNavigateUpClicked(it)
        }
        setSupportActionBar(toolbar)
    }

    private fun onNavigateUpClicked(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because the toolbar and fragment container lookups
        // need views from it.
        setContentView(R.layout.blog_activity)
        init()
    }
}
