/*
 * Opens goal search through the launch helper of SearchGoalActivity, using the given context.
 */
package goalselection

import android.content.Context
import com.dornerio.tbapp.tb_super.goalsearch.SearchGoalActivity

internal fun LaunchSearchAction(context: Context) {
    SearchGoalActivity.launch(context)
}
