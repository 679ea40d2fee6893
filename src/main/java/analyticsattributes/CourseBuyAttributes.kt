package analyticsattributes

import androidx.annotation.Keep

/** The purchase a course's buy button starts: the product, its amounts and the items bought. */
@Keep
class CourseBuyAttributes {
    var productId: String = ""
    var productAmount: Int = 0
    var productName: String = ""
    var price: Int = 0
    var currency: String = ""
    var type: String = ""
    var superGroupID: String = ""
    var superGroupName: String = ""
    var items: ArrayList<Any> = ArrayList()
}
