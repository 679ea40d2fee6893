package app.obredex.landing

/**
 * What a goal's practice or study-notes list opens with: the goal, the pitch images of the section
 * (light and dark theme), the subject to filter by and its title.
 */
data class GoalPracticeParams(
    val goalId: String,
    val goalTitle: String,
    val pitchLightImage: String,
    val pitchDarkImage: String,
    val selectedFilterKey: String,
    val subjectTitle: String
)
