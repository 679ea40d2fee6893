package doubt.moderation

import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class ModerationEvent(
    var key: String,
    var doubtItem: DoubtItemViewType?,
    var isPinned: Boolean? = false,
    var isVisible : Boolean? = true,
    var isHighlighted : Boolean? = false,
    var isResolved : Boolean? = false,
    var isDeleted : Boolean? = false,
    var isMyDoubtsView: Boolean? = false
) {
    /**
     * Leaves doubtItem null and every flag at its default.
     */
    constructor(key: String) : this(key, null) {
        this.key = key
    }

    /** Where the answered doubt was shown, for the screens that refresh on a posted answer. */
    var isFeedDoubt: Boolean = false
    var fromSingleDoubtView: Boolean = false
    var fromDashboard: Boolean = false

    /** An answer posted (moderationTag "post_answer") to the doubt, with where it was opened from. */
    constructor(
        moderationTag: String,
        doubtItem: DoubtItemViewType?,
        isMydoubt: Boolean,
        isFeedDoubt: Boolean,
        fromSingleDoubtView: Boolean,
        fromDashboard: Boolean
    ) : this(moderationTag, doubtItem, isMyDoubtsView = isMydoubt) {
        this.isFeedDoubt = isFeedDoubt
        this.fromSingleDoubtView = fromSingleDoubtView
        this.fromDashboard = fromDashboard
    }

    companion object
}
