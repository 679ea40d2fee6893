package languagedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.obredex.landing2.SuperCommonRepo
import app.prefs.CourseLanguageCache
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Lists the course languages of a goal; the chosen one becomes the goal's course language for the
 * activity's pages (and is kept for the goal). pageType names the page that opened the sheet.
 */
class CourseLanguagesBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val sharedViewModel: ObreDexLandingSharedViewModel by activityViewModels()
    private val languages = mutableStateOf<List<TagStats>>(emptyList())

    private val goalId: String get() = arguments?.getString("goal_id").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val selectedId = CourseLanguageCache.get(goalId)?.id
                Column(modifier = Modifier.padding(vertical = 16.dp)) {
                    Text(
                        text = "Course language",
                        style = MaterialTheme.typography.h6,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                    languages.value.forEach { language ->
                        Text(
                            text = language.titles ?: "",
                            fontWeight = if (language.id == selectedId) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onLanguageChosen(language) }
                                .padding(16.dp)
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                languages.value = SuperCommonRepo().getLanguages(goalId).orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onLanguageChosen(language: TagStats) {
        sharedViewModel.setCourseLanguage(
            DalteViaLanguage(isSelected = true, language = language.titles ?: "", id = language.id ?: ""),
            goalId
        )
        dismiss()
    }

    companion object {
        fun newInstance(goalId: String, goalTitle: String, pageType: String) =
            CourseLanguagesBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("page_type", pageType)
                }
            }
    }
}
