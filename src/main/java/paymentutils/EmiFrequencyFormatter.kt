package paymentutils

import android.content.res.Resources
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.Emi

/** How often an EMI plan is paid: as the server names it, and as the plan's row shows it. */
object EmiFrequencyFormatter {

    /** The frequency an EMI request is sent with: the one given, else the plan's own. */
    fun format(emi: Emi, frequency: String?): String = frequency ?: emi.frequency ?: ""

    /** The period one instalment covers, e.g. "month" for a monthly plan, for "per {period}". */
    fun format(emi: Emi, resources: Resources): String {
        val frequency = emi.frequency ?: return ""
        return if (frequency.startsWith("month", ignoreCase = true)) {
            resources.getString(R.string.course_pass_per_month)
        } else {
            frequency
        }
    }
}
