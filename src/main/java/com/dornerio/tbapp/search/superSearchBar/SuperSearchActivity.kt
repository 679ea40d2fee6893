/*
 * Hosts SuperSearchFragment for one goal. launch puts the goal id, title and tab number into the
 * intent. On first creation loadFragment copies them into a Bundle for a new fragment. After
 * recreation the restored fragment is only looked up again. binding must be set in onCreate before
 * loadFragment reads the container id, and back presses go to the fragment's closeScreen whenever
 * one is held.
 */
package com.dornerio.tbapp.search.superSearchBar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.search.R
import searchbinding.ActivitySuperSearchBinding
import search.ui.SuperSearchFragment
import app.ui.ext.addFragmentAnimated

class SuperSearchActivity : BaseActivity() {
    private var fragment: SuperSearchFragment? = null

    /**
     * Throws IllegalArgumentException when the intent has no goal id, so a first creation without
     * it fails inside loadFragment.
     */
    private val goalId: String
        get() = intent.getStringExtra("goal_id") ?: throw IllegalArgumentException("Goal ID is required")

    private val goalTitle: String
        get() = intent.getStringExtra("goal_title") ?: ""

    private fun getTabNo(): Int {
        // A missing tab number reads as 0.
        return intent.getIntExtra("tab_no", 0)
    }

    private fun init() {
        loadFragment()
    }

    private fun loadFragment() {
        val bundle = Bundle().apply {
            putString("goal_id", goalId)
            putString("goal_title", goalTitle)
            putInt("tab_no", getTabNo())
        }
        addFragmentAnimated(
            this,
            binding.fragmentContainer.id,
            SuperSearchFragment.newInstance(bundle).also { fragment = it },
            SuperSearchFragment.logTag
        )
    }

    /**
     * fragment is null only when no SuperSearchFragment was created or found, and only then does
     * the default back behaviour run.
     */
    override fun onBackPressed() {
        when (fragment) {
            null -> super.onBackPressed()
            else -> fragment?.closeScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_super_search)
        if (savedInstanceState == null) {
            init()
        } else {
            // A restored fragment is not added again, but it is kept here so back presses still
            // reach it.
            fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? SuperSearchFragment
        }
    }

    lateinit var binding: ActivitySuperSearchBinding

    companion object {
        fun launch(context: Context, goalId: String, goalTitle: String, tabNo: Int?) {
            val intent = Intent(context, SuperSearchActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            // A null tabNo stores a null extra, which getTabNo then reads as its default of 0.
            intent.putExtra("tab_no", tabNo)
            context.startActivity(intent)
        }
    }
}
