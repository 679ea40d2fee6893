package exam.targets.ui

import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.prefs.AppPrefs
import com.appsamurai.peltedor.DaldeLia
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorSegmentation
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.dornerio.tbapp.base.EventDispatcher
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The story link observer each bound row currently has on its [LiveData]. */
private val storyObservers = WeakHashMap<PeltedorView, WeakReference<Observer<Uri>>>()

/**
 * Binds a stories row (the test lists' and the select page's) as pelvalin.SuperStoryViewHolder binds
 * the goal's: the student's id and segments start the story bar, a story link posted to [storyUri]
 * opens that story, a story's action link goes to the app's deeplinks, and the bar shows only once
 * story groups have loaded.
 */
fun PeltedorView.bindStories(owner: LifecycleOwner, storyUri: LiveData<Uri>) {
    setPeltedorInit(PeltedorInit("", PeltedorSegmentation(studentSegments()), userId = AppPrefs.getUserId()))
    storyObservers[this]?.get()?.let(storyUri::removeObserver)
    val observer = Observer<Uri> { it?.let(::openStory) }
    storyObservers[this] = WeakReference(observer)
    storyUri.observe(owner, observer)
    setPeltedorListener(object : PeltedorListener {
        private var hasStories = false

        override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
            val link = story.media.actionUrl ?: return
            peltedorView.dismiss()
            EventDispatcher.dispatch(Pair(context, SelectBannerDeeplinkBundle(link)))
        }

        override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, daldeLia: DaldeLia?, story: Story?, storyComponent: StoryComponent?) {}

        override fun peltedorUserInteracted(peltedorView: PeltedorView, daldeLia: DaldeLia, story: Story, storyComponent: StoryComponent) {}

        override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {}

        override fun peltedorLoaded(peltedorView: PeltedorView, daldeLiaList: List<DaldeLia>, dataSource: PeltedorDataSource) {
            hasStories = hasStories || daldeLiaList.isNotEmpty()
            peltedorView.visibility = if (daldeLiaList.isEmpty()) View.GONE else View.VISIBLE
        }

        override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
            if (!hasStories) peltedorView.visibility = View.GONE
        }
    })
}

/** The student's segments as SuperStoryViewHolder sends them: targets, mobile verified, pass days left, plan. */
private fun studentSegments(): Set<String> = linkedSetOf<String>().apply {
    AppPrefs.getTargetInfo()?.forEach { target -> target?.title?.getOrNull(0)?.value?.let(::add) }
    add(if (AppPrefs.isMobileVerified()) "MV_YES" else "MV_NO")
    add("DAY_" + (AppPrefs.getTbPassMeta()?.daysLeft?.takeIf { it > 0 } ?: 0))
    add(if (!AppPrefs.getSelectCoursesEnrolled().isNullOrEmpty()) "select" else if (AppPrefs.hasValidTbPass()) "pass" else "free")
}
