/*
 * Supplies ViewModelProvider with an ExamScreenViewModel backed by an ExamScreenRepo built from
 * the given Resources, passing isV2Layout on as programsMode.
 */
package app.examscreen

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.ExamScreenRepo

class ResourcesViewModelFactory( private val resources : Resources, private val isV2Layout:Boolean=false) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (ExamScreenViewModel(ExamScreenRepo(resources, programsMode = isV2Layout))) as T
    }
}
