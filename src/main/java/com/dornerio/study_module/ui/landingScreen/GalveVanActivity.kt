/*
 * Shows the study landing page under a search-style toolbar. onCreate inflates the layout, wires
 * the toolbar back arrow to normal back navigation and puts a GalveVanFragment from
 * newStudyInstance into fragment_container_view. The launcher passes no extras.
 */
package com.dornerio.study_module.ui.landingScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.studybinding.ToolbarSearchBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import melrirel.GalveVanFragment

class GalveVanActivity : BaseActivity() {

    lateinit var binding: ToolbarSearchBinding

    private fun init() {
        initBackButton()
        initFragment()
    }

    private fun initFragment() {
        // replace swaps out whatever is in the container, including a fragment the fragment
        // manager restored, for a new instance on every onCreate.
        val galveVanFragment = GalveVanFragment.newStudyInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, galveVanFragment)
            .commit()
    }

    private fun initBackButton() {
        // The back arrow takes the same path as the system back button.
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { onBackClicked(this, it) }
    }

    private fun onBackClicked(activity: GalveVanActivity, view: View) {
        activity.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because initBackButton looks up back_iv inside it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_study_tab)
        init()
    }

    companion object GalveVanLauncher {
        fun start(context: Context) {
            val intent = Intent(context, GalveVanActivity::class.java)
            context.startActivity(intent)
        }
    }
}
