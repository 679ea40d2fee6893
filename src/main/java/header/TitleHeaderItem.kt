package header

import android.view.View
import androidx.annotation.StringRes

/**
 * A section header row of the select page: a tag, a title and a "view all" action with what it
 * does on a tap (the free live classes header above the lessons).
 */
class TitleHeaderItem(
    @StringRes val tag: Int,
    @StringRes val title: Int,
    @StringRes val action: Int,
    val isSkillCourse: Boolean,
    val onActionClick: (View) -> Unit
)
