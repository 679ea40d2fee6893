package app.livetest.ongoing

/** The live tests list's row shown when a type or category has no live tests; message says so. */
data class NoTestQuiz(val message: String = "")
