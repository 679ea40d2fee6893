package com.dornerio.tbapp.tb_super.postPurchase.caltaza

import android.os.Bundle
import app.caltaza.AllCaltaZaFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R

/**
 * A purchased goal's live series: the goal's series list, where a series card opens the series'
 * details directly instead of the subscription dialog.
 */
class AllPostCaltaZaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_all_live_series)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.goal_live_series_list_fragment_container,
                    AllCaltaZaFragment.create(
                        intent.getStringExtra("goal_id") ?: "",
                        intent.getStringExtra("goal_title") ?: "",
                        intent.getStringExtra("pitch_light_image") ?: "",
                        intent.getStringExtra("pitch_dark_image") ?: "",
                        intent.getStringExtra("selected_filter_key") ?: ""
                    )
                )
                .commit()
        }
    }
}
