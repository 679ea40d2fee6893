/*
 * A composable slot that builds the landing header for the selected date and wires its callbacks
 * to the view model. It formats the date label and works out whether the days before and after
 * have data from the nullable flag and count. It forwards banner clicks, date changes and
 * enrolled-filter toggles, and logs each through a tracking call before it updates view model
 * state.
 */
package app.emptystate

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.masterclass.dashboard.MasterclassLandingViewModel
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.resource_module.R
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds plain values captured when the slot is built, plus State holders for the group and banner
 * that are read at composition or click time.
 */
internal class LandingContentSlot(
    private val date: java.util.Date?,
    private val flag: Boolean?,
    private val count: Int?,
    private val superGroup: State<SuperGroup?>,
    private val appBanner: State<AppBannerData?>,
    private val goalId: String,
    private val isEnrolled: Boolean,
    private val onExplore: () -> Unit,
    private val onSeries: () -> Unit,
    private val viewModel: MasterclassLandingViewModel,
    private val onBannerDeeplink: (NorveRaDeeplinkParams) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A null date falls back to now and so reads as today. Any other day shows the day of
        // month and the full month name in the default locale, for example "5 March".
        val liveTodayText = if (DateUtils.isToday(date?.time ?: Date().time)) {
            stringResource(R.string.today)
        } else {
            val landingDate: Calendar = Calendar.getInstance()
            landingDate.time = date ?: Date()
            "${landingDate.get(Calendar.DAY_OF_MONTH)} ${
                landingDate.getDisplayName(
                    Calendar.MONTH,
                    Calendar.LONG,
                    Locale.getDefault(),
                )
            }"
        }
        // A null flag means no earlier data, and only a count above zero enables the next day. A
        // date change moves one day from the selected date, or from now, and is tagged Past or
        // Future against the current instant, so yesterday 09:00 stepped forward at 10:00 today is
        // tagged Past. It then sets the date and reloads. The filter toggle logs on or off, sets
        // the filter and refreshes the lists.
        LandingContent(
            liveTodayText = liveTodayText,
            superGroup = superGroup.value,
            goalId = goalId,
            isEnrolled = isEnrolled,
            isYesterdayDataAvailable = flag ?: false,
            isTomorrowDataAvailable = (count ?: 0) > 0,
            appBannerData = appBanner.value,
            onExploreOtherGoals = onExplore,
            onYourSeriesButtonClick = onSeries,
            onBannerClick = { norveRaDeeplinkParams, appBannerData ->
                viewModel.trackAppBannerClick(appBannerData)
                onBannerDeeplink(norveRaDeeplinkParams)
            },
            onChangeDate = { isFetchingPastDate ->
                val selectedDate = Calendar.getInstance()
                selectedDate.time = date ?: Date()
                selectedDate.add(Calendar.DATE, if (isFetchingPastDate) -1 else 1)
                val dateTag = "dateChanged-${if (selectedDate.time.before(Date())) "Past" else "Future"}"
                viewModel.trackCategoryClick(dateTag, superGroup.value?.id ?: "")
                viewModel.setSelectedDate(selectedDate.time)
                viewModel.getLessonsByDateAndGroupTagID(superGroup.value?.id ?: "", goalId)
            },
            onEnrolledFilterChange = { isEnrolledSelected ->
                val dateTag = if (isEnrolledSelected) {
                    "mySeriesSwitchedOn"
                } else {
                    "mySeriesSwitchedOff"
                }
                viewModel.trackCategoryClick(dateTag, superGroup.value?.id ?: "")
                viewModel.setEnrolledFilter(isEnrolledSelected)
                viewModel.refreshLessonLists()
            },
        )
    }
}
