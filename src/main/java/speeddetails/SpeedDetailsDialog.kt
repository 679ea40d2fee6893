/*
 * Shows one question's timing in a bottom sheet. newInstance puts the question number and three
 * times in the arguments, and onCreateView reads them back into four text views as whole seconds.
 */
package speeddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.test.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToLong

/** The detailed-time sheet of a solved question: the student's, the average and the best time. */
class SpeedDetailsDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.speed_indicator_bottom_layout, container, false)
        // Throws if no arguments were set, so build the sheet through newInstance.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.speed_ques_num).text = "Q${args.getString(KEY_QUES_NUM)}"
        // A missing double reads as 0.0, so an absent time shows as 0 s.
        view.findViewById<TextView>(R.id.speed_your_time).text = "Your time: ${seconds(args.getDouble(KEY_STUDENT))}"
        view.findViewById<TextView>(R.id.speed_average_time).text = "Average time: ${seconds(args.getDouble(KEY_AVERAGE))}"
        view.findViewById<TextView>(R.id.speed_best_time).text = "Best time: ${seconds(args.getDouble(KEY_BEST))}"
        return view
    }

    /**
     * roundToLong rounds to nearest with ties upward: 12.5 gives "13 s" and 12.4 gives "12 s". NaN
     * throws.
     */
    private fun seconds(time: Double) = "${time.roundToLong()} s"

    /**
     * These keys tie newInstance to onCreateView, so renaming one side breaks the other.
     */
    companion object {
        private const val KEY_QUES_NUM = "ques_num"
        private const val KEY_STUDENT = "student_time"
        private const val KEY_AVERAGE = "average_time"
        private const val KEY_BEST = "best_time"

        fun newInstance(params: SpeedDetailsDialogParams) = SpeedDetailsDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_QUES_NUM, params.quesNum)
                putDouble(KEY_STUDENT, params.studentTime)
                putDouble(KEY_AVERAGE, params.averageTime)
                putDouble(KEY_BEST, params.bestTime)
            }
        }
    }
}
