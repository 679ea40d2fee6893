package app.query.shapes

/**
 * The shape of a subject's related-MCQ answer when only its child tags are wanted: asMap() gives
 * its __projection query value.
 */
class Tags(private val fields: List<String>) {

    fun asMap(): String = fields.joinToString(",", "{", "}") { "\"$it\":1" }

    companion object {
        val holder = Tags(listOf("tags"))
    }
}
