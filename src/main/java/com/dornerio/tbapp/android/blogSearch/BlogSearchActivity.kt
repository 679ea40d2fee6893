/*
 * Hosts blog search. onCreate sets the search layout, and setupViews turns the toolbar navigation
 * icon into a back arrow that triggers back. It then reuses or creates a SearchFragment from the
 * launch extras and attaches a BlogCommonPresenter over a new SearchRepository to it.
 */
package com.dornerio.tbapp.android.blogSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import blog3.BlogCommonPresenter
import blogsearch.SearchFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.SearchRepository
import app.ui.ext.replaceFragmentWithoutAnimation

class BlogSearchActivity : BaseActivity() {

    private fun initFragment() {
        var fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as SearchFragment?
        if (fragment == null) {
            // start adds no extras, so the bundle handed over here can be null when the screen is
            // opened that way.
            fragment = SearchFragment.newInstance(intent.extras)
            replaceFragmentWithoutAnimation(this, com.dornerio.tbapp.doubt.R.id.frameLayout, fragment)
        }
        presenter = BlogCommonPresenter(this, SearchRepository(), fragment)
    }

    private fun setupViews() {
        setupToolbar()
        initFragment()
    }

    private fun setupToolbar() {
        // The same image view is looked up twice, once to show the back arrow and once to attach
        // the click handler.
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv).setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv).setOnClickListener {
            onNavigateUpClicked(it)
        }
    }

    private fun onNavigateUpClicked(view: View) {
        onBackPressed()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BlogSearchActivity::class.java))
        }
    }

    /**
     * Assigned in initFragment during onCreate, before anything reads it.
     */
    private lateinit var presenter: BlogCommonPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_blog_search)
        setupViews()
    }

}
