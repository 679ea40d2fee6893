/*
 * Renders an exam's overview as a Compose column inside an Android View. Callers put new
 * ExamOverviewItemData into data, and Content rereads it and recomposes. Rows are shown in a fixed
 * order: registration dates, exam dates, vacancies, salary, then qualification. Each row appears
 * only when its field is present and passes its check. Each row looks up an optional child page
 * name under its key in the target's page mapping. A tap sends that name and the same key to the
 * listener. The listener is read when the tap happens, so it may be set before or after the first
 * composition.
 */
package exam.overview.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import app.ui2.ClickableSurface
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.ralneRa.info.Stage
import com.dornerio.tbapp.models.ralneRa.info.Target
import com.dornerio.tbapp.resource_module.R

/**
 * The default arguments let code create this view with only a Context, while an inflated layout
 * can still pass its attributes and style.
 */
class ExamOverviewView constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attributeSet, defStyle) {

    /**
     * Stays null until set. A null listener makes every row tap a no-op through the safe calls
     * below.
     */
    var listener: ExamOverviewClickListener?= null
    /**
     * Starts with an empty item, so nothing inside the surface is drawn until a value with
     * targetInfo is assigned to data.value.
     */
    val data = mutableStateOf(ExamOverviewItemData())

    @Composable
    override fun Content() {
        ClickableSurface(
            content = {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reading the state through the delegate during composition is what subscribes
                    // Content to later assignments.
                    val state by data

                    // When targetInfo is null, no rows are shown at all, even if target is set.
                    state.targetInfo?.let { targetInfo ->
                        if (targetInfo.lastDateToApply != null &&
                            targetInfo.registrationStart != null &&
                            DateUtils3.isValidServerDate(targetInfo.lastDateToApply) &&
                            DateUtils3.isValidServerDate(targetInfo.registrationStart)
                        ) {
                            // Runs only after both dates are non-null and valid for DateUtils3.
                            // The subtitle is the start as day and short month, then " - ", then
                            // the last date as day, short month and year.
                            val registrationFormValidity = DateUtils3.formatDate(
                                DateUtils3.parseServerDate(targetInfo.registrationStart),
                                "dd MMM"
                            ) + " - " +
                                    DateUtils3.formatDate(
                                        DateUtils3.parseServerDate(targetInfo.lastDateToApply),
                                        "dd MMM, yyyy"
                                    )
                            // May be null when the mapping has no "registrationDates" entry. The
                            // null is passed on both as trailing text and to the listener.
                            val pageName = childPageFor(state.target, "registrationDates")
                            TitledActionRow(
                                title = "Registration Dates",
                                subTitle = registrationFormValidity,
                                iconLeading = R.drawable.ic_exam_reg_svg,
                                trailingText = pageName
                            ) {
                                // The key string here must match the one used for the lookup
                                // above, so the listener receives a matching pair.
                                listener?.onItemClick(pageName,"registrationDates")
                            }
                            Divider(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                thickness = 1.dp,
                            )
                        }
                        targetInfo.stages?.let {
                            // Collects the stages with no dateToShow. The section appears only if
                            // at least one stage has a date. Three stages with one dated gives 2
                            // != 3, so it is shown. An empty list gives 0 == 0, so it is hidden.
                            val previousStages: List<Stage> = it.filter {
                                it.dateToShow == null
                            }
                            if(previousStages.size != it.size) {
                                val pageName = childPageFor(state.target, "examDates")
                                // All stages are passed, including undated ones, not just those
                                // with a date.
                                ExamDatesSection(
                                    stages = it,
                                    iconLeading = R.drawable.ic_papers_svg,
                                    title = pageName,
                                    onclick = {
                                        listener?.onItemClick(pageName,"examDates")
                                    },
                                )
                                Divider(
                                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                    thickness = 1.dp,
                                )
                            }
                        }

                        // The row is hidden when the count is null or converts to 0.
                        targetInfo.noOfVacancies?.toInt()?.let { intValue ->
                            if (intValue!=0) {
                                val pageName = childPageFor(state.target, "noOfVacancies")
                                TitledActionRow(
                                    title = "Vacancies",
                                    subTitle = intValue.toString(),
                                    iconLeading = R.drawable.ic_peoples_svg,
                                    trailingText = pageName
                                ) {
                                    listener?.onItemClick(pageName,"noOfVacancies")
                                }
                                Divider(
                                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                    thickness = 1.dp,
                                )
                            }
                        }

                        // Salary is shown as given, with no parsing or checking beyond being
                        // non-null.
                        targetInfo.salary?.let { salary ->

                            val pageName = childPageFor(state.target, "salary")
                            TitledActionRow(
                                title = "Salary",
                                subTitle = salary,
                                iconLeading = R.drawable.ic_money_svg,
                                trailingText = pageName
                            ) {
                                listener?.onItemClick(pageName,"salary")

                            }
                            Divider(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                thickness = 1.dp,
                            )
                        }

                        // Qualification is the last row, so unlike the others it has no divider
                        // after it.
                        targetInfo.qualification?.let { qualification ->
                            val pageName = childPageFor(state.target, "qualification")

                            TitledActionRow(
                                title = "Qualification",
                                subTitle = qualification,
                                iconLeading = R.drawable.ic_report_svg,
                                trailingText = pageName
                            ) {
                                listener?.onItemClick(pageName,"qualification")
                            }
                        }
                    }
                }
            },
            onClick = {}
        )
    }

    /**
     * Same effect as assigning the listener property directly.
     */
    fun setSectionClickListener(listener: ExamOverviewClickListener) {
        this.listener = listener
    }

    /**
     * Returns null if target, its pageProperties or its infoChildPageMapping is null. Otherwise it
     * returns whatever the mapping gives for key.
     */
    private fun childPageFor(target: Target?, key: String): String? {
        return target?.pageProperties?.infoChildPageMapping?.let {
            it[key]
        }
    }

}
