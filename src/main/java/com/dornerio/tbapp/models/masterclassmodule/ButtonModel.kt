package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * A button row of the course lists: its text as a string resource, what a tap starts, and the goal
 * or course that it opens.
 */
@Keep
data class ButtonModel(
    @StringRes val buttonText: Int,
    val actions: ClickIntent,
    val goalId: String? = null,
    val courseId: String? = null
)

/** What a button row starts: a goal's dashboard or a skill course's page. */
enum class ClickIntent {
    START_SUPER,
    START_SKILL
}
