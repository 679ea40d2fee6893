/*
 * Shows the profile strength bar and a horizontal list of cards for the fields that are still
 * missing. bind runs a fixed sequence: view models first, because the observer and the strength
 * update both read the shared one, then the list, background and strength. The strength is 100
 * minus the summed weights of the missing keys. It is written both to the shared view model's
 * LiveData and to this holder's views. An observer, registered once per holder on the activity,
 * keeps the bar in step with later changes to that LiveData.
 */
package app.profile2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard3.DashboardViewModel
import app.dashboard3.DashboardViewModelProvider
import app.databinding2.UpdateCardsDashboardBinding
import app.decoration.SpacingItemDecoration
import app.profile.UnavailableDataAdapter
import app.shared.DashboardSharedViewModel
import utils.Dimens
import blog.BlogScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.updateprofile.UpdateProfileItemData

/*
* holder for unavailable data list, progress bar
* accepts updated values when user add/ take any action
*containing :
* progress bar with the profile strength %
* list of cards [UnavailableDataAdapter]
*
* */
class UpdateCardsViewHolder(private val binding: UpdateCardsDashboardBinding , private val lifecycle: Lifecycle) :RecyclerView.ViewHolder(binding.root) {

    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel

    private var unavailableAdapter: UnavailableDataAdapter? = null
    /**
     * Guards observeProgress so a rebound holder registers only one observer; without it each bind
     * would add another observer on the activity.
     */
    private var progressObserved = false
    private lateinit var dashboardViewModel: DashboardViewModel

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, lifecycle: Lifecycle): UpdateCardsViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return UpdateCardsViewHolder( binding as UpdateCardsDashboardBinding , lifecycle)
        }
        fun getLayoutId() = R.layout.update_cards_dashboard_layout


        /**
         * Writes the same number to the label and the bar, e.g. 70 gives "70%" and progress 70.
         */
        private fun updateProgressUi(holder: UpdateCardsViewHolder, integer: Int) {
            holder.binding.profileStrengthText.text = "$integer%"
            holder.binding.profileStrengthProgress.progress = integer
        }
    }

    fun bind(item: UpdateProfileItemData) {

        val context = itemView.context
        // Must run first: observeProgress and updateStrength read the lateinit view model fields
        // and would throw if they were unset.
        initViewModels(context)
        observeProgress(context)
        setupList(item)
        applyBackground()
        updateStrength(item)
    }

    /**
     * The casts require an AppCompatActivity context that also implements BlogScreenListener.
     */
    private fun initViewModels(context: Context) {

        dashboardViewModel = ViewModelProvider(context as AppCompatActivity).get(DashboardViewModel::class.java)
        dashboardSharedViewModel = DashboardViewModelProvider.getInstance(context as BlogScreenListener)

    }

    private fun observeProgress(context: Context) {
        if (progressObserved) return
        progressObserved = true
        // The activity is the owner, so the observer lives as long as the activity, not as long as
        // this holder.
        dashboardSharedViewModel.getProfileStrength()
            .observe(context as LifecycleOwner) { profileStrength ->
                updateProgressUi(this, profileStrength)
            }
    }


    /**
     * Evaluated on every bind, so a rebound holder picks up the current theme.
     */
    private fun applyBackground() {
        if (Dimens.isDarkTheme())
            binding.profileStrengthBackground
                .setBackgroundResource(R.drawable.bg_profile_strength_dark)
        else
            binding.profileStrengthBackground.setBackgroundResource(R.drawable.bg_profile_strength_light)
    }


    // Sums the weights of the profile fields that are still missing
    private fun calculateMissingPercent(list: List<String>?): Int {
        // Each recognised key adds its weight once per occurrence, unknown keys add nothing and a
        // null list gives 0; e.g. [mobile, dob] gives 20 + 10 = 30.
        var missingPercent = 0
        list?.forEach { item ->
            when (item) {
                "mobile"          -> missingPercent += 20
                "pincode"         -> missingPercent += 15
                "degrees"         -> missingPercent += 20
                "profile_image"   -> missingPercent += 10
                "mobile_verified" -> missingPercent += 10
                "category"        -> missingPercent += 15
                "dob"             -> missingPercent += 10
            }
        }
        return missingPercent
    }

    private fun updateStrength(data: UpdateProfileItemData) {
        val missingPercent = calculateMissingPercent(data.unavailableDataList)
        // With [mobile, dob] the level is 100 - 30 = 70; an empty or null list gives 100.
        val progressLevel = 100 - missingPercent
        // Setting value notifies active observers, including this holder's; the direct writes
        // below still show the level if that observer is not active yet.
        dashboardSharedViewModel.getProfileStrength()
            .value = progressLevel
        binding.profileStrengthProgress.progress = progressLevel
        binding.profileStrengthText.text = "$progressLevel%"
    }

    private fun setupList(data: UpdateProfileItemData) {
        // A new adapter is built on every bind from the item's missing-data list.
        unavailableAdapter = UnavailableDataAdapter(lifecycle , data.unavailableDataList)
        binding.unavailableDataRv.apply {
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

            // The decoration stays on the reused RecyclerView, so adding it only when none exists
            // keeps the spacing from stacking across binds.
            if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(itemView.context))
            adapter = unavailableAdapter
        }
    }
}
