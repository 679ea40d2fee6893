/*
 * Shows the tests of one category, identified by the CATEGORY_ID and CATEGORY_NAME extras that
 * start puts on the intent. onCreate binds the layout, builds the toolbar with the name as its
 * title and a search menu, then adds a CategoryTestsFragment for the ID. The search action hands
 * off through LegacyModule instead of starting an activity directly.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import bindings.ActivityTestCatetegoriesBinding
import categorytests.CategoryTestsFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R
import app.valtara.LegacyModule

class TestsCategoryActivity : BaseActivity() {
    companion object {
        /**
         * These extra keys must match the ones the categoryID and categoryName getters read.
         */
        fun start(context: Context, categoryID: String, categoryName: String) {
            val intent = Intent(context, TestsCategoryActivity::class.java)
            intent.putExtra("CATEGORY_ID", categoryID)
            intent.putExtra("CATEGORY_NAME", categoryName)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityTestCatetegoriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.activity_test_catetegories)

        setupToolbar()

        // With no CATEGORY_ID extra, or a null fragment from newInstance, the container stays
        // empty.
        categoryID?.also {
            val categoryFragment = CategoryTestsFragment.newInstance(it)
            categoryFragment?.also {f ->
                supportFragmentManager.beginTransaction().replace(com.dornerio.tbapp.R.id.fragment_container_fl, f).commit()
            }
        }
    }

    private fun openSearch() {
        // The Triple carries this activity, the "test_page" string and the destination for
        // LegacyModule to act on.
        LegacyModule.sendLegacyPair(Triple(this@TestsCategoryActivity, "test_page", LegacyModule.NavigationDestination.START_SEARCH_ACTIVITY))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.inflateMenu(com.dornerio.tbapp.ui.R.menu.video_list)

        // Returning true marks every menu click as handled, whether it is search or not.
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == com.dornerio.tbapp.ui.R.id.action_search) {
                openSearch()
            }
            true
        }

        binding.toolbarLayout.headerLayout.headerContent.visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text = categoryName
        binding.toolbarLayout.backButton.setImageResource(R.drawable.ic_menu_back)
        binding.toolbarLayout.backButton.setOnClickListener { view -> onBackClicked(view) }
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_sub_title).visibility = View.GONE
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Each access reads the intent again, so a missing extra gives null.
     */
    private val categoryID: String?
        get() = intent.getStringExtra("CATEGORY_ID")

    private val categoryName: String?
        get() = intent.getStringExtra("CATEGORY_NAME")
}
