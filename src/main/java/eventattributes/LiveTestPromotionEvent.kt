package eventattributes

/**
 * The attributes of the live test / quiz promotion screen's view: the test, its kind and price
 * type, the student's marks, the primary exam's title and where the student came from.
 */
class LiveTestPromotionEvent {
    var courseId: String? = null
    var type: String? = null
    var priceType: String? = null
    var name: String? = null
    var marks: Double? = null
    var screen: String? = null
    var title: String? = null
    var source: String? = null
}
