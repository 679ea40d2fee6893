package app.lessons

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.resource_module.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The save or unsave call runs on the caller's dispatcher. Only the toasts switch to Main. Any
 * exception from either call is caught here, logged, and shown as a toast, so it never reaches the
 * caller.
 */
suspend fun LessonFragment.saveUnSaveEntity(
    saveEntityRequest: SaveEntityRequest,
    viewModel: LessonsExploreViewModel
) {
    try {
        val toastMsg =
            if (saveEntityRequest.isSaveRequest) {
                viewModel.saveLesson(saveEntityRequest)
                getString(R.string.lesson_saved_success_text)
            } else {
                viewModel.unSaveLesson(saveEntityRequest)
                getString(R.string.you_removed_saved_lesson)
            }

        // The toast is shown on the main thread, since this function may be called from a
        // background dispatcher.
        withContext(Dispatchers.Main) {
            ToastUtils.showToast(context, toastMsg)
        }
    } catch (e: Exception) {
        Log.d("SPEED", "saveUnSaveEntity: ${e.message}")
        withContext(Dispatchers.Main) {
            ToastUtils.showToast(context, "Something went wrong! ${e.message}")
        }
    }
}

class GlideDrawableListener(
    private val imageLoadListener: ImageUtils.ImageLoadListener,
    private val drawableRef: Ref.ObjectRef<Drawable?>
) :
    RequestListener<Drawable?> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {

        // The ref is written even when the resource is null, so a reader can see the latest
        // result. The callback runs only for a non-null drawable.
        drawableRef.element = resource
        resource?.let(imageLoadListener::onResourceReady)
        // Returning false lets Glide go on and set the drawable on the target itself. This
        // listener only observes the result.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        imageLoadListener.onLoadFailed()
        // Returning false lets Glide run its own failure handling on the target.
        return false
    }
}

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}

private class ResourcesProvider(private val fragment: LessonFragment) : () -> LessonsExploreViewModel2 {
    override fun invoke() = LessonsExploreViewModel2(resource = fragment.resources)
}

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    /**
     * The owner is looked up on every call, not when the provider is built.
     */
    override fun invoke() = ownerProducer().viewModelStore
}
