package com.dornerio.tbapp.models.vault

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries

/**
 * One payment as the purchase screens track it: the transaction, its amount (in paise) and
 * currency, and the product bought (a pass, a goal plan, a test series, an exam or a course).
 */
data class RazorpayObject(
    var transId: String = "",
    var amount: Int = 0,
    var currency: String = "",
    var description: String = "",
    var tbPass: TBPass = TBPass(),
    var goalSubscription: GoalSubscription? = null,
    var testSeries: TestSeries? = null,
    var valneTro: ValneTro? = null,
    var courseResponse: CourseResponse? = null,
    var isOnOffer: Boolean = false
)
