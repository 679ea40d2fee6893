package events

import java.util.Date

/**
 * A student asked to unlock a learn course: the course and its kind, what the student already has,
 * its prices and dates, its targets and groups, and the tap itself (payload).
 */
class LearnCourseInterestedEvent(
    val productName: String,
    val productId: String,
    val productType: String,
    val screen: String,
    val isFree: Boolean,
    val isEnrolled: Boolean,
    val hasActivePass: Boolean,
    val hasActiveSuperPass: Boolean,
    val value: Int,
    val revenue: Int,
    val discount: Int,
    val validity: Int,
    val remarketingDate: Date?,
    val classFrom: Date?,
    val classTill: Date?,
    val target: String,
    val targetId: String,
    val targetGroup: String,
    val targetGroupId: String,
    val superGroup: String,
    val superGroupId: String,
    @Transient val payload: PaymentLinkShareSheetBinding,
) : TrackedEvent("learn_course_interested") {

    /** The course's fields, then the tap's. */
    override fun getAttributes(): LinkedHashMap<String, Any> =
        attributesOf(this).apply { putAll(attributesOf(payload)) }
}
