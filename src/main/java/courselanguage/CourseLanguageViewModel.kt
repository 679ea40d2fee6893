package courselanguage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing2.SuperCommonRepo
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The course-language sheet's state: loading, then the goal's languages (null until loaded). */
data class CourseLanguageState(
    val isLoading: Boolean = true,
    val languages: List<DalteViaLanguage>? = null,
)

/**
 * The course languages of a goal (the goal's tag stats), the one in use marked as selected; a
 * language picked in the sheet becomes the only selected one and is kept, with its goal, until the
 * sheet applies it.
 */
class CourseLanguageViewModel(private val repo: SuperCommonRepo = SuperCommonRepo()) : ViewModel() {

    private val _state = MutableStateFlow(CourseLanguageState())
    val state: StateFlow<CourseLanguageState> = _state

    /** The language picked, and its goal; null until one is picked. */
    var selection: Pair<DalteViaLanguage, String>? = null
        private set

    fun initCourseLanguage(goalId: String, selectedLanguageId: String) {
        _state.value = CourseLanguageState(isLoading = true)
        viewModelScope.launch {
            val languages = try {
                repo.getLanguages(goalId).orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            _state.value = CourseLanguageState(
                isLoading = false,
                languages = languages.map {
                    DalteViaLanguage(isSelected = it.id == selectedLanguageId, language = it.titles ?: "", id = it.id ?: "")
                },
            )
        }
    }

    fun selectLanguage(language: DalteViaLanguage, goalId: String) {
        _state.value = _state.value.copy(languages = _state.value.languages?.map { it.copy(isSelected = it.id == language.id) })
        selection = Pair(language.copy(isSelected = true), goalId)
    }
}
