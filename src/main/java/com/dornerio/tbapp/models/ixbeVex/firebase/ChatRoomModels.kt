package com.dornerio.tbapp.models.ixbeVex.firebase

/**
 * A live class chat group as the realtime database holds it: whether it is open (status 1), the
 * class's state (classStatus "broadcasting"/"finished", isLive) and its head counts. startChat is
 * set on the device: whether the chat views were started for it.
 */
data class GroupInfo(
    var status: Int? = null,
    var classStatus: String? = null,
    var isLive: Boolean? = null,
    var userCount: Int? = null,
    var adminCount: Int? = null,
    var startChat: Boolean = false
)

/**
 * A user banned from a group (or from every chat): operation is the change that brought it
 * ("added", "changed", "moved" or "removed"); deleteAllMessages hides all their messages too.
 */
data class BannedUser(
    var id: String? = null,
    var deleteAllMessages: Boolean = false,
    var operation: String = ""
)

/** A muted user; operation as for BannedUser. */
data class MutedUser(
    var id: String? = null,
    var operation: String = ""
)

/** A pinned message of a group, by the message's id; operation as for BannedUser. */
data class PinnedChat(
    var id: String = "",
    var operation: String = ""
)

/** The id of one of a group's admins. */
data class AdminId(val id: String? = null)

/** The id of one of a group's participants. */
data class UserId(val id: String? = null)
