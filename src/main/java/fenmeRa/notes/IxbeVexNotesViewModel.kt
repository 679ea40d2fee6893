/*
 * Backs a notes screen by loading module details, entity data, feedback and progress, and exposing
 * each outcome through its own LiveData. Coroutine calls in viewModelScope and RxJava chains held
 * in a CompositeDisposable both report into these holders on the main thread, mostly as Loading,
 * Success or Error results. Module details from a successful load are cached and later feed the
 * pdf list, so addNewNoteItem has something to extend only after details were loaded or set.
 * Module update outcomes share one untyped holder for both the update and the throwable.
 */
package fenmeRa.notes

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.CourseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import drariro.ui.Rating

class IxbeVexNotesViewModel(private val repository: CourseModuleRepository,
                               private val courseRepo: CourseRepository) : ViewModel() {

     /**
      * Last loaded entities, with the next activity time already attached; null until
      * loadIxbeVexEntities succeeds.
      */
     private var ixbeVexEntities: IxbeVexEntities? = null

    /**
     * Last module details from a load or from setCourseModuleDetails; addNewNoteItem builds the
     * pdf list from it.
     */
    private var courseModuleDetails: CourseModuleDetailsData? = null

    private val entityResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Receives either a ModuleUpdate or a Throwable, so observers must check the value's type.
     */
    private val moduleUpdateResult = MutableLiveData<Any>()

    private val moduleDetailsResult = MutableLiveData<RequestResult<Any>>()

    private val readNotesResult = MutableLiveData<RequestResult<Any>>()

    private val moduleProgressResult = MutableLiveData<RequestResult<Any>>()

    private val screenTimeResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Built from the cached details' pdf list, optionally followed by one trailing Rating item.
     */
    private val pdfList = MutableLiveData<List<Any>>()

    /**
     * Keeps the Rx subscriptions so onCleared can cancel any still in flight.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private fun onEntitiesLoaded(entities: IxbeVexEntities) {
        ixbeVexEntities = attachNextActivityTime(entities)
        // ixbeVexEntities was assigned a non-null value on the line above, so this cast cannot
        // fail.
        entityResult.value = RequestResult.Success(ixbeVexEntities as IxbeVexEntities)
    }

    private fun onEntitiesError(e: Throwable?) {
        // A null throwable leaves entityResult unchanged.
        e?.let {
            entityResult.value = RequestResult.Error(e)
        }
    }

    private fun onModuleUpdateError(e: Throwable?) {
        e?.let {
            moduleUpdateResult.value = e
        }

    }

    private fun onModuleUpdated(update: ModuleUpdate?) {
        // A null update publishes nothing.
        update?.let {
            moduleUpdateResult.value = update
        }

    }

    private fun postModuleDetailsError(e: Exception) {
        // postValue queues the value for the main thread instead of setting it immediately.
        moduleDetailsResult.postValue(RequestResult.Error(e))
    }

    private fun postModuleDetails(f: CourseModuleDetailsData) {
        courseModuleDetails = f
        // Caching before publishing lets observers that call getCourseModuleDetails see the new
        // data.
        moduleDetailsResult.value = RequestResult.Success(f) as RequestResult<Any>
    }

    // Copies the entities' current time onto the next activity, if there is one
    private fun attachNextActivityTime(entities: IxbeVexEntities): IxbeVexEntities {
        if (entities.data.nextActivity != null)
            entities.data.nextActivity.curTime = entities.curTime
        return entities
    }

    fun getCourseSpecificEntityResponse(courseId: String, moduleId: String, projection: String, lessonId: String) {
        viewModelScope.launch {
            try {
                // Loading is set before the suspend call, so observers see it for the whole
                // request.
                moduleDetailsResult.value = RequestResult.Loading("loading")
                val data = courseRepo.getModuleDetails(
                        courseId,
                        moduleId,
                        projection,
                        lessonId
                )
                postModuleDetails(data)
            } catch (e: Exception) {
                postModuleDetailsError(e)
            }
        }
    }

    fun loadIxbeVexEntities(id: String,courseId:String) {
        // A null Observable from the repository skips the subscription; otherwise the fetch runs
        // on the io scheduler and results arrive on the main thread.
        repository.fetchIxbeVexEntities(id,courseId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(this::onEntitiesLoaded, this::onEntitiesError)
                ?.let { disposables.add(it) }
    }

    fun getFeedbackData(moduleId: String) {
        viewModelScope.launch {
            try {
                val data = courseRepo.getFeedbackData(
                        moduleId
                )

                // Only a null or empty feedback list appends the Rating item to the pdf list; a
                // failure is only logged.
                if (data.isNullOrEmpty())
                    addNewNoteItem()

            } catch (e: Exception) {
                Log.d("Feedback_ERROR", e.message.toString())
            }
        }
    }

    fun getModuleDetailsResult() = moduleDetailsResult

    fun getEntityResult() = entityResult

    fun getIxbeVexEntities() = ixbeVexEntities


    fun getNotesDataForNonCourseEntities(notesId: String, lessonId: String, parentType: String, parentId: String) {
        viewModelScope.launch {
            try {
                moduleDetailsResult.value = RequestResult.Loading("load")
                // Same loading and caching flow as getCourseSpecificEntityResponse, except the
                // error is set directly rather than posted.
                val data = repository.getNotesForNonCourse(notesId, lessonId, parentType, parentId)
                postModuleDetails(data)
            } catch (e: Exception) {
                moduleDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getModuleProgressResult() = moduleProgressResult

    // Appends a rating item to the end of the current pdf list
    fun addNewNoteItem() {
        // Null details or a null pdfList yield null, which pdfList then holds. Example: a list of
        // two pdfs becomes three items with the Rating last.
        val currentList = courseModuleDetails?.entity?.pdfList?.toMutableList<Any>()
        currentList?.add(Rating() as Any)
        pdfList.value = currentList
    }

    fun getReadNotesResult() = readNotesResult

    fun getPdfList() = pdfList

    fun getScreenTimeResult() = screenTimeResult

    fun completeModule(pid: String, eid: String) {
        val userId = AppPrefs.getUserId()
        // The user id is read from AppPrefs at call time and the status is always "complete".
        repository.completeModule(pid, userId, "complete", eid)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(this::onModuleUpdated, this::onModuleUpdateError)
                ?.let { disposables.add(it) }
    }

    fun postLessonEntityModuleProgress(lessonId: String, parentId: String, status: String, moduleId: String, parentType: String) {
        viewModelScope.launch {
            try {
                // Arguments are passed as lessonId, status, moduleId, parentId, parentType, which
                // differs from this method's own parameter order.
                val data = repository.postLessonEntityModuleProgress(
                        lessonId,
                        status,
                        moduleId,
                        parentId,
                        parentType
                )
                moduleProgressResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                moduleProgressResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postNotesModuleScreenTime(classId: String, moduleId: String, duration: Int, pType: String, lessonId: String) {
        viewModelScope.launch {
            try {
                val body = PdfViewerScreenDurationResponseBody(
                        classId,
                        moduleId,
                        duration,
                        pType,
                        lessonId
                )
                // A failure is only printed; no LiveData is updated by this call.
                repository.postScreenTime(body)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun readNotesPdf(readNoteRequest: ReadNoteRequest) {
        viewModelScope.launch {
            try {
                readNotesResult.value = RequestResult.Loading("")
                val data = repository.readNotesPdf(readNoteRequest)
                // Only a success flag of exactly true moves the state to Success; false or null
                // leaves it at Loading.
                if (data.success == true) {
                    readNotesResult.value = RequestResult.Success(true)
                }
            } catch (e: Exception) {
                readNotesResult.value = RequestResult.Error(e)
            }
        }
    }

    fun removeLastPdfItem() {
        val currentPdfList = pdfList.value?.toMutableList()
        // Expects a non-empty list, since removeAt(-1) throws on an empty one. Example: [pdf,
        // Rating] becomes [pdf].
        currentPdfList?.removeAt(currentPdfList.size - 1)
        pdfList.value = currentPdfList
    }

    fun setCourseModuleDetails(f: CourseModuleDetailsData?) {
        // A null argument keeps the previously cached details.
        if (null != f)
            courseModuleDetails = f
    }

    fun getCourseModuleDetails() = courseModuleDetails


}
