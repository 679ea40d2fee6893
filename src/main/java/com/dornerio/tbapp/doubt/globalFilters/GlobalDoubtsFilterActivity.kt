/*
 * Hosts the global doubt filter screen by adding GlobalDoubtFilterFragment to R.id.container,
 * tagged with DoubtFragment.getTag(). The fragment is added on a fresh start and again on each
 * onNewIntent, while initViewModel has an empty body, so recreation adds nothing.
 */
package com.dornerio.tbapp.doubt.globalFilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.ext.addFragmentAnimated
import appreciation.DoubtFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.doubt.filter.GlobalDoubtFilterFragment as GlobalFilterFragment

class GlobalDoubtsFilterActivity : BaseActivity() {

    private fun addFilterFragment() {
        addFragmentAnimated(
            this,
            R.id.container,
            GlobalFilterFragment.newInstance(),
            DoubtFragment.getTag()
        )
    }

    private fun init() {

        addFilterFragment()
        initViewModel()
    }

    private fun initViewModel() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.global_doubt_filter_activity)
        // Skipping init on recreation avoids adding a second fragment over the one the fragment
        // manager restores.
        if (savedInstanceState == null) init() else initViewModel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs init again, so the filter fragment is added afresh for the intent delivered to this
        // running instance.
        init()
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, GlobalDoubtsFilterActivity::class.java)
            context.startActivity(intent)
        }
    }
}
