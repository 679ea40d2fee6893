/*
 * Shows one button row whose label comes from a string resource in the model and whose click
 * starts a navigation chosen by the model's action. bind sets the text and then installs a
 * listener that captures the model, so a rebound holder always acts on its latest item. The
 * companion's handleClick turns that model into preference writes and a LegacyModule navigation
 * request built from the holder's context.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ExploreButtonBinding
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.ClickIntent
import com.dornerio.tbapp.select.R
import app.valtara.LegacyModule

class ExploreButtonViewHolder(private val binding: ExploreButtonBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ButtonModel) {
        binding.exploreButton.text = itemView.context.getString(item.buttonText)
        setClickListener(item)
    }

    private fun setClickListener(model: ButtonModel) {
        binding.root.setOnClickListener {
            handleClick(model, this, it)
        }
    }

    companion object {
        /** The course list's name for the same factory. */
        val factory get() = this
        val layoutId: Int = R.layout.item_explore_button

        fun create(inflater: LayoutInflater, parent: ViewGroup): ExploreButtonViewHolder {
            val binding = DataBindingUtil.inflate<ExploreButtonBinding>(inflater, layoutId, parent, false)
            return ExploreButtonViewHolder(binding)
        }

        /**
         * START_SUPER stores the goal id only when it is present, so a missing id keeps whatever
         * was stored before. It then sets the goal selection page as the dashboard suggestion and
         * asks for the dashboard with its task cleared. START_SKILL opens course selling for the
         * model's course id.
         */
        private fun handleClick(item: ButtonModel, holder: ExploreButtonViewHolder, view: View) {
            when (item.actions) {
                ClickIntent.START_SUPER -> {
                    if (!item.goalId.isNullOrEmpty()) {
                        AppPrefs.setSelectedGoalId(item.goalId)
                    }
                    AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
                    LegacyModule.sendLegacyPair(
                        Triple(
                            holder.itemView.context,
                            "",
                            LegacyModule.NavigationDestination.START_DASHBOARD_ACTIVITY_CLEAR_TASK
                        )
                    )
                }
                ClickIntent.START_SKILL -> {
                    LegacyModule.sendLegacyPair(
                        Triple(
                            holder.itemView.context,
                            item.courseId,
                            LegacyModule.NavigationDestination.START_COURSE_SELLING_ACTIVITY
                        )
                    )
                }
                else -> {}
            }
        }
    }

}
