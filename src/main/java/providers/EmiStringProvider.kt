package providers

import android.content.res.Resources
import com.dornerio.tbapp.resource_module.R

/** The texts of the EMI page's rows, from the app's resources. */
class EmiStringProvider(private val resources: Resources) {

    fun totalAmount(): String = resources.getString(R.string.emi_total_amount)

    fun showAll(): String = resources.getString(R.string.emi_view_all_instalments)

    fun hide(): String = resources.getString(R.string.emi_hide_instalments)
}
