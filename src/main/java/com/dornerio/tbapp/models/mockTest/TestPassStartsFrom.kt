package com.dornerio.tbapp.models.mockTest

import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem

/**
 * A list item showing the price a pass starts from, whether the student already has a pass, and
 * the referral strip shown on it when there is one.
 */
data class TestPassStartsFrom(
    val tbPass: TBPass,
    val haveTestPass: Boolean
) {
    var referralStripItem: ReferInformationItem? = null
}
