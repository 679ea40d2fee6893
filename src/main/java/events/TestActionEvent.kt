package events

/** An action on a test card (start, resume): sent under the category, for the test and its exams. */
class TestActionEvent(category: String, examNames: String?, action: String, testId: String?) : TrackedEvent(
    category, linkedMapOf("examNames" to examNames, "action" to action, "testId" to testId)
)
