package app.query.shapes

/**
 * The shape of one question of the question-answers page: getId() gives its __projection query
 * value (the fields QuestionAnswersPageData reads).
 */
object QuestionDetails2 {

    private val fields = listOf("_id", "en", "testDetails", "target", "isSaved", "globalConcepts")

    fun getId(): String = fields.joinToString(",", "{", "}") { "\"$it\":1" }
}
