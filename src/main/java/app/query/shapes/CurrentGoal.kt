package app.query.shapes

/**
 * The shape of the student profile when only the current goal is wanted: its projection asks the
 * server for that one field.
 */
class CurrentGoal(private val fields: List<String>) {

    /** The __projection query value: each field of the shape marked with 1. */
    fun projection(): String = fields.joinToString(",", "{", "}") { "\"$it\":1" }

    companion object {
        val holder = CurrentGoal(listOf("currentGoal"))
    }
}
