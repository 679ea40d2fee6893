/*
 * Keeps the working contents of an answer being written for a doubt, a mixed list holding a
 * DoubtDescription and DoubtAttachments, and publishes it through answerResult. getAddAnswer loads
 * the list. Text edits arrive on the EventBus as ImageDeleteEvent. An image upload first adds a
 * "loading" placeholder url, which is later swapped for the returned url or removed. Each change
 * builds a new list and assigns it to items, and image changes also republish that list as a fresh
 * Success value. postAnswer sends items and, when it gets a PostAnswerResponse back, tracks
 * analytics, posts a ModerationEvent and sets answerPosted.
 */
package app.doubt.answer2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attachments.DoubtAttachments
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.addcomment.ImageDeleteEvent
import doubt.moderation.ModerationEvent
import events.DoubtsAnalyticsEvent
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import de.greenrobot.event.EventBus

class AddAnswerViewModel(private val repo: DoubtRepository) : ViewModel() {

    init {
        // Paired with EventBus.getDefault().unregister(this) in onCleared; keep both calls in step.
        EventBus.getDefault().register(this)
    }

    /**
     * Supplies the tags reported to analytics and is carried inside the ModerationEvent.
     */
    var doubtItem = MutableLiveData<DoubtItemViewType>()
    var loadingState = MutableLiveData<Boolean>(false)

    var answerPosted = MutableLiveData<Boolean> ()
    val answerResult = MutableLiveData<RequestResult<Any>>()
    val canSubmit = MutableLiveData<Boolean>()

    /**
     * Working copy read by hasContent, canAddImage and postAnswer; text edits replace it without
     * posting to answerResult.
     */
    private var items = arrayListOf<Any>()


//region postAnswer
    fun postAnswer(doubtId: String, with: Any?, context: Context?) {
        viewModelScope.launch {
            try {
                val answer = repo.postAnswer(doubtId, items, with)
                try {
                    // Any other response type makes the cast throw, so no tracking, event or
                    // answerPosted update follows.
                    onAnswerPosted(answer as PostAnswerResponse, context)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {

            }
        }
    }

    fun onAnswerPosted(it: PostAnswerResponse, context: Context?) {
        trackAnswerPosted(it, context)
        EventBus.getDefault().post(ModerationEvent("post_answer", doubtItem.value, loadingState.value))
        answerPosted.value = true
    }

    private fun trackAnswerPosted(it: PostAnswerResponse, context: Context?) {
        val doubtAttributes = DoubtsAttributes()
        doubtAttributes.doubtID = it.data?.answer?.id.toString()
        doubtAttributes.type = it.data?.answer?.entityType.toString()
        // Example: entityType "product" becomes "Product", which the branch below then turns into
        // "Course".
        doubtAttributes.type =
            it.data?.answer?.entityType.toString().replaceFirstChar(Char::titlecase)
        // Analytics uses different labels: Product is reported as Course, Goal as ZalteTia.
        if (doubtAttributes.type == "Product") {
            doubtAttributes.type = "Course"
        } else if (doubtAttributes.type == "Goal") {
            doubtAttributes.type = "ZalteTia"
        }

        // hasImage is only ever set to true here; with no images it keeps the DoubtsAttributes
        // default.
        if (it.data?.answer?.details?.images != null) {
            doubtAttributes.hasImage = true

        }
        doubtItem.value?.tags?.let {
            doubtAttributes.subject=it
        }
        Analytics.track(DoubtsAnalyticsEvent(doubtAttributes), context)
    }
//endregion postAnswer

    //region uploadImage
    fun uploadImage(file: MultipartBody.Part) {
        // The placeholder is added synchronously before the coroutine starts, so observers see it
        // at once.
        markLoadingImages()
        viewModelScope.launch {
            try {
                val data = repo.uploadImage(file)
                replaceLoadingWithUrl(data as UploadImageResponse)
            } catch (e: Exception) {
                // An upload failure drops its placeholder
                removeLoadingImage()
            }
        }
    }

    private fun markLoadingImages() {
        // append a "loading" placeholder url that is replaced once the upload finishes
        val list = arrayListOf<Any>()
        // Reads answerResult rather than items, so it needs a Success whose data is an ArrayList,
        // as set by getAddAnswer.
        val currDoubtData = (answerResult.value as RequestResult.Success).data
        (currDoubtData as ArrayList<Any>).forEach {
            if (it is DoubtAttachments) {
                val urls = ArrayList(it.urls)
                // Example: urls ["a"] become ["a", "loading"].
                urls.add("loading")
                val newUrls = ArrayList(urls)
                list.add(DoubtAttachments(newUrls))
            } else {
                list.add(it)
            }
        }
        items = list
        answerResult.value = RequestResult.Success(list)

    }

    /**
     * Example: ["a", "loading", "loading"] with response data "b" becomes ["a", "b", "loading"],
     * so concurrent uploads fill placeholders in the order they finish.
     */
    private fun replaceLoadingWithUrl(response: UploadImageResponse) {
        val list = arrayListOf<Any>()
        items.forEach {
            if (it is DoubtAttachments) {
                val urls = it.urls
                val newUrls = arrayListOf<String>()
                // the first "loading" placeholder becomes the uploaded image url
                var replaced = false
                urls.forEach { url ->
                    when {
                        url == "loading" && !replaced -> {
                            replaced = true
                            newUrls.add(response.data)
                        }
                        else -> newUrls.add(url)
                    }
                }
                list.add(DoubtAttachments(newUrls))
            } else {
                list.add(it)
            }
        }
        items = list
        answerResult.value = RequestResult.Success(list)
        // Set true after any successful upload, regardless of the description text.
        canSubmit.value = true
    }

    private fun removeLoadingImage() {
        val list = arrayListOf<Any>()
        items.forEach {
            if (it is DoubtAttachments) {
                val newUrls = ArrayList(it.urls)
                // remove drops only the first "loading", so one failed upload leaves other pending
                // placeholders in place.
                newUrls.remove("loading")
                list.add(DoubtAttachments(newUrls))
            } else {
                list.add(it)
            }
        }
        items = list
        answerResult.value = RequestResult.Success(list)
    }
//endregion

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Only the "on_text_change" key is handled; other keys are ignored.
     */
    fun onEventMainThread(addCommentEvent: ImageDeleteEvent) {
        when (addCommentEvent.key) {
            "on_text_change" -> {
                updateDescription(addCommentEvent.value as String)
            }
        }
    }

    private fun updateDescription(text: String?) {
        val list = arrayListOf<Any>()
        items.forEach {
            when (it) {
                is DoubtDescription -> {
                    // Null text keeps the old description; the object is changed in place, so the
                    // list last published in answerResult holds the same edited object.
                    it.description = text ?: it.description
                    list.add(it)
                }
                else -> list.add(it)
            }
        }
        items = list
        // canSubmit is recomputed only for non-null text.
        if (text != null) canSubmit.value = hasContent()
    }

    /**
     * A pending "loading" url counts as content, so a description of "" with urls ["loading"]
     * returns true.
     */
    fun hasContent(): Boolean {
        for (it in items) {
            when (it) {
                is DoubtDescription -> if (it.description.length > 0) return true
                is DoubtAttachments -> if (it.urls.size > 0) return true
            }
        }
        return false
    }

    fun getAddAnswer(doubtId: String, loadCached: Boolean) {
        // Observers get Loading before the fetch starts and then either Success or Error.
        answerResult.value = RequestResult.Loading("Fetching answer")
        viewModelScope.launch {
            try {
                items = repo.getAddAnswer(doubtId, loadCached)
                answerResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                answerResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Only the first DoubtAttachments decides, and placeholders count toward the limit: ["a", "b",
     * "c", "loading"] gives false; with no attachments item the result is true.
     */
    fun canAddImage(): Boolean {
        for (it in items) {
            when (it) {
                is DoubtAttachments -> return it.urls.size < 4
            }
        }
        return true
    }

}
