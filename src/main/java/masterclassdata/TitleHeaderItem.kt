package masterclassdata

import android.view.View
import androidx.annotation.StringRes

/**
 * The header of the live classes section: a label, a title and a "view all" action, all string
 * resources; onClick runs with the action's view when it is tapped.
 */
class TitleHeaderItem(
    @StringRes titleResId: Int,
    @StringRes subTitleResId: Int,
    @StringRes actionResId: Int,
    val isSkill: Boolean = false,
    val onClick: (View) -> Unit
) {
    @StringRes val titleRes: Int = titleResId
    @StringRes val labelRes: Int = subTitleResId
    @StringRes val actionRes: Int = actionResId
}
