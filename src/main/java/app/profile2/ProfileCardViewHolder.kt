/*
 * Binds one row of the profile-completion card list: a string key picks the title, description,
 * button label and percent text for that card and wires the button to a click handler. The view
 * models live in the companion object, so every holder shares them, and each bindItem call
 * reassigns them from the item view's context before any card is bound. Clicks on the category,
 * degree and picture cards only set flags on the dashboard view model. The mobile card either
 * opens a verification dialog and reorders the list passed into bindItem, or shows a toast when a
 * verified number is already saved.
 */
package app.profile2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dashboard3.DashboardViewModel
import app.dashboard3.DashboardViewModelProvider
import app.databinding2.ProfileCardWithButtonsBinding
import app.prefs.AppPrefs
import app.shared.DashboardSharedViewModel
import app.ui.util.ToastUtils
import blog.BlogScreenListener
import com.dornerio.tbapp.R
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import java.util.Collections

/*
* holds brief description of a field yet to be filled
* with an action button for it
*
* */
class ProfileCardViewHolder(private val binding: ProfileCardWithButtonsBinding , private val lifecycle: Lifecycle) :RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun getLayoutId() = R.layout.profile_card_with_buttons
        private lateinit var sharedViewModel: DashboardSharedViewModel

        private lateinit var dashboardViewModel: DashboardViewModel
        /**
         * Both casts require the hosting context to be an AppCompatActivity that also implements
         * BlogScreenListener; any other context throws ClassCastException. bindItem calls this, so
         * the shared fields are set before any click handler reads them.
         */
        private fun setupViewModels(context: Context) {
            sharedViewModel = DashboardViewModelProvider.getInstance(context as BlogScreenListener)
            dashboardViewModel = ViewModelProvider(context as AppCompatActivity).get(DashboardViewModel::class.java)
        }

        /**
         * Inflates without attaching to parent, because RecyclerView attaches the root itself; the
         * cast assumes the layout from getLayoutId generates a ProfileCardWithButtonsBinding.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, lifecycle: Lifecycle): ProfileCardViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return ProfileCardViewHolder( binding as ProfileCardWithButtonsBinding , lifecycle)
        }

        /**
         * Sets both dashboard flags to true; the view argument is not read.
         */
        private fun onAddCategoryClick(view: View) {
            dashboardViewModel.isEnabledFlag
                .value = true
            dashboardViewModel.promotionVisible
                .value = true
        }

        private fun onAddDegreeClick(view: View) {
            dashboardViewModel.isEnabledFlag
                .value = true
            dashboardViewModel.promotionVisible
                .value = true
        }

        /**
         * An empty saved verified number counts as not verified, so the holder opens the dialog
         * and then moves its own row within the list. Otherwise only a toast appears and the list
         * is left unchanged.
         */
        private fun onVerifyMobileClick(holder: ProfileCardViewHolder ,list: MutableList<String> ,   view: View) {
            if ( AppPrefs.getVerifiedMobileNumber().isEmpty()) {
                holder.requestMobileVerification()
                holder.moveItemToEnd(list)
            } else {
                ToastUtils.showToast(holder.itemView.context, holder.itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mobile_already_verified))
            }
        }

        private fun onUploadPictureClick(view: View) {
            dashboardViewModel.promotionVisible
                .value = true
        }
    }

    /**
     * item is a key from the list of missing profile fields; any key other than the four matched
     * here binds nothing.
     */
    fun bindItem(item: String, currentList: MutableList<String>) {
        setupViewModels(itemView.context)

        when (item) {
            "mobile_verified" -> bindMobileVerificationCard(currentList)
            "profile_image"   -> bindProfilePictureCard()

            "category"        -> bindCategoryCard()

            "degrees"         -> bindDegreesCard()
        }
    }

    private fun bindMobileVerificationCard(list: MutableList<String>) {
        binding.titleText.text =  itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_number)
        binding.descriptionText.text = java.lang.String.valueOf(
            itemView.context.getString(
                com.dornerio.tbapp.resource_module.R.string.verify_mobile_ongoing_text
            )
        )
        binding.actionButton.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.verify_now)
        // The 10% shown here equals the mobile_verified weight that UpdateCardsViewHolder
        // subtracts from the profile strength.
        binding.percentText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add) + " 10%"
        // Resets the verification flag every time this card is bound.
        dashboardViewModel.mobileVerificationFlag.value = false
        // Passes this holder and the caller's list so the click reorders that same list instance.
        binding.actionButton.setOnClickListener { view -> onVerifyMobileClick(this, list, view) }
    }

    /**
     * Swaps rather than shifts: the row at this holder's adapter position trades places with the
     * last entry, e.g. [a, b, c, d] with position 1 becomes [a, d, c, b]. When the row is already
     * last nothing is swapped, but the whole adapter is still redrawn.
     */
    private fun moveItemToEnd(list: MutableList<String>) {
        val currentPosition = bindingAdapterPosition
        val lastIndex = list.size - 1
        if (currentPosition < lastIndex) {
            Collections.swap(list, currentPosition, lastIndex)
        }
        bindingAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the mobile verification dialog tied to this holder's lifecycle, tagged with the
     * class's simple name.
     */
    private fun requestMobileVerification() {
        MobileVerificationUtil.buildAndShowDialog(itemView.context, lifecycle, ProfileCardViewHolder::class.java.simpleName, true, true, true)
    }
    private fun bindProfilePictureCard() {
        binding.titleText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.profile_picture)
        binding.descriptionText.text = java.lang.String.valueOf(
            itemView.context.getString(
                com.dornerio.tbapp.resource_module.R.string.upload_profile_personality_text
            )
        )
        binding.actionButton.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.upload_now)
        binding.percentText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add) + " 10%"
        binding.actionButton.setOnClickListener { view -> onUploadPictureClick(view) }
    }

    private fun bindCategoryCard() {
        binding.titleText.text =  itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.select_your_category)
        binding.descriptionText.text = java.lang.String.valueOf(
            itemView.context.getString(
                com.dornerio.tbapp.resource_module.R.string.select_category_check_cut_off
            )
        )
        binding.actionButton.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add_category)
        // The 15% matches the category weight used in the strength calculation.
        binding.percentText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add) + " 15%"
        binding.actionButton.setOnClickListener { view -> onAddCategoryClick(view) }
    }

    private fun bindDegreesCard() {
        binding.titleText.text =  itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.what_is_qualification)
        binding.descriptionText.text = java.lang.String.valueOf(
            itemView.context.getString(
                com.dornerio.tbapp.resource_module.R.string.add_education_learning_text
            )
        )
        binding.actionButton.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add_education)
        // The 20% matches the degrees weight used in the strength calculation.
        binding.percentText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add) + " 20%"
        binding.actionButton.setOnClickListener { view -> onAddDegreeClick(view) }
    }

}
