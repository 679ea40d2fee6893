/*
 * View-model contract notified of the conversion chosen in the referral list.
 */
package app.referral.list

import com.dornerio.tbapp.base_question.BaseViewModel
import com.dornerio.tbapp.models.referral.Conversion

interface ConversionListener: BaseViewModel {
    fun onConversionSelected(conversion: Conversion)
}
