package analyticsattributes

/**
 * Attributes of a visit to a goal's page.
 */
class ZalteTiaVisitAttributes {
    var goalId: String? = null
    var goalTitle: String? = null
    var entityId: String? = null
    var entityName: String? = null
    var flag: Boolean = false
    var screen: String = ""
}
