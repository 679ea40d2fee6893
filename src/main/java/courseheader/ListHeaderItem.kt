package courseheader

import android.view.View
import androidx.annotation.StringRes

/**
 * A list header: a tag (e.g. "Free"), a title and an action text whose tap runs onActionClick.
 */
class ListHeaderItem(
    @StringRes val tagRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val actionRes: Int,
    val onActionClick: (View) -> Unit
)
