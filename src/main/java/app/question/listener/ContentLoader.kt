package app.question.listener

/**
 * What a question's web view reports back about answers: an option marked or unmarked, numerical
 * text typed, and whether an option may be marked at all. The attempt screen's view model is it;
 * QuestionWebRenderer registers it with the web view as the "Android" JavaScript interface.
 */
interface ContentLoader {

    fun onResponseMarked(
        markedResponse: String,
        questionId: String,
        sectionNumber: Int,
        isDiffSelected: Boolean,
        isMAMCQUnselected: Boolean
    )

    fun onNumericalTextChanged(questionId: String, text: String)

    fun canMarkOption(sectionNumber: Int, questionId: String): Boolean
}
