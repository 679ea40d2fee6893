/*
 * Holds the screen state for group choice, the landing page, lessons paged by category, and lesson
 * reminders, and exposes each one as LiveData, mostly of RequestResult. Each loading method
 * launches in viewModelScope, calls the repository and publishes Loading, then Success or Error,
 * to its own state. A category chosen by preselectCategory or onSuperGroupSelected goes into
 * selectedCategory, which switchMap turns into a new cached paging stream. Choosing a lesson
 * through the listener sets a reminder, and trackLessonEvent can then report the result to
 * analytics.
 */
package melrirel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics.events.LessonEventBuilder
import app.galvevan.GalveVanRepository
import app.ui.util.CommonUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.network.RequestResult
import app.network.api.MasterclassListener
import app.analytics.events.LessonEvent
import weldafen.CountDownTimerViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class GalveVanViewModel(private val galveVanRepository: GalveVanRepository) : ViewModel(), MasterclassListener {

    private val loadingState = MutableLiveData<RequestResult<Any>>()

    private val groupsState = MutableLiveData<RequestResult<Any>>()

    /**
     * The JvmName getter names keep these property getters from clashing with the explicit get
     * functions below, which have the same JVM names and no parameters.
     */
    @get:JvmName("selectedGroupLiveData") val selectedGroupLive: MutableLiveData<Group> = MutableLiveData<Group>()

    var pendingGroup: Group? = null

    @get:JvmName("postGroupStateData") val postGroupState = MutableLiveData<RequestResult<Any>>()

    @get:JvmName("landingStateData") val landingState = MutableLiveData<RequestResult<Any>>()

    @get:JvmName("selectedCategoryData") val selectedCategory = MutableLiveData<MCSuperGroup>()
    private var selectedGroup: Group? = null
    /**
     * Each new category replaces the paging source, and only the category id varies between
     * requests. A null category returns no source, so nothing is emitted. cachedIn keeps the
     * loaded pages in viewModelScope, so observers that come back do not reload them.
     */
    @get:JvmName("pagedLessonsData") val pagedLessons: LiveData<PagingData<Any>> = selectedCategory.switchMap { category ->
        category?.let {
            galveVanRepository.repository.getFenmeRa(
                "live,upcoming",
                0,
                it.id,
                true, false
            ).cachedIn(viewModelScope)
        }
    }

    @get:JvmName("reminderStateData") val reminderState = MutableLiveData<RequestResult<Lesson>>()
    /**
     * The JvmName names keep the accessors apart from getItems and setItems. The list is replaced,
     * not merged, by setItems and by getLandingScreenData.
     */
    @get:JvmName("itemsList") @set:JvmName("itemsListSet") var items = mutableListOf<Any>()

    fun getItems(): MutableList<Any> = items




    fun getSelectedCategory() = selectedCategory

    fun getReminderState(): LiveData<RequestResult<Lesson>> = reminderState

    fun getSelectedGroupLive(): LiveData<Group> = selectedGroupLive

    fun getLandingState(): MutableLiveData<RequestResult<Any>> = landingState

    fun getRepository(): GalveVanRepository = galveVanRepository

    fun getPostGroupState(): LiveData<RequestResult<Any>> = postGroupState

    fun getPagedLessons(): LiveData<PagingData<Any>> = pagedLessons

    fun getGroupsLiveData(): LiveData<RequestResult<Any>> = groupsState


    /**
     * onStart posts Loading before the first emission, and catch turns any upstream failure into
     * Error. Each emitted list sets Success and then copies the repository's selectedGroup into
     * selectedGroupLive, so that group must already be current when the list arrives.
     */
    fun loadGroups() {
        viewModelScope.launch {
            galveVanRepository
                .getGroupListData()
                .onStart {
                    // Set the loading state to LOADING
                    groupsState.value = RequestResult.Loading("")
                }
                .catch { exception ->
                    Log.e("TAG", "loadGroups: ${exception.message}" )
                    groupsState.value = RequestResult.Error(exception)
                }
                .collect { groupList ->
                    // Update the UI with the fetched data
                    groupsState.value = RequestResult.Success(groupList)
                    selectedGroupLive.value = galveVanRepository.selectedGroup
                }
        }
    }

    fun trackLessonEvent(context: Context, updatedLesson: Lesson) {
        Analytics.trackEvent(LessonEvent(buildLessonProperties(updatedLesson)), context)
    }

    /**
     * Missing ids and names fall back to "NA". The action text depends on reminderFlag, so build
     * these properties only after setReminder has updated the flag. A target name is added only
     * when the first target has a title that is not empty.
     */
    private fun buildLessonProperties(updatedLesson: Lesson): LessonEventBuilder {
        val builder = LessonEventBuilder()

        builder.setSeriesId(updatedLesson.mcSeriesId ?: "NA")
        builder.setSeriesName(updatedLesson.mcSeriesName ?: "NA")
        builder.setLessonId(updatedLesson._id ?: "NA")
        builder.setLessonName(updatedLesson.properties.name ?: "NA")
        builder.setSource("Study Lesson")
        builder.setAction(if (updatedLesson.reminderFlag) "Reminder set" else "Reminder reset")
        val targets = updatedLesson.properties.targets
        if (targets?.isNotEmpty() == true && !targets.get(0).title.isNullOrEmpty()) {
            builder.setTargetName(targets.get(0)?.title)
        }
        return builder;
    }

    /**
     * Uses the same Loading, Error and Success sequence as loadGroups. It does not change
     * selectedGroupLive.
     */
    fun postUserSelectedGroup(selectGroupRequest: SelectGroupRequest) {
        viewModelScope.launch {
            galveVanRepository
                .postUserSelectedGroup(selectGroupRequest)
                .onStart {
                    // Set the loading state to LOADING
                    postGroupState.value = RequestResult.Loading("")
                }
                .catch { exception ->
                    Log.e("TAG", "postUserSelectedGroup: ${exception.message}" )
                    postGroupState.value = RequestResult.Error(exception)
                }
                .collect { updatedGroup ->
                    // Update the UI with the fetched data
                    postGroupState.value = RequestResult.Success(updatedGroup)

                }
        }
    }

    fun setItems(modifiedItems: MutableList<Any>){
        items = modifiedItems
    }

    /**
     * Uses postValue, so it can be called from any thread. The flag becomes true only when the
     * response is not null, reports success and has details.reminderFlag set. In every other case
     * the flag becomes false and Success is still posted with the changed item. If the call
     * throws, the item is left as it was and Error is posted.
     */
    fun setReminder(item: Lesson) {
        viewModelScope.launch {

            reminderState.postValue(RequestResult.Loading(null))
            val request = CommonUtils.toRequestBody(CommonUtils.buildMasterclassParams(item._id, item.mcSeriesId))
            try {
                val remindMeModel: RemindMeModel? = galveVanRepository.repository.setReminder(request)
                val success = (remindMeModel != null && remindMeModel.success && remindMeModel.details.reminderFlag)
                item.reminderFlag = success
                reminderState.postValue(RequestResult.Success(item))
            } catch (e : Exception){
                reminderState.postValue(RequestResult.Error(e))
            }
        }
    }
    fun setSelectedGroup(selectedGroup: Group?) {
        this.selectedGroup = selectedGroup
    }


    /**
     * Runs only when no category is set yet, so reloading data keeps the user's choice. For data
     * [banner, GenericModel([A, B])], it picks A, which starts paging for A. The first element is
     * cast to MCSuperGroup, and any other type makes the cast throw.
     */
    fun preselectCategory(data: MutableList<Any>) {
        if (selectedCategory.value == null) {
            val categoriesModel = data.firstNotNullOfOrNull {
                if (it is GenericModel<*>) it else null
            }
            val categories = categoriesModel?.mutableList
            if (categories.isNullOrEmpty().not())
                selectedCategory.value =
                    categories?.get(0)  as MCSuperGroup?
        }
    }

    /**
     * Setting the value makes pagedLessons switch to this category. The position is not used.
     */
    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
        selectedCategory.value = item
    }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }


    /**
     * items is replaced before Success is published, so getItems returns the new list. If the
     * response is not a MutableList, the cast throws and the catch below reports it as Error.
     */
    fun getLandingScreenData(request : LandingScreenRequest) {

        viewModelScope.launch {
            landingState.value = RequestResult.Loading<Any>("Loading...")
            try {
                val response = galveVanRepository.getLandingPageData(request)
                items = response as MutableList<Any>
                landingState.value =  RequestResult.Success(items)
            } catch (e: Exception) {
                // Failures are reported as an error state
                landingState.value = RequestResult.Error(e)
            }
        }
    }




}
