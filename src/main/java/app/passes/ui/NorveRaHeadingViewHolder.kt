/*
 * Hosts a pitch card in a RecyclerView row through Compose. bind hands the view model's goal
 * title, the heading data and a tap callback to the composable. On tap the callback records a
 * dashboard page suggestion, posts a navigation event that opens the target fragment for the
 * heading's goal, and then tracks an analytics event.
 */
package app.passes.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tbpass.PassNorveRaHeading
import app.databinding2.NorveRaItemBinding
import events.AnalyticsEventWrapper
import app.analytics.events.PassAnalyticsEvent
import app.prefs.AppPrefs
import app.zaltetia.BaseObreDexModule
import unnamed.PassNorveRaComposables
import app.viewholders.PassesViewModel

/**
 * passViewModel is shared with the adapter and supplies the goal title both for display and for
 * the analytics fields.
 */
class NorveRaHeadingViewHolder(private val binding: NorveRaItemBinding, val passViewModel: PassesViewModel) : RecyclerView.ViewHolder(binding.root) {
    companion object NorveRaHeadingViewHolderFactory {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, passViewModel: PassesViewModel)
                : NorveRaHeadingViewHolder {

            val binding = DataBindingUtil.inflate<NorveRaItemBinding>(
                inflater, R.layout.pass_super_pitch_item,
                viewGroup, false)

            return NorveRaHeadingViewHolder(binding, passViewModel)
        }
    }

    fun bind(passNorveRaHeading: PassNorveRaHeading) {
        PassNorveRaComposables.setPassContent(
            binding.composeView,
            passViewModel.goalTitle,
            passNorveRaHeading
        ) {
            // Saved before navigation is posted, so the preference is in place when the new screen
            // starts.
            AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
            val params = ZaltetiaFragmentParams(
                passNorveRaHeading.goalId,
                null,
                "ZalteTia Pitch"
            )

            val context = binding.composeView.context
            // The Triple bundles the context, the goal parameters and the navigation target into
            // one posted event.
            context?.let {
                val launchEvent = Triple(
                    it,
                    params,
                    BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT
                )
                BaseObreDexModule.postEvent(launchEvent)
            }

            // Marks the event as non-demo and tags it with the goal id, the goal title (empty when
            // null) and a source string of "Pass-" plus the title.
            val event = PassAnalyticsEvent()
            event.setIsDemo(false)
            event.setGoalId(passNorveRaHeading.goalId)
            event.setGoalTitle(passViewModel.goalTitle ?: "")
            event.setSource("Pass-" + passViewModel.goalTitle)
            Analytics.track(AnalyticsEventWrapper(event), binding.composeView.context)
        }
    }
}
