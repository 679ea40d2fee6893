/*
 * Reads and writes per-layer seen state through AnalyticsHelper's prefs(). A layer is keyed as
 * "<groupId>_<layerId>", and its Boolean marks it seen for good. The same key with a "ttl_" prefix
 * holds a Long expiry time for moment-type groups. Loading marks a layer seen if either entry is
 * present. Persisting only ever adds entries, so a layer once recorded stays seen in storage even
 * if it later becomes unseen.
 */
package peltedor.moments

import android.content.Context
import com.appsamurai.peltedor.DaldeLiaType
import stories.StoryGroup2

class MomentsSeenStore(context: Context, statusKey: String) : AnalyticsHelper(context, statusKey) {

    fun loadSeenState(
        list: List<StoryGroup2>?
    ) {
        var isSeen: Boolean
        // All entries are read once as a snapshot instead of making one lookup per layer.
        val prefsMap = prefs().all
        list?.forEach { topAvatarItem ->
            topAvatarItem.layers.forEach { peltedor ->
                val id = "${topAvatarItem.id}_${peltedor.id}"
                // A Long under the ttl key counts whatever its value, so an expiry time that has
                // already passed still marks the layer seen. For group 7 and layer 3, the keys
                // checked are "ttl_7_3" and "7_3".
                isSeen = prefsMap["ttl_${topAvatarItem.id}_${peltedor.id}"] as? Long != null || prefsMap[id] as? Boolean == true
                peltedor.isSeen = isSeen
            }
            // Runs after all of the group's layers are updated, so the group-level state is
            // derived from the new values.
            topAvatarItem.refreshState()
        }
    }

    /**
     * Persist the seen state of moment groups to SharedPreferences
     */
    fun persistSeenState(
        list: List<StoryGroup2>?
    ) {
        // A null list does nothing, and groups with a non-null lockedBy are never persisted.
        list?.forEach { topAvatarItem ->
            if (topAvatarItem.lockedBy == null) {
                topAvatarItem.layers.forEach { peltedor ->
                    val id = "${topAvatarItem.id}_${peltedor.id}"
                    val ttlId = "ttl_${topAvatarItem.id}_${peltedor.id}"
                    // Moment groups expire 25 hours after being seen; other groups are flagged permanently
                    if (peltedor.isSeen && (topAvatarItem.type == DaldeLiaType.MomentsDefault || topAvatarItem.type == DaldeLiaType.MomentsBlock) && !prefs().contains(ttlId)) {
                        // The product is computed in Int: 25*60*60*1000 = 90,000,000 ms, which is
                        // well within Int range, before it is added to the Long clock. Because the
                        // ttl is written only when absent, the first expiry stays.
                        setTtl(ttlId, System.currentTimeMillis() + 25 * 60 * 60 * 1000)
                    } else if (peltedor.isSeen && (topAvatarItem.type != DaldeLiaType.MomentsDefault && topAvatarItem.type != DaldeLiaType.MomentsBlock) && !prefs().contains(id)) {
                        setFlag(id, true)
                    }
                }
            }
        }
    }
}
