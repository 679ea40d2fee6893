/*
 * Shows one pending-instalment card in a RecyclerView and wires its buttons. bind runs
 * computeDaysLeft first, which fills the shared fields installmentNumbers, inGracePeriod and
 * installmentDueDate from the due payments. bindStatusBanner then reads those fields to pick one
 * of three card looks and records paymentAlertTypeValue, and bindActions reads inGracePeriod when
 * wiring the close icon. Every button tap sends an analytics event built from these same fields,
 * so the call order inside bind must stay as it is.
 */
package app.select.holders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.EmiEventData
import app.emi.EmiAccessSharedViewModel
import app.prefs.AppPrefs
import databinding3.SelectEmiPendingItemBinding
import app.ui.util.setThrottledClickListener
import select.viewmodels.TestBookSelectViewModel
import app.ui.html.setHtml
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.resource_module.R
import analyticsevents.EmiAnalyticsEvent
import app.emi.details.EmiDetailsFragment
import java.util.Date
import kotlin.math.abs

class PendingInstalmentViewHolder(
    private val binding: SelectEmiPendingItemBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Instalment label text used in the description and analytics. It is reset on each bind
     * because a recycled holder would otherwise keep the previous row's text, and the
     * multi-instalment path appends to it.
     */
    private var installmentNumbers: String = ""
    private var inGracePeriod = false
    /**
     * Captured from the freshly inflated layout so the upcoming-payment branch can restore it
     * after a recycled holder showed the black wallet icon.
     */
    private val defaultWalletDrawable = binding.walletIv.drawable
    /**
     * Set only when computeDaysLeft matches an unpaid instalment, and read only by the
     * upcoming-payment banner.
     */
    lateinit var installmentDueDate: Date
    /**
     * Set by bindStatusBanner and read when an analytics event is sent.
     */
    lateinit var paymentAlertTypeValue: String
    fun bind(
        instalmentDetails: InstalmentDetails,
        testBookSelectViewModel: TestBookSelectViewModel,
        emiAccessSharedViewModel: EmiAccessSharedViewModel
    ) {
        installmentNumbers = ""
        // The count comes from DateUtils2.hoursBetween and is compared against 24 times the grace
        // period, so it is treated as hours despite its name.
        val daysLeft = computeDaysLeft(instalmentDetails)
        bindAmountText(daysLeft, instalmentDetails)
        bindActions(testBookSelectViewModel, instalmentDetails, emiAccessSharedViewModel)
    }

    private fun bindActions(testBookSelectViewModel: TestBookSelectViewModel, details: InstalmentDetails, emiAccessSharedViewModel: EmiAccessSharedViewModel) {
        binding.detailsCl.setThrottledClickListener {
            val bundle = Bundle().apply {
                putParcelable("installmentDetails", details)
            }
            val dialog = EmiDetailsFragment.newInstance(bundle)
            // The cast requires the item's context to be a FragmentActivity, since the dialog is
            // shown through that activity's fragment manager.
            dialog.show((itemView.context as FragmentActivity).supportFragmentManager, "EmiDetails")
            sendAnalyticsEvent(details, "ViewDetails")
        }

        binding.payCl.setThrottledClickListener {
            emiAccessSharedViewModel.loadCourseForInstalmentPayment(details)
            sendAnalyticsEvent(details, "PayAmount")
        }

        // In the grace period bindStatusBanner hides the cross icon, and no dismiss listener is
        // attached here.
        if (!inGracePeriod) {
            binding.crossIv.setThrottledClickListener {
                // The dismissal is recorded in preferences before the row is removed from the view
                // model's list.
                AppPrefs.recordEmiReminderDisabled()
                testBookSelectViewModel.removeInstalmentById(details._id)
                sendAnalyticsEvent(details, "CloseIcon")
            }
        }
    }

    private fun bindAmountText(daysLeft: Int, details: InstalmentDetails) {
        bindStatusBanner(daysLeft, details)
        binding.payTv.text = itemView.context.getString(R.string.pay_money).replace(
            "{money}",
            details.pendingAmount.toString()
        )
    }
    private fun bindStatusBanner(daysLeft: Int, details: InstalmentDetails) {
        when {
            // Upcoming payment, for example 48 left gives the green card with the due date and the
            // close icon shown.
            daysLeft in 1..120 -> {
                binding.greetingTv.text = itemView.context.getString(R.string.hi_student).replace(
                    "{studentName}",
                    AppPrefs.getName()
                )

                // Theme value 0 selects the light background drawable; any other value selects the
                // dark one.
                if (AppPrefs.getTheme() == 0){
                    binding.cardCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_green_emi)
                }else{
                    binding.cardCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_dark_green_emi)
                }

                binding.payCl.background  = ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_green_7dp)
                binding.walletIv.setImageDrawable(defaultWalletDrawable)
                binding.crossIv.visibility = View.VISIBLE

                binding.descTv.setHtml(
                    itemView.context.getString(R.string.emi_warning_first)
                        .replace("{number}", "<b>$installmentNumbers</b>")
                        .replace("{courseName}", "<b>${details.productName}</b>")
                        .replace("{date}", "<b>${DateUtils2.formatDate(installmentDueDate)}</b>")
                )
                paymentAlertTypeValue = "InitialNotification"
            }

            // Past due but still inside the grace window computed in computeDaysLeft.
            daysLeft < 1 && inGracePeriod -> {
                binding.greetingTv.text = itemView.context.getString(R.string.payment_alert)
                binding.walletIv.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_wallet_black))

                if (AppPrefs.getTheme() == 0){
                    binding.cardCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_black_emi)
                }else{
                    binding.cardCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_emi)
                }

                binding.payCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_button_7dp)

                binding.descTv.setHtml(
                    itemView.context.getString(R.string.emi_warning_deadline)
                        .replace("{number}", "<b>$installmentNumbers</b>")
                        .replace("{courseName}", "<b>${details.productName}</b>")
                        .replace("{gracePeriod}", "<b>${(daysLeft/24) + details.gracePeriod}</b>")
                )
                binding.crossIv.visibility = View.GONE
                paymentAlertTypeValue = "GracePeriod"
            }

            // Also reached when there are no due payments (0), when several are due (-1), or when
            // no unpaid match was found. Counts above 120 match no branch and leave the previous
            // look in place.
            daysLeft < 1 && !inGracePeriod -> {
                binding.greetingTv.text = itemView.context.getString(R.string.payment_alert)
                binding.walletIv.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_wallet_black))

                if (AppPrefs.getTheme() == 0){
                    binding.cardCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_black_emi)
                }else{
                    binding.cardCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_emi)
                }

                binding.payCl.background  = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_button_7dp)

                binding.descTv.setHtml(
                    itemView.context.getString(R.string.emi_warning_disabled)
                        .replace("{number}", "<b>$installmentNumbers</b>")
                        .replace("{courseName}", "<b>${details.productName}</b>")
                )
                binding.crossIv.visibility = View.GONE
                paymentAlertTypeValue = "AfterDeadline"
            }
        }
    }

    /**
     * Returns the signed count for a single due payment, -1 for several and 0 for none. It also
     * sets the label, the due date and the grace flag as side effects.
     */
    private fun computeDaysLeft(details: InstalmentDetails): Int {
        installmentNumbers = ""
        inGracePeriod = false
        return when {
            // single pending installment
            details.duePayments.size == 1 -> {
                val pendingInstalmentId = details.duePayments[0]
                var daysLeft = 0
                details.instalmentPayments.forEachIndexed { index, instalment ->
                    if (instalment.instalmentId == pendingInstalmentId && instalment.status == "unpaid"){
                        installmentNumbers = instalment.installmentNumber.toString() + DateUtils3.ordinalSuffix(index+1)
                        // The due date must parse, because the !! throws if parseServerTime
                        // returns null.
                        installmentDueDate = DateUtils3.parseServerTime(instalment.dueOn)!!
                        daysLeft = DateUtils2.hoursBetween(Date(),installmentDueDate)
                        // A due date before now is forced negative, whatever sign hoursBetween
                        // returned.
                        if (DateUtils3.compareDates(installmentDueDate, Date()) == -1) {
                            // the due date has already passed
                            daysLeft = - abs(daysLeft)
                        }
                        // With a grace period of 3 the window is 72. A count of -30 gives -30 + 72
                        // = 42 > 0, so the card is in grace, while -80 gives -8 and is not.
                        if (daysLeft + (24 * details.gracePeriod) > 0 && daysLeft < 0){
                            inGracePeriod = true
                        }
                    }
                }
                daysLeft
            }
            // multiple pending installments
            details.duePayments.size > 1 -> {
                // Several overdue instalments never count as being in grace, so the after-deadline
                // banner is shown.
                inGracePeriod = false
                details.duePayments.forEach { pendingInstalmentId ->
                    details.instalmentPayments.forEachIndexed { index, instalment ->
                        if (pendingInstalmentId == instalment.instalmentId){
                            // The loop keeps the order of duePayments and uses each instalment's
                            // list position for the ordinal suffix. The trailing separator is
                            // dropped on the next line.
                            installmentNumbers += instalment.installmentNumber.toString() + DateUtils3.ordinalSuffix(index+1) + ", "
                        }
                    }
                }
                installmentNumbers = installmentNumbers.removeSuffix(", ")
                -1
            }
            // no pending installment
            else -> 0
        }
    }

    /**
     * The instalment label is trimmed and sent with the "Instalment-" prefix, together with the
     * alert type chosen by the last bind.
     */
    private fun sendAnalyticsEvent(details: InstalmentDetails, buttonName: String) {
        Analytics.track(
            EmiAnalyticsEvent(
                EmiEventData(
                    details.productName, details.productId, fromScreen,
                    details.pendingAmount, paymentAlertTypeValue, buttonName, "Instalment-" + installmentNumbers.trim()
                )),
            binding.root.context
        )
    }
    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fromScreen: String): PendingInstalmentViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = DataBindingUtil.inflate<SelectEmiPendingItemBinding>(
                inflater,
                com.dornerio.tbapp.select.R.layout.select_emi_pending_item,
                viewGroup,
                false
            )
            return PendingInstalmentViewHolder(binding, fromScreen)
        }
    }
}
