/*
 * Opens a landing screen from a MasterclassLandingBundle. start packs the bundle into intent
 * extras. onCreate inflates the layout and creates the shared view model scoped to this activity.
 * It then places a DailyTimelineFragment built from those same extras into the container.
 */
package com.dornerio.tbapp.masterclass.v2.ui.landingScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.emptystate.DailyTimelineFragment
import app.masterclass.supergroup.MasterclassLandingSharedViewModel
import binding.ActivityMasterclassLandingBinding
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.ui.R.id as UiIds

class MasterclassLandingActivity : BaseActivity() {

    private lateinit var binding: ActivityMasterclassLandingBinding
    private lateinit var viewModel: MasterclassLandingSharedViewModel
    private var fragment: DailyTimelineFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this@MasterclassLandingActivity, R.layout.activity_masterclass_landing)

        init()
    }

    private fun init() {
        // The view model is created before the fragment transaction, so the activity-scoped
        // instance already exists when the fragment attaches.
        initViewModel()
        showLandingFragment()
    }

    //region INNER METHODS : UI
    private fun showLandingFragment() {
        // If the intent has no extras, fragment stays null and the container is left empty.
        fragment = intent.extras?.let {
            DailyTimelineFragment.newInstance(it)
        }
        fragment?.let {
            // replace swaps out any fragment already in the container instead of stacking a second
            // one.
            supportFragmentManager
                .beginTransaction()
                .replace(UiIds.masterclass_landing_FL, it)
                .commit()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MasterclassLandingSharedViewModel::class.java)
    }
    //endregion

    //region ENTRY METHODS
    companion object {

        fun start(context: Context, masterclassLandingBundle: MasterclassLandingBundle) {
            context.startActivity(Intent(context, MasterclassLandingActivity::class.java).apply {
                // Every parameter reaches the activity only through these extras, which
                // showLandingFragment later passes to DailyTimelineFragment.newInstance.
                putExtras(masterclassLandingBundle.getParamsAsBundle())
            })
        }
    }
    //endregion
}
