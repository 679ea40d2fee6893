package analyticsattributes

import androidx.annotation.Keep
import java.util.Date

/** A course's buy button was tapped: the course, its price and dates, its targets and the tap. */
@Keep
class BuyCourseAttributes {
    var productName: String = ""
    var productId: String = ""
    var productCost: Int = 0
    var productType: String = ""
    var oldCost: Int = 0
    var isFree: Boolean = false
    var startDate: Date? = null
    var endDate: Date? = null
    var screen: String = ""
    var courseDuration: Int = 0
    var clickText: String = ""
    var clickType: String = ""
    var isCtaClick: Boolean = false
    var targetIds: String = ""
    var targetNames: String = ""
    var targetGroupIds: String = ""
    var targetGroupNames: String = ""
    var superGroupIds: String = ""
    var superGroupNames: String = ""
}
