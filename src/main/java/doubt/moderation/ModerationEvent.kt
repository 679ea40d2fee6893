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

    companion object
}
