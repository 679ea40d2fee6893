package examfilter

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category

/**
 * The live tests' exam filter: the exam categories of the list with their checks. Apply keeps the
 * checks and hands the categories to ExamFilterSharedViewModel.selectedExams, which the list reloads
 * for; cancel leaves them as they were.
 */
class LiveTestDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val shared = ViewModelProvider(requireActivity())[ExamFilterSharedViewModel::class.java]
        val categories = shared.categories.filterIsInstance<Category>()
        val checked = BooleanArray(categories.size) { categories[it].isChecked }
        return AlertDialog.Builder(requireContext())
            .setTitle("Filter by exam")
            .setMultiChoiceItems(categories.map { it.title.orEmpty() }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("Apply") { _, _ ->
                categories.forEachIndexed { i, category -> category.isChecked = checked[i] }
                shared.selectedExams.value = shared.categories
            }
            .setNegativeButton("Cancel", null)
            .create()
    }
}
