package skillanalytics

/** A skill program's action on a video screen: the entity and product, the page it leads to and the action. */
class SkillEventAttributes {
    var entityId: String? = null
    var entityName: String? = null
    var productId: String? = null
    var productName: String? = null
    var targetPage: String? = null
    var componentActionForEvent: String? = null
}
