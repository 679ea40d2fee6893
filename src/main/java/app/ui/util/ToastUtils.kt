package app.ui.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import appcontext.AppContextHolder
import android.os.VibrationEffect
import android.os.Vibrator
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.network.NetworkUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Toasts, and the small helpers that the screens use beside them.
 */
object ToastUtils {
    private const val TAG = "ToastUtils"

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun show(context: Context?, message: String?) = showToast(context, message)

    /** The referral message to share: the remote config's text followed by the student's code. */
    @JvmStatic fun getReferralMsgShareText(referralCode: String): String =
        "${com.dornerio.tbapp.analytics.RemoteConfigHelper.getInstance().referralMessageShareText} $referralCode".trim()
    @JvmStatic fun showMessage(context: Context?, message: String?) = showToast(context, message)

    /** Opens the referral terms and conditions page (its address is a guess). */
    @JvmStatic fun openTnc(context: Context?) =
        app.chrome.ChromeLauncher.openUrl(context, "https://learnhub.example/referral-terms")
    @JvmStatic fun showErrorToast(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showError(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showErrorMessage(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showSuccessToast(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showInfoToast(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showSuccessMessage(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showLongToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic fun dp(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun hideKeyboard(view: View?, context: Context?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    @JvmStatic fun logException(e: Throwable?) = Log.e(TAG, "exception", e)
    @JvmStatic fun handleException(e: Throwable?) = logException(e)

    @JvmStatic fun logError(message: String?) = Log.e(TAG, message ?: "")

    /** How many answer cells of 48dp fit across the screen, at most one per question. */
    @JvmStatic
    fun getSpanCount(context: Context, count: Int): Int {
        val cells = getScreenWidth(context) / dpToPx(context, 48f)
        return cells.coerceAtMost(count).coerceAtLeast(1)
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** A short buzz, as on a wrong answer. */
    @JvmStatic
    fun vibrate(context: Context?) {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    @JvmStatic
    fun getCommaSeperated(items: Array<String>): String = items.joinToString(", ")

    /** A server date; the epoch when it can't be read. */
    @JvmStatic fun parseDate(date: String?): Date = DateUtils3.parseServerDate(date)
    @JvmStatic fun parseServerTime(date: String?): Date = DateUtils3.parseServerDate(date)
    @JvmStatic fun formatDate(date: Date?, pattern: String): String = DateUtils3.formatDate(date, pattern)

    /** A duration in milliseconds as "1h 30m", or "30m" under an hour. */
    @JvmStatic
    fun formatDuration(duration: Long?): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration ?: 0L)
        return if (minutes >= 60) "${minutes / 60}h ${minutes % 60}m" else "${minutes}m"
    }

    /** Attempted tests as a percentage of all the series' tests, free and paid. */
    @JvmStatic
    fun calculateProgress(attempted: Int, freeCount: Int, paidCount: Int): Int {
        val total = freeCount + paidCount
        return if (total <= 0) 0 else attempted * 100 / total
    }

    @JvmStatic fun isOnline(): Boolean = NetworkUtils.isConnected(AppContextHolder.application)

    /** The exams' names, comma-separated ("" for none). */
    @JvmStatic
    fun getExamNames(exams: Array<com.dornerio.tbapp.models.misc.TestSpecificExam>?): String =
        exams.orEmpty().mapNotNull { it.name }.joinToString(", ")

    /** The id of the course with this name (the exam switcher's names); null when none has it. */
    @JvmStatic
    fun getCourseIdFromName(name: String?): String? =
        com.dornerio.tbapp.analytics.AnalyticsConfig.AnalyticsPlatform.courseNames.entries.firstOrNull { it.value == name }?.key

    /** A mobile number as the screens show it: trimmed, "" when there is none. */
    @JvmStatic
    fun formatMobileNumber(mobile: String?): String = mobile?.trim().orEmpty()

    /** A subject's name with the first letter of each word upper-cased. */
    @JvmStatic
    fun formatName(name: String?): String =
        name.orEmpty().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }

    /** True when the installed build is debuggable: a debug or internal build. */
    @JvmStatic
    fun isDebugOrInternalBuild(): Boolean =
        (AppContextHolder.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Opens a practice chapter (the practice tab's chapter rows): the chapter's practice in its
     * practice course, its id standing for the module, with where it was opened from.
     */
    @JvmStatic
    fun openChapter(context: Context, chapter: com.dornerio.tbapp.models.misc.Chapter, source: String?) {
        com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity.startPractice(
            context,
            com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle(
                classId = chapter.courseId,
                moduleId = chapter.chapterId,
                chapterId = chapter.chapterId,
                chapterName = chapter.chapterName,
                source = source
            )
        )
    }
}
