/*
 * Shows the scholarship test detail screen. It inflates the data-bound layout and, only on a fresh
 * start, fills the container with a ScholarshipTestDetailFragment built from the launching
 * intent's extras.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.scholarship_module.R
import scholarshipbinding.ScholarshipTestDetailActivityBinding
import scholarshiptest.ScholarshipTestDetailFragment

class ScholarshipTestDetailActivity : BaseActivity() {

    lateinit var binding: ScholarshipTestDetailActivityBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        binding = DataBindingUtil.setContentView(this, R.layout.scholarship_test_detail_activity)

        // After recreation the fragment manager has already restored the fragment, so replacing it
        // again would swap in a new instance and lose the restored one's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ScholarshipTestDetailFragment.newInstance(bundle))
                .commit()
        }
    }
}
