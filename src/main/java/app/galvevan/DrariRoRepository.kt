package app.galvevan

/**
 * The pages of the notes onboarding dialog (OnBoarding cards: heading, sub heading and image
 * resource ids), in the order they are shown. The cards are handed in by the one who builds it.
 */
class DrariRoRepository(private val pages: List<Any> = emptyList()) {

    fun notes(): List<Any> = pages
}
