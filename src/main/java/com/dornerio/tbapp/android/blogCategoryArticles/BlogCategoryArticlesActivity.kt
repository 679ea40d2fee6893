/*
 * Shows the articles of one blog category. The two launch helpers differ: start sends only a
 * target id, with an empty title and ttid and both flags false, while startWithExtras sends the
 * title, ttid and the following and from-URL flags but no target id. onCreate passes the whole
 * extras bundle to the fragment, wires an ArticlesPresenter over BlogRepo to it, and logs a screen
 * view. Back goes to the dashboard when the screen was opened from a URL.
 */
package com.dornerio.tbapp.android.blogCategoryArticles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import events.ScreenViewEvent
import blog.category.ArticlesPresenter
import blogarticles.CategoryArticlesFragment
import blog3.ExtraKeys
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.BlogRepo
import app.ui.ext.replaceFragmentWithoutAnimation
import app.valtara.LegacyModule

class BlogCategoryArticlesActivity : BaseActivity() {

    companion object {
        /**
         * The extras use the fragment's own key constants, so the fragment can read them from the
         * same bundle.
         */
        fun start(context: Context, targetId: String) {
            context.startActivity(Intent(context, BlogCategoryArticlesActivity::class.java).apply {
                putExtra(CategoryArticlesFragment.titleKey, "")
                putExtra(CategoryArticlesFragment.ttidKey, "")
                putExtra(CategoryArticlesFragment.followingKey, false)
                putExtra(CategoryArticlesFragment.fromUrlKey, false)
                putExtra(CategoryArticlesFragment.targetIdKey, targetId)
            })
        }

        /**
         * The context is nullable, and because of the safe call nothing is launched when it is
         * null.
         */
        fun startWithExtras(context: Context?, name: String, ttid: String, isFollowing: Boolean, fromUrl: Boolean) {
            context?.startActivity(Intent(context, BlogCategoryArticlesActivity::class.java).apply {
                putExtra(CategoryArticlesFragment.titleKey, name)
                putExtra(CategoryArticlesFragment.ttidKey, ttid)
                putExtra(CategoryArticlesFragment.followingKey, isFollowing)
                putExtra(CategoryArticlesFragment.fromUrlKey, fromUrl)
            })
        }
    }

    private fun initFragment() {
        var fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as CategoryArticlesFragment?
        if (fragment == null) {
            // The launch extras, possibly null, are forwarded unchanged to the fragment.
            fragment = CategoryArticlesFragment.newInstance(intent.extras)
            replaceFragmentWithoutAnimation(this, com.dornerio.tbapp.doubt.R.id.frameLayout, fragment)
        }
        presenter = ArticlesPresenter(this, BlogRepo(), fragment)
    }

    override fun onBackPressed() {
        // When the from-URL flag is true, back sends a legacy navigation request for the dashboard
        // and finishes this screen instead of using default back handling. A missing flag counts
        // as false.
        if (intent.getBooleanExtra(CategoryArticlesFragment.fromUrlKey, false)) {
            LegacyModule.sendLegacyPair(Triple(this, "", LegacyModule.NavigationDestination.START_DASHBOARD_ACTIVITY))
            finish()
        } else super.onBackPressed()
    }

    private lateinit var presenter: ArticlesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_blog_category_articles)
        initFragment()
        // Neither launch helper here sets this key. When it is present its value is appended, so a
        // category of "Health" logs "Blog Specific Category - Health".
        if (intent.getStringExtra(ExtraKeys.categoryKey) != null) {
            Analytics.logEvent(ScreenViewEvent("Blog Specific Category - ${intent.getStringExtra(ExtraKeys.categoryKey)}"), this)
        } else
            Analytics.logEvent(ScreenViewEvent("Blog Specific Category"), this)
    }

}
