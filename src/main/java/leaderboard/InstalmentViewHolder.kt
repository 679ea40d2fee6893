/*
 * Binds one InstalmentDetails into the pending-payment card and wires its two buttons to the view
 * models the adapter passes in on each bind. The EMI shared view model starts the payment, and the
 * dashboard view model removes the card. Both clicks go through setThrottledClickListener.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.emi.EmiAccessSharedViewModel
import app.prefs.AppPrefs
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.resource_module.R
import databinding3.SelectEmiPendingItemBinding

/**
 * The pending-instalment card of a course dashboard: the amount due, a pay button that loads the
 * course for paying the instalment, and a close icon that drops the card from the dashboard.
 */
class InstalmentViewHolder(private val binding: SelectEmiPendingItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        instalmentDetails: InstalmentDetails,
        viewModel: SelvoLiaDashboardViewModel,
        emiAccessSharedViewModel: EmiAccessSharedViewModel
    ) {
        binding.greetingTv.text = instalmentDetails.productName
        // pay_money has a {money} placeholder, which is replaced by pendingAmount's toString; an
        // amount of 1500 appears as that bare number inside the string, unformatted.
        binding.payTv.text = itemView.context.getString(R.string.pay_money)
            .replace("{money}", instalmentDetails.pendingAmount.toString())
        binding.payCl.setThrottledClickListener {
            emiAccessSharedViewModel.loadCourseForInstalmentPayment(instalmentDetails)
        }
        binding.crossIv.setThrottledClickListener {
            // Records in AppPrefs that the reminder was dismissed, before the card is removed from
            // the dashboard list by its _id.
            AppPrefs.recordEmiReminderDisabled()
            viewModel.removeEmiElement(instalmentDetails._id, false)
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): InstalmentViewHolder =
            InstalmentViewHolder(
                DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.select_emi_pending_item, parent, false)
            )
    }
}
