package weldafen

/** What the dashboard's lesson cards report: the state of the WhatsApp opt-in. */
interface LessonsService {
    fun setWeldeZoState(status: Boolean)
}
