package events

/**
 * A free demo module of a course the student has not bought was opened; its attributes are these
 * fields: the module, the course, where it was opened from, the course's price and its exam
 * targets.
 */
class FreeDemoEvent(
    val moduleName: String?,
    val moduleId: String?,
    val moduleType: String?,
    val productName: String?,
    val productId: String?,
    val source: String,
    val screen: String,
    val isFree: Boolean,
    val price: Int,
    val finalPrice: Int,
    val clickSection: String,
    val target: String,
    val targetId: String,
    val targetGroup: String,
    val targetGroupId: String,
    val superGroup: String,
    val superGroupId: String
) : TrackedEvent("free_demo_viewed")
