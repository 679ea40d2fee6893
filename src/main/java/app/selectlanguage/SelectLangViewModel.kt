/*
 * Loads the language list for the picker and publishes it as Loading, then Success or Error. It
 * stores the chosen language on the locally saved student and sends it to the server. It can also
 * pass a Facebook app id to the sign-up repository.
 */
package app.selectlanguage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.StudentApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo as SignUpRepository
import kotlinx.coroutines.launch

class SelectLangViewModel : ViewModel() {
    // region private variables

    private val languageRepo = SelectLangRepo()
    /**
     * Used only by saveFbAppId.
     */
    private val preferenceRepo = SignUpRepository()

    // endregion

    // region public variables

    val languagesResult = MutableLiveData<RequestResult<Any>>()
    val fbAppIdResult = MutableLiveData<RequestResult<Any>>()

    // region public functions

    fun getLang() {
        // Observers first get Loading, then either Success with the filtered list or Error with
        // the exception.
        viewModelScope.launch {
            try {
                languagesResult.value = RequestResult.Loading("Loading")
                val result = languageRepo.getLanguages()
                languagesResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                languagesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The picked language becomes the stored student's tblang, which the program's requests carry,
     * and goes to the server through the profile update.
     */
    fun saveLanguage(context: Context, language: Language) {
        // The local copy is saved before the network call, so the choice stays stored even if the
        // profile update fails.
        val student = AppPrefs.getStudent()
        student.tblang = language.code
        AppPrefs.saveStudent(student)
        StudentApi().updateProfile(context, hashMapOf(StudentApi.KEY_TBLANG to language.code), null)
    }

    fun saveFbAppId(fbAppId: String) {
        viewModelScope.launch {
            try {
               // Failures are only printed; no result is published to observers.
               preferenceRepo.unblockUser(fbAppId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // endregion
}
