/*
 * Loads a course's module sections and its tab order from ModuleDownloadRepository and exposes
 * each as a RequestResult. getSections puts Loading into resultLiveData at once, then replaces it
 * with Success or Error when its viewModelScope coroutine finishes; moduleList2 reads the module
 * list out of that latest value. getTabOrder builds a new LiveData on every call that emits a
 * single result. Exceptions thrown by either repository call are caught and become Error results.
 */
package app.courseresource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.valtara.AppContextProvider
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CourseResourceViewModel(
    repo1: ModuleDownloadRepository
) : PurchasedModuleListViewModel(AppContextProvider.getInstance(), repo1) {

    private val repo = repo1
    /**
     * Installed only on getTabOrder's liveData builder, not on the coroutine that getSections
     * launches.
     */
    private val exceptionHandler = CourseResourceExceptionHandler(CoroutineExceptionHandler)
    var resultLiveData = MutableLiveData<RequestResult<Any>>()
        private set

    /**
     * Precondition: resultLiveData must hold a Success; with Loading, Error or null the first cast
     * throws.
     */
    val moduleList2: List<Any>
        get() {
            val result = resultLiveData.value
            val data = (result as RequestResult.Success<Any>).data
            val viewType = data as ModuleListViewType
            return viewType.moduleList
        }

    fun getSections(
        courseId: String,
        filterId: String,
        subjectId: String,
        moduleType: String
    ) {
        // Set before launching so observers see Loading ahead of the result; setting value like
        // this has to happen on the main thread.
        resultLiveData.value = RequestResult.Loading("")

        viewModelScope.launch {
            val result: RequestResult<Any> = try {
                // If the repository returns anything other than ModuleListViewType, the cast
                // throws inside the try and the caller gets an Error.
                val data = repo.getModuleListForCourseResource(
                    courseId,
                    filterId,
                    subjectId,
                    moduleType,
                    "",
                    false
                ) as ModuleListViewType
                RequestResult.Success(data)
            } catch (exception: Exception) {
                RequestResult.Error(exception)
            }
            // viewModelScope runs on the main dispatcher, which lets the result be assigned
            // directly.
            resultLiveData.value = result
        }
    }

    fun getTabOrder(
        productId: String,
        moduleType: String
    ): LiveData<RequestResult<BaseResponse<CResourceTabResponse>>> = liveData(exceptionHandler) {
        val result: RequestResult<BaseResponse<CResourceTabResponse>> = try {
            val response =
                repo.getTabOrder(productId, moduleType) as BaseResponse<CResourceTabResponse>
            // A response whose success flag is false becomes an Error with an empty message, and
            // its body is not passed on.
            if (response.success) RequestResult.Success(response) else RequestResult.Error(
                Exception("")
            )
        } catch (exception: Exception) {
            RequestResult.Error(exception)
        }
        emit(result)
    }

    /**
     * Built with the CoroutineExceptionHandler key, so the coroutine context treats it as the
     * exception handler.
     */
    class CourseResourceExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Uncaught exceptions are dropped with no logging and no emitted value.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Uncaught exceptions are ignored
        }
    }
}
