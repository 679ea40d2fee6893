/*
 * A callback that unjoins the series held in the shared join state and logs the unjoin if an index
 * is set and the device is online. If an index is set but the device is offline, it reports a
 * no-connection error instead.
 */
package app.emptystate

import android.content.Context
import androidx.compose.runtime.MutableState
import app.masterclass.dashboard.MasterclassLandingViewModel
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.network.NetworkUtils
import kotlinx.coroutines.Job
import schedule.ClassScheduleHelper

internal class JoinAction(
    private val action: () -> Job,
    private val joinData: MutableState<MasterclassJoinUnjoinData>,
    private val context: Context,
    private val viewModel: MasterclassLandingViewModel,
) : () -> Unit {
    override fun invoke() {
        // Unjoins the selected series when online, otherwise reports the missing connection
        joinData.value.index?.let {
            if (NetworkUtils.isNetworkAvailable(context)) {
                viewModel.joinUnjoinSeries(false, joinData.value.id)
                viewModel.trackUnjoinSeries(joinData.value.id, joinData.value.seriesTitle)
            } else {
                viewModel.setErrorType(ClassScheduleHelper.ErrorType.NO_CONNECTION)
            }
        }
        // Runs in every case: with no index set, when online and when offline.
        action()
    }
}
