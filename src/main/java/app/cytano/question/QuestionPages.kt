package app.cytano.question

/**
 * A practice question's page in its web view. The page's script reports what the student does on it
 * through [QuestionJsCallbacks], the object handed to the web view's JavaScript bridge.
 */
interface QuestionPages {

    interface QuestionJsCallbacks {
        fun setUserMarkedOptions(userMarkedOptions: String?)
        fun onAnsweredCorrect(position: Int, answer: String?)
        fun onAnsweredWrong(position: Int, answer: String?)
        fun onImageClicked(position: Int)
        fun onAnswered(position: Int, answer: String?)
        fun stopParentScroll()
        fun onHintClicked(hint: String)
        fun onInactiveLikeDislikeSolution(questionId: String?)
        fun onLikeSolution(questionId: String?)
        fun onDislikeSolution(questionId: String?)
        fun setBookmark(position: Int, isBookmarked: Boolean)
        fun askAFriend(position: Int)
        fun reportQuestion(position: Int)
    }
}
