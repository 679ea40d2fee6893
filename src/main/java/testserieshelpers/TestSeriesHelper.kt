package testserieshelpers

import android.content.Context
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import helpers.CtaHelper

/** The test card's button state and time left, as the post-purchase test rows ask for them. */
object TestSeriesHelper {

    /** The text of the test's button: analysis once submitted, resume once started, else start. */
    fun getBtnCTAState(context: Context, test: TestSeriesSectionTest): String =
        context.getString(CtaHelper.TestSeriesHelper.getLiveTestCta(test))

    /** The time left until the test closes ("HH:MM:SS"); empty without an end or once it closed. */
    fun getRemainingTimeStr(test: TestSeriesSectionTest): String {
        val end = test.endTime?.let { DateUtils.parseServerTime(it) } ?: return ""
        val left = end.time - System.currentTimeMillis()
        return if (left > 0) DimensionUtils.formatRemainingTime(left) else ""
    }
}
