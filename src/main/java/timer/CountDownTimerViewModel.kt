package timer

import common.FormatUtils
import java.text.DecimalFormat

/** The number texts of the attempted practice and test rows of a lesson. */
object CountDownTimerViewModel {

    /** An accuracy given as text, with at most two decimals: "87.456" gives "87.46". */
    fun formatPercentage(value: String?): String = FormatUtils.formatDecimal(value)

    /** A count above 9999 in thousands with one optional decimal: 12345.0 gives "12.3K". */
    fun formatCount(count: Double): String =
        if (count > 9999) DecimalFormat("0.#").format(count / 1000.0) + "K" else DecimalFormat("0").format(count)

    /** The lesson whose completion is being shown (its celebration plays); null before any. */
    private var completedModuleId: String? = null

    /** A lesson's completion is shown: the lesson page then shows what comes next. */
    fun registerModule(moduleId: String) {
        completedModuleId = moduleId
    }

    fun isPlaying(): Boolean = completedModuleId != null
}
