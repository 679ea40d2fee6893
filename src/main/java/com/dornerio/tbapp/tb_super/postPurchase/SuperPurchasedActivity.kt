/*
 * Hosts SuperPurchasedFragment and passes it the goal id, the title and an optional selected tab,
 * copied from the launch intent into a new bundle.
 */
package com.dornerio.tbapp.tb_super.postPurchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.garrirex.SuperPurchasedFragment
import app.network.api.TitledPage
import app.ui.ext.addFragmentAnimated
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R

class SuperPurchasedActivity : BaseActivity(), TitledPage {
    companion object Launcher {
        /**
         * selectedTab defaults to null, and the fragment then receives a null "selected_tab".
         */
        fun launch(context: Context, goalId: String, goalTitle: String,selectedTab :String?=null) {
            context.startActivity(Intent(context, SuperPurchasedActivity::class.java).apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("selected_tab", selectedTab)
            })
        }
    }


    private fun getIntentExtra(key: String): String? {
        return intent.getStringExtra(key)
    }
    /**
     * The getter reads the intent on every access. A missing "goal_id" throws
     * IllegalArgumentException, which crashes onCreate.
     */
    private val goalId: String
        get() = intent.getStringExtra("goal_id")
                ?: throw IllegalArgumentException("Goal ID is required")

    /**
     * A missing title becomes "" rather than null.
     */
    private val goalTitle: String
        get() = intent.getStringExtra("goal_title")
                ?: ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_purchase)
        // The bundle is built on every onCreate, even on recreation when it goes unused, so a
        // missing goal id fails there too.
        val bundle = Bundle().apply {
            putString("goal_id", goalId)
            putString("goal_title", goalTitle)
            putString("selected_tab", getIntentExtra("selected_tab"))
        }
        // After a recreation the restored fragment is already there.
        if (savedInstanceState == null) addFragmentAnimated(
                this,
                R.id.fragmentContainer,
                SuperPurchasedFragment.newInstance(bundle),
                "SuperPurchasedFragment"
        )
    }

}
