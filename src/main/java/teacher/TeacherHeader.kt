package teacher

/** The goal a request-callback form is about: its title and id. */
data class TeacherHeader(
    val goalTitle: String,
    val goalId: String
)
