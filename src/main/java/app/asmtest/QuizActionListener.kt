package app.asmtest

/**
 * Callbacks a quiz screen raises for answers, instructions, option changes and a generic action.
 */
interface QuizActionListener {
    fun onAnswerSubmitted(
        questionId: String, userAnswer: String,
        correctAnswer: String,
        isCorrect: Boolean,
        correctOption: Int,
    )

    fun onInstructionShown(instructionNumber: String)
    /**
     * Fired both when an option is selected and when it is deselected; isSelected tells which.
     */
    fun onOptionSelected(
        questionId: String,
        category: String,
        isSelected: Boolean,
        selectedOption: String,
        position: Int,
    )

    fun onAction()


}
