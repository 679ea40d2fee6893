/*
 * Drives the question-report dialog. fetchOptions loads the reasons for a module type and resets
 * the selection, and each tap rebuilds or toggles the set of picked reasons. attachScreenshot
 * uploads an image in the background, and submitReport posts the joined reasons together with
 * device and theme details. fetchOptions must run first, because onQuestionClicked rebuilds the
 * options with the module type it stores.
 */
package reportquestion

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppPrefs
import app.reportquestion.adapter.ReportQuestionClickListener
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ASMTestRepo
import com.dornerio.tbapp.repo.repositories.postReportedQuestion
import com.dornerio.tbapp.repo.repositories.postScreenshotUpload
import kotlinx.coroutines.launch

/**
 * The report dialog's state: the reasons to pick from (resultState), the picked reasons' English
 * names (optionsState), the uploaded screenshot's address, and the sending of the report
 * (reportState).
 */
class ReportQuestionViewModel : ViewModel(), ReportQuestionClickListener {

    private val repository = ASMTestRepo()

    private val _resultState = MutableLiveData<RequestResult<Any>>()
    val resultState: LiveData<RequestResult<Any>> = _resultState

    private val _optionsState = MutableLiveData<List<String>>()
    val optionsState: LiveData<List<String>> = _optionsState

    private val _reportState = MutableLiveData<RequestResult<Any>>()
    val reportState: LiveData<RequestResult<Any>> = _reportState

    /**
     * Set by fetchOptions and reused by onQuestionClicked; it stays empty until fetchOptions runs.
     */
    private var moduleType = ""
    private var questionId = ""
    /**
     * Empty until an upload succeeds, so a report sent before that, or after a failed upload,
     * carries an empty address.
     */
    private var screenshotUrl = ""
    /**
     * Insertion-ordered and free of duplicates, so picks are sent in the order they were made:
     * picking A then B sends "A,B".
     */
    private val selectedOptions = linkedSetOf<String>()

    fun fetchOptions(moduleType: String) {
        this.moduleType = moduleType
        _resultState.value = RequestResult.Loading()
        // The options are built synchronously, so Loading is replaced by Success or Error within
        // this same call.
        try {
            _resultState.value = RequestResult.Success(repository.buildReportOptions(null, moduleType))
        } catch (e: Exception) {
            _resultState.value = RequestResult.Error(e)
        }
        // Earlier picks are dropped, so a reloaded list starts with nothing selected.
        selectedOptions.clear()
        _optionsState.value = emptyList()
    }

    /** One reason at a time: the tapped one toggles and the others are cleared. */
    override fun onQuestionClicked(selectedQuestion: ReportQuestionData) {
        // Passing the tapped question lets the repository return the list with its click state
        // updated. The selection is then rebuilt only from the items that list marks isClicked,
        // keyed by their English values.
        val options = repository.buildReportOptions(selectedQuestion, moduleType)
        _resultState.value = RequestResult.Success(options)
        selectedOptions.clear()
        options.filter { it.isClicked }.forEach { selectedOptions.add(it.englishValue) }
        _optionsState.value = selectedOptions.toList()
    }

    /** Several reasons at once: each tap adds or removes that reason. */
    override fun onNoteEntered(note: String) {
        // remove returns false when the reason was absent, and then it is added instead, so two
        // taps on the same reason leave the set as it was.
        if (!selectedOptions.remove(note)) selectedOptions.add(note)
        _optionsState.value = selectedOptions.toList()
    }

    /** Uploads the screenshot; the report carries its address once it is up. */
    fun attachScreenshot(path: String) {
        viewModelScope.launch {
            try {
                // A failure is only printed, which leaves the previous address, or the empty one,
                // in place.
                screenshotUrl = repository.postScreenshotUpload(ImageUtils.createImagePart(path)).imageUrl.url
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun submitReport(
        questionId: String,
        details: String,
        language: String,
        moduleId: String,
        moduleType: String,
        testInterfaceVersion: Int
    ) {
        this.questionId = questionId
        _reportState.value = RequestResult.Loading()
        viewModelScope.launch {
            try {
                // The reasons are joined with commas, and an empty selection sends an empty
                // string. The theme flag is true for any theme value other than 0. The device
                // string joins manufacturer, brand and model with spaces.
                val response = repository.postReportedQuestion(
                    selectedOptions.joinToString(","),
                    language,
                    questionId,
                    details,
                    moduleId,
                    moduleType,
                    AppPrefs.getTheme() != 0,
                    "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL}",
                    screenshotUrl,
                    testInterfaceVersion
                )
                _reportState.value = RequestResult.Success(response)
            } catch (e: Exception) {
                _reportState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Returns the id given to the latest submitReport call, or an empty string if none was made.
     */
    fun currentQuestionId(): String = questionId
}
