/*
 * View contract bound to a ConversionListener that shows or refreshes the item list, presents a
 * conversion or a reminder, and reports whether it is active.
 */
package app.referral.list

import com.dornerio.tbapp.base_question.BaseView
import com.dornerio.tbapp.models.referral.Conversion

interface ReferralView: BaseView<ConversionListener> {
    fun showItems(items: ArrayList<Any>)
    fun updateItems(items: ArrayList<Any>)
    fun showConversion(conversion: Conversion)
    fun showReminder(conversion: Conversion)
    val isActive: Boolean
}
