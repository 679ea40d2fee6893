package com.dornerio.tbapp.models.ixbeVex.firebase

/**
 * One message of a live class chat room as the realtime database holds it: its author and role,
 * its text (or emoji, or doubt with an image), and the moderation flags. operation and
 * showAsHidden are set on the device: the change that brought the message, and whether it is shown
 * as hidden.
 */
data class Chat(
    var _id: String? = null,
    var text: String? = null,
    var userId: String? = null,
    var role: String? = null,
    var msgType: String? = null,
    var emojiId: String? = null,
    var dbtImg: String? = null,
    var deviceInfo: String? = null,
    var isDeleted: Boolean = false,
    var isHidden: Boolean = false,
    var isReported: Boolean = false,
    var isBlocked: Boolean = false,
    var createdOnServerTimestamp: Any? = null,
    var currentLiveTime: Long = -1L,
    var operation: String = "",
    var showAsHidden: Boolean = false
) {
    /** The emoji's id under the name the chat rows read. */
    var emoID: String?
        get() = emojiId
        set(value) {
            emojiId = value
        }
}
