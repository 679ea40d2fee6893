/*
 * Holds exam update data and a child page as LiveData, so screens sharing this ViewModel can pass
 * them along. The setters assign value, which must be done on the main thread.
 */
package ralnera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dornerio.tbapp.models.ralneRa.info.ChildPage
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoData

class SharedExamInfoViewModel : ViewModel() {
    val infoUpdateData = MutableLiveData<ExamUpdateAndInfoData>()
    val childPage = MutableLiveData<ChildPage>()

    fun setChildPage(childPage : ChildPage) {
        this.childPage.value = childPage
    }
    fun setInfoUpdateData(infoUpdateData: ExamUpdateAndInfoData) {
        this.infoUpdateData.value = infoUpdateData
    }
}
