package app.query.shapes

/**
 * The shape of a gamification campaign's answer when only the student's game is wanted: userId()
 * gives its __projection query value.
 */
class GamePlayedDetails2(private val fields: List<String>) {

    fun userId(): String = fields.joinToString(",", "{", "}") { "\"$it\":1" }

    companion object {
        val holder = GamePlayedDetails2(listOf("gamePlayedDetails"))
    }
}
