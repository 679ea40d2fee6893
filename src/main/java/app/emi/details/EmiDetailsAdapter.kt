/*
 * Shows an instalment plan's payments as a vertical timeline. On construction each instalment is
 * stamped with a stroke direction from its position. Each bind then picks the status text and dot
 * colour, using the plan's duePayments ids, and hides the line halves that would reach past the
 * first or last row.
 */
package app.emi.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.resource_module.R
import databinding3.EmiDetailItemBinding
import java.util.Date

/**
 * The instalments of a plan in their order, drawn as a timeline: each row's strokeDirection says
 * which of its two line halves join it to its neighbours.
 */
class EmiDetailsAdapter(private val details: InstalmentDetails) : RecyclerView.Adapter<EmiDetailsAdapter.EmiDetailViewHolder>() {

    /**
     * onEachIndexed writes into the plan's own Instalment objects and returns the same list.
     * Example: three instalments get TOP, MIDDLE and BOTTOM; a single one gets ALONE; an empty
     * list gets nothing and no rows show.
     */
    private val instalments = details.instalmentPayments.onEachIndexed { index, instalment ->
        instalment.strokeDirection = when {
            details.instalmentPayments.size == 1 -> Instalment.StrokeEnum.ALONE
            index == 0 -> Instalment.StrokeEnum.TOP
            index == details.instalmentPayments.lastIndex -> Instalment.StrokeEnum.BOTTOM
            else -> Instalment.StrokeEnum.MIDDLE
        }
    }

    override fun getItemCount(): Int = instalments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmiDetailViewHolder =
        EmiDetailViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                com.dornerio.tbapp.select.R.layout.emi_detail_item,
                parent,
                false
            )
        )

    /**
     * isDue is true only when this instalment's id is among the plan's duePayments.
     */
    override fun onBindViewHolder(holder: EmiDetailViewHolder, position: Int) =
        holder.bind(instalments[position], details.duePayments.contains(instalments[position].instalmentId))

    class EmiDetailViewHolder(private val binding: EmiDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * An unpaid instalment is due when the plan lists it among its due payments, and overdue
         * once its date has passed; other unpaid ones are upcoming.
         */
        fun bind(instalment: Instalment, isDue: Boolean) {
            val context = itemView.context
            // Each string resource carries a placeholder such as {number} that is replaced with
            // the value; a string without the placeholder shows unchanged.
            binding.instalmentTv.text = context.getString(R.string.emi_instalment_number)
                .replace("{number}", instalment.installmentNumber.toString())
            binding.amountTv.text = context.getString(R.string.emi_amount).replace("{money}", instalment.amount.toString())
            binding.dueDateTv.text = context.getString(R.string.emi_due_on)
                .replace("{date}", DateUtils2.formatDate(instalment.dueOn).orEmpty())
            // Checked in order. Any status other than exactly "unpaid" shows paid in green, and an
            // unpaid one not listed as due shows upcoming in grey. A due one shows overdue in red
            // when DateUtils3.compareDates of its parsed due date against the current time returns
            // -1, and due in orange otherwise.
            val (status, colour) = when {
                instalment.status != "unpaid" -> R.string.emi_status_paid to R.color.green
                !isDue -> R.string.emi_status_upcoming to R.color.grey
                DateUtils3.compareDates(DateUtils3.parseServerTime(instalment.dueOn), Date()) == -1 -> R.string.emi_status_overdue to R.color.red
                else -> R.string.emi_status_due to R.color.orange
            }
            binding.statusTv.setText(status)
            binding.statusDotView.setBackgroundColor(ContextCompat.getColor(context, colour))
            val stroke = instalment.strokeDirection
            // Both halves are set on every bind because rows are recycled. INVISIBLE keeps each
            // half's space, so the status dots stay aligned, and ALONE hides both halves.
            binding.topLineView.visibility =
                if (stroke == Instalment.StrokeEnum.TOP || stroke == Instalment.StrokeEnum.ALONE) View.INVISIBLE else View.VISIBLE
            binding.bottomLineView.visibility =
                if (stroke == Instalment.StrokeEnum.BOTTOM || stroke == Instalment.StrokeEnum.ALONE) View.INVISIBLE else View.VISIBLE
        }
    }
}
