package passactions

/**
 * The pass parts of a screen: tells the screen the student's pass status when it starts and, while
 * it is shown, again whenever the status changed (after a purchase, say).
 */
class PassComponents(
    private val listener: PassActionListener,
    private val helper: PassHelper,
    val analytics: PassAnalytics
) {
    private var status: PassStatus? = null
    private var started = false

    fun initialize() {
        started = true
        report()
    }

    fun resume() {
        if (started && status != helper.getStatus()) report()
    }

    fun stop() {
        started = false
    }

    private fun report() {
        listener.onLoadingStarted()
        status = helper.getStatus().also { listener.onPassStatusChanged(it) }
        listener.onLoadingFinished()
    }
}
