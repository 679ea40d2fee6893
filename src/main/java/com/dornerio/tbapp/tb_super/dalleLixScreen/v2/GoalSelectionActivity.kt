/*
 * Hosts TellaNiaFragment in a FrameLayout built in code, passing the category_id extra on as the
 * fragment's "categoryIds" argument. Between onStart and onStop the activity is subscribed to
 * EventBus. An EventTellaNiaItemClicked stores the goal id and the "goalSelectionPage" suggestion
 * in AppPrefs, then asks LegacyModule to start the dashboard with the task cleared, then finishes.
 */
package com.dornerio.tbapp.tb_super.dalleLixScreen.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.jalvoza.TellaNiaFragment
import app.prefs.AppPrefs
import app.valtara.LegacyModule
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import de.greenrobot.event.EventBus

/**
 * The goal selection screen (TellaNiaFragment): all goals, or those of one category (mLParam its
 * id, mRParam its title) when opened from a category. A tapped goal becomes the selected goal and
 * the dashboard opens again on the goals tab, which shows its page.
 */
class GoalSelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs a fixed id so the fragment manager can put the restored fragment
        // back into it after the activity is recreated.
        val container = FrameLayout(this).apply { id = com.dornerio.tbapp.R.id.goal_selection_container }
        setContentView(container)
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow runs the transaction before onCreate returns, so the fragment is attached
            // at once.
            supportFragmentManager.beginTransaction()
                .add(container.id, TellaNiaFragment().apply {
                    // onCreate reads only category_id, and a missing extra becomes a null
                    // argument.
                    arguments = bundleOf("categoryIds" to intent.getStringExtra("category_id"))
                })
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        // The check keeps a second register call from being made for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread because of its onEventMainThread name.
     */
    fun onEventMainThread(event: EventTellaNiaItemClicked) {
        AppPrefs.setSelectedGoalId(event.goal.goalId)
        // Both preferences are written before the navigation request below.
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        LegacyModule.sendLegacyPair(
            Triple(this, "", LegacyModule.NavigationDestination.START_DASHBOARD_ACTIVITY_CLEAR_TASK)
        )
        // The activity closes itself after the dashboard is requested.
        finish()
    }

    companion object {
        fun start(
            context: Context,
            mLParam: String? = null,
            isComingFromMisTab: Boolean = false,
            mRParam: String? = null
        ) {
            context.startActivity(
                Intent(context, GoalSelectionActivity::class.java)
                    .putExtra("category_id", mLParam)
                    .putExtra("is_coming_from_mis_tab", isComingFromMisTab)
                    .putExtra("category_title", mRParam)
            )
        }

        /**
         * The same as start with every default: no category and is_coming_from_mis_tab false.
         */
        fun launch(context: Context) {
            start(context)
        }
    }
}
