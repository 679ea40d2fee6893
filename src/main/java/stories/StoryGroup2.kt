package stories

import com.appsamurai.peltedor.DaldeLiaType

/**
 * A loaded story group of the stories bar: its layers (the stories, each with its seen mark), its
 * kind, whether it is hidden or a moment, and what locks it. refreshState sets the group's own
 * seen mark from its layers'.
 */
class StoryGroup2(
    val id: String,
    val groupId: String,
    val layers: List<Layer>,
    val type: DaldeLiaType = DaldeLiaType.Default,
    val isHidden: Boolean = false,
    val isMoment: Boolean = false,
    val lockedBy: String? = null
) {
    class Layer(val id: String, var isSeen: Boolean = false)

    var isSeen: Boolean = false
        private set

    fun refreshState() {
        isSeen = layers.all { it.isSeen }
    }
}
