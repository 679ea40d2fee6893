/*
 * Holds the items of a comment being written, loaded from DoubtRepository, and publishes them
 * through addCommentResult as RequestResult states. Image uploads first add a "loading"
 * placeholder to the attachments, then either swap it for the uploaded image's data or drop it.
 * Text changes arrive over EventBus and update the description in place. Every change rebuilds the
 * list into the private items field, which postComment later sends. A successful post raises a
 * moderation event and an analytics event.
 */
package doubt.addcomment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import utils.StringUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import events.DoubtsEvent
import doubt.moderation.ModerationEvent
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import de.greenrobot.event.EventBus
import doubt.attachments.DoubtAttachments

class AddCommentViewModel(val repository: DoubtRepository) : ViewModel() {

    init {
        // The bus keeps this instance as a subscriber until onCleared unregisters it.
        EventBus.getDefault().register(this)
    }

    /**
     * This is the working copy. Mutators build a new list, reassign it here and mostly republish
     * it as Success.
     */
    private var items = arrayListOf<Any>()
    val addCommentResult = MutableLiveData<RequestResult<Any>>()
    val submitEnabled = MutableLiveData<Boolean>()


    fun getAddComment(doubtId: String, answerId: String, isEdit: Boolean) {
        addCommentResult.value = RequestResult.Loading("Fetching answer")
        viewModelScope.launch {
            try {
                items = repository.getAddComment(doubtId, answerId, isEdit) as ArrayList<Any>
                addCommentResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                addCommentResult.value = RequestResult.Error(e)
            }
        }
    }


    /**
     * Placeholders count as entries, so an upload still in progress takes one of the four slots.
     */
    fun hasImageSlotsAvailable(): Boolean =
        items.firstOrNull { it is DoubtAttachments && it.images.size < 4 } != null

    /**
     * A lone "loading" placeholder also counts as content.
     */
    fun hasContent(): Boolean {
        items.forEach {
            when (it) {
                is DoubtDescription -> {
                    if (it.description.isNotEmpty()) return true
                }
                is DoubtAttachments -> {
                    if (it.images.isNotEmpty()) return true
                }
            }
        }
        return false
    }


    fun uploadImage(file: MultipartBody.Part) {
        // The placeholder is added before the coroutine starts, so it shows at once.
        setLoadingState()
        viewModelScope.launch {
            try {
                replaceLoadingWithImage(repository.uploadImage(file))
            } catch (e: Exception) {
                // An upload failure drops its placeholder
                removeLoading()
            }
        }
    }

    // Adds a "loading" placeholder to the attachments while the image uploads
    private fun setLoadingState() {
        val items = arrayListOf<Any>()
        // This reads the last published state, so getAddComment must already have succeeded.
        val result = addCommentResult.value as RequestResult.Success<Any>
        (result.data as ArrayList<*>).forEach {
            if (it is DoubtAttachments) {
                val attachments = ArrayList(it.images)
                // Each concurrent upload adds its own placeholder. For example, [a] with two
                // uploads becomes [a, loading, loading].
                attachments.add("loading")
                items.add(DoubtAttachments(attachments.clone() as ArrayList<String>))
            } else {
                items.add(it!!)
            }
        }
        this.items = items
        addCommentResult.value = RequestResult.Success(items)
    }

    private fun replaceLoadingWithImage(response: UploadImageResponse) {
        val items = arrayListOf<Any>()
        this.items.forEach {
            if (it is DoubtAttachments) {
                // The first "loading" entry is replaced by this one response's data.
                var replaced = false
                val attachments = it.images.map { attachment ->
                    if (attachment == "loading" && !replaced) {
                        replaced = true
                        response.data
                    } else attachment
                }
                items.add(DoubtAttachments(ArrayList(attachments)))
            } else {
                items.add(it)
            }
        }
        this.items = items
        addCommentResult.value = RequestResult.Success(items)
        // Any successful upload enables submit, whatever hasContent would say.
        submitEnabled.value = true
    }

    private fun removeLoading() {
        val items = arrayListOf<Any>()
        this.items.forEach {
            if (it is DoubtAttachments) {
                val attachments = ArrayList(it.images)
                // remove(Object) drops only the first "loading". With two uploads pending and one
                // failing, the other placeholder stays.
                attachments.remove("loading")
                items.add(DoubtAttachments(attachments))
            } else {
                items.add(it)
            }
        }
        this.items = items
        addCommentResult.value = RequestResult.Success(items)
    }

    fun postComment(tag: Any, context: Context?, bundle: AddCommentBundle?) {
        viewModelScope.launch {
            try {
                // The items are sent as they stand, including any placeholders still pending.
                val response = repository.postComment(items, tag) as PostCommentResponse
                handlePostSuccess(response, context, bundle)
            } catch (exception: Exception) {
                // Post failures are ignored
            }
        }
    }

    private fun handlePostSuccess(result: PostCommentResponse, context: Context?, bundle: AddCommentBundle?) {
        EventBus.getDefault().post(ModerationEvent("post_comment"))
        trackPostComment(result, context, bundle)
    }

    private fun trackPostComment(
            result: PostCommentResponse,
            context: Context?,
            bundle: AddCommentBundle?
    ) {
        val doubtsAttributes = DoubtsAttributes()
        // Kotlin's toString on a null receiver yields "null", so a missing answer gives the text
        // "null" rather than an exception.
        doubtsAttributes.doubtID = result.data?.answer?.Id.toString()
        doubtsAttributes.type = StringUtils.capitalize(result.data?.answer?.entityType.toString())
        // Only these two capitalized types are renamed; any other value is kept as it is.
        if (doubtsAttributes.type == "Product") {
            doubtsAttributes.type = "Course"
        } else if (doubtsAttributes.type == "Goal") {
            doubtsAttributes.type = "ZalteTia"
        }

        val attachments = result.data?.answer?.details?.images
        // hasImage is set whenever the list exists, even if it is empty.
        if (attachments != null) {
            doubtsAttributes.setHasImage(true)
        }
        doubtsAttributes.subject = bundle?.subject ?: ""
        Analytics.trackEvent(DoubtsEvent(doubtsAttributes),context)
    }

    /**
     * EventBus delivers onEventMainThread calls on the main thread. Only "on_text_change" is
     * handled, and any other type is ignored.
     */
    fun onEventMainThread(addCommentEvent: ImageDeleteEvent) {
        when (addCommentEvent.type) {
            "on_text_change" -> updateDescription(addCommentEvent.payload as String)
        }
    }

    private fun updateDescription(description: String?) {
        val items = arrayListOf<Any>()
        this.items.forEach {
            when (it) {
                is DoubtDescription -> {
                    // This changes the same DoubtDescription object the last published list holds,
                    // yet addCommentResult is not posted again.
                    it.description = description ?: it.description
                    items.add(it)
                }
                else -> items.add(it)
            }
        }
        this.items = items
        // A null description leaves the text unchanged and skips recomputing submitEnabled.
        if (description != null)
            submitEnabled.value = hasContent()
    }

    override fun onCleared() {
        // This must match the register call in init.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
