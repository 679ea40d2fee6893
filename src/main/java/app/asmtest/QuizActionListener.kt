package app.asmtest

/**
 * Callbacks a quiz screen raises for answers, instructions, option changes and a generic action.
 */
interface QuizActionListener {
    fun onAnswerSubmitted(
        optionId: String, questionId: String,
        formattedCurrentQuestion: String,
        isMarkedForReview: Boolean,
        currentSection: Int,
    )

    fun onInstructionShown(instructionNumber: String) {}
    /**
     * Fired both when an option is selected and when it is deselected; an empty markedOption tells the latter.
     */
    fun onOptionSelected(
        formattedCurrentQuestion: String,
        questionId: String,
        isBookmarked: Boolean,
        markedOption: String,
        currentSection: Int,
    )

    fun onQuestionSelected(questionId: String)

    fun onAction()


}
