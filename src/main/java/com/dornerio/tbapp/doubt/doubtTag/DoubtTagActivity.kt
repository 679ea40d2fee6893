/*
 * Hosts the doubt tag screen: launch packs an AddDoubtCategoryStartExtras into the intent under
 * EXTRA_STRING. On a fresh start, onCreate reads it back, adds DoubtTagFragment to R.id.container
 * and then obtains the activity-scoped SimilarDoubtSharedViewModel.
 */
package com.dornerio.tbapp.doubt.doubtTag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.doubt.SimilarDoubtSharedViewModel
import app.ui.ext.addFragmentAnimated
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity.AddDoubtCategoryStartExtras
import doubt.tag.DoubtTagFragment

class DoubtTagActivity : BaseActivity() {

    /**
     * Fetched in initViewModel on both onCreate paths; it is lateinit, so reading it earlier
     * throws.
     */
    lateinit var viewModel: SimilarDoubtSharedViewModel

    private fun addTagFragment() {
        // Only launch supplies this extra, and the !! below throws when it is absent.
        val bundle = intent.extras?.getParcelable<AddDoubtCategoryStartExtras>(EXTRA_STRING)
        addFragmentAnimated(
            this,
            R.id.container,
            DoubtTagFragment.newInstance(bundle!!),
            "DoubtTagFragment"
        )
    }

    private fun init() {
        addTagFragment()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(SimilarDoubtSharedViewModel::class.java)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the fade animation to the closing transition.
        overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doubt_tag_activity)
        // On recreation the restored fragment is already present, so adding it again would
        // duplicate it, and only the view model reference is fetched again.
        if (savedInstanceState == null) init() else initViewModel()
    }

    companion object {
        private const val EXTRA_STRING = "add_doubt_extras"

        fun launch(
            context: Context,
            doubtBundle: AddDoubtCategoryStartExtras
        ) {
            val intent = Intent(context, DoubtTagActivity::class.java)
            val bundle = Bundle().apply {
                putParcelable(EXTRA_STRING, doubtBundle)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
