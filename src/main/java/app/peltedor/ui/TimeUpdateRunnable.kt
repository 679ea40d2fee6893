/*
 * Every 200 ms it reports position and duration, adds 200 ms to session time while playing, then
 * reposts itself until reset removes it.
 */
package app.peltedor.ui

internal class TimeUpdateRunnable(private val view: PeltedorVideoView) : Runnable {

    override fun run() {
        view.onTimeUpdated(view.player?.currentPosition, view.player?.duration)

        if (view.player?.isPlaying == true) {
            view.sessionTime += 200L
            view.onSessionTimeUpdated(view.sessionTime)
        }

        view.timerHandler.postDelayed(this, 200L)
    }
}
