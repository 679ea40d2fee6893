/*
 * Reports a replay-button click to the player's tracker, tagged with the player's current group
 * item and item.
 */
package peltedor.player

import app.daldelia.json.TrackerEvent

class ReplayClickHandler(
    private val receiver: StoryPlayer
) : Function0<Unit> {
    override fun invoke() {
        receiver.tracker.sendEvent(
                TrackerEvent.IVodReplayButtonClicked,
                receiver.peltedorGroupItem,
                receiver.peltedorItem
        )
    }

}
