package attributes

/** The course landing page's "View Full Curriculum" opened the goal's exam. */
class ExamClickedAttributes {
    var goalId: String = ""
    var goalName: String = ""
    var examName: String = ""
    var isFree: Boolean = false
    var courseId: String = ""
    var courseName: String = ""
}

/** A tap on the course landing page: what was tapped (category, its text) and the label "page~course~goal". */
class ExploreClickedAttributes {
    var category: String = ""
    var label: String = ""
    var clickText: String = ""
}

/** The pay-in-3 card's "View plans": the page it was on and the goal. */
class PayIn3ViewPlansClickedAttributes(
    val source: String,
    val goalId: String,
    val goalName: String
)

/** The course landing page was shown with its buy button: the goal, the course, where it came from. */
class SuperCourseBuyAttributes {
    var goalId: String = ""
    var goalName: String = ""
    var courseId: String = ""
    var courseName: String = ""
    var isFree: Boolean = false
    var category: String = ""
    var source: String = ""
}

/** A FAQ tab of the course landing page was picked: its position, the goal and the course. */
class TabSelectedAttributes {
    var position: Int = 0
    var goalId: String = ""
    var goalName: String = ""
    var courseName: String = ""
    var category: String = ""
}
