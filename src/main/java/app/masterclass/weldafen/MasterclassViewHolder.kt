/*
 * Shows a goal's lessons as a Compose LiveClassGroup inside the inflated data-binding layout and
 * turns each user action into navigation, a listener call or an analytics event. The explore
 * action opens the landing activity and then logs a timeline event. A lesson tap goes through
 * openLessonOrRecord, which may open a YouTube link and decides whether to send a click event.
 * Remind-me and all-series taps go to the optional listener first and are then logged. The holder
 * keeps no state besides its binding and listener, so bind can be called again whenever the row is
 * recycled.
 */
package app.masterclass.weldafen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.res.painterResource
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import attributes.TimelineEventWrapper
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassDashboardGroupWithLesson
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import masterclass.dashboard.GoalLessonsUiState
import dashboard.LiveClassGroup
import dispatch.AnalyticsDispatcher
import masterclass.LiveLessonClickEvent
import masterclass.RecordedLessonClickEvent
import layouts.ItemMasterclassViewOnSuperDashboardBinding
import app.masterclass.helpers.ClassScheduleHelper
import app.compose.ThemeWrapper
import app.analytics.events.masterclass.MasterclassVideoStartedEvent
import timeline.TimelineEvent

/**
 * The listener is nullable, and every call on it uses a safe call, so with no listener the taps
 * are still tracked but nothing else happens.
 */
class MasterclassViewHolder(
    val binding: ItemMasterclassViewOnSuperDashboardBinding,
    val listener: Listener?,
) : RecyclerView.ViewHolder(binding.root) {
    interface Listener {
        fun onAllSeriesClick()
        /**
         * In this holder, actionType is always 0 and comes from the remind-me tap, while position
         * is the index reported by LiveClassGroup.
         */
        fun onItemAction(
            item: MasterclassUILessonItem,
            actionType: Int,
            position: Int,
            goalId: String,
        )
    }

    /**
     * The holder has to be inflated through create, because the constructor expects the binding to
     * exist already.
     */
    companion object factory {
        private val layoutRes = R.layout.item_masterclass_view_on_super_dashboard
        fun getLayoutRes(): Int = layoutRes

        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            listener: Listener?,
        ): MasterclassViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself, and attaching
            // it here as well would give the view two parents.
            val binding: ItemMasterclassViewOnSuperDashboardBinding = DataBindingUtil.inflate(layoutInflater, getLayoutRes(), parent, false)
            return MasterclassViewHolder(binding, listener)
        }
    }

    fun bind(data: GoalLessonsUiState, source: String?) {
        setComposeContent(data, source)
    }

    private fun setComposeContent(data: GoalLessonsUiState, source: String?) {
        // Each bind calls setContent again, which replaces the previous composition, so a recycled
        // holder drops the lambdas that captured the old data and source.
        binding.composeView.setContent {
            ThemeWrapper {
                // A null lesson list becomes an empty one. isShowAllSeries is true only when the
                // description is non-null and non-empty, so a description of "" hides it.
                LiveClassGroup(
                    image = painterResource(com.dornerio.tbapp.resource_module.R.drawable.ic_course_category_banking_insurance),
                    title = "",
                    lessons = data.lessonsUiState.lessons ?: emptyList(),
                    isAllSeriesVisible = false,
                    isShowAllSeries = data.lessonsUiState.description.isNullOrEmpty().not(),
                    showLessonLifecycle = false,
                    onExploreLiveClass = {
                        MasterclassLandingActivity.start(
                            binding.root.context,
                            MasterclassLandingBundle(
                                "",
                                null,
                                null,
                                false,
                                data.goalID,
                                "DLC"
                            ),
                        )
                        trackExploreEvent(data.goalID, source, "ExploreLiveClassClicked")
                    },
                    itemClick = { liveClass ->
                        MasterclassDashboardGroupWithLesson(null, null, null, null).apply {
                            // The group is built with all four values null, so its _id and title
                            // are null. This makes the group fields empty in trackYtRedirect, and
                            // the screen becomes "DLC 0" because the position is fixed at 0.
                            openLessonOrRecord(
                                binding.root.context,
                                liveClass,
                                this,
                                0,
                                data.goalID,
                            )
                        }
                    },
                    onRemindMeClick = { liveClass, position ->
                        listener?.onItemAction(liveClass, 0, position, data.goalID)
                        trackExploreEvent(data.goalID, source, "RemindMeClicked")
                    },
                    data.goalID,
                    onAllSeriesClick = {
                        listener?.onAllSeriesClick()
                        trackExploreEvent(data.goalID, source, "allSeriesClicked")
                    }
                )

            }
        }
    }

    /**
     * categoryId receives the goal ID, which is why seeAllLessonClicked is true whenever that ID
     * is non-empty.
     */
    private fun openLessonOrRecord(
        context: Context,
        lesson: MasterclassUILessonItem,
        mcSeriesGroup: MasterclassDashboardGroupWithLesson,
        position: Int,
        categoryId: String?,
    ) {
        // The click event is only dispatched when the YouTube video was not opened directly
        val isYTFlowOpened = if ((lesson.isLive || lesson.isVideoModuleLive) && lesson.isYoutubeVideo && !lesson.ytVideoLink.isNullOrEmpty()
        ) {
            // The video-started event is recorded before the link is opened, so it is logged even
            // if opening the link then fails.
            trackYtRedirect(
                lesson = lesson,
                mcSeriesGroup = mcSeriesGroup,
                position = position,
                sectionName = categoryId
            )
            // Whatever openYoutubeLink returns becomes isYTFlowOpened, and that value decides the
            // dispatch check below.
            ClassScheduleHelper.openYoutubeLink(context, lesson.ytVideoLink)
        } else {
            null
        }

        // A lesson counts as live when either isLive or isVideoModuleLive is set. A recorded
        // lesson never takes the YouTube branch, so its isYTFlowOpened is always null.
        val data = if (lesson.isLive || lesson.isVideoModuleLive) {
            // isPreBooked is true only when isSeriesEnrolledByUser is exactly false. A null value
            // gives false, just as true does.
            LiveLessonClickEvent(
                lessonId = lesson.lessonId ?: "",
                mcSeriesId = lesson.mcSeriesId ?: "",
                mcSeriesName = lesson.mcSeriesName ?: "",
                pitchCID = lesson.pitchCID,
                videoId = lesson.videoID ?: "",
                isPreBooked = lesson.isSeriesEnrolledByUser == false,
                seeAllLessonClicked = !categoryId.isNullOrEmpty(),
                sessionId = categoryId,
                mcSeriesGroupId = mcSeriesGroup._id,
                mcSeriesGroupName = mcSeriesGroup.title,
                screen = "DLC $position",
            )
        } else {
            // Unlike the live event, the recorded event carries no screen and no pre-booking flag.
            RecordedLessonClickEvent(
                lessonId = lesson.lessonId ?: "",
                videoId = lesson.videoID ?: "",
                mcSeriesId = lesson.mcSeriesId ?: "",
                mcSeriesName = lesson.mcSeriesName ?: "",
                pitchCID = lesson.pitchCID,
                seeAllLessonClicked = !categoryId.isNullOrEmpty(),
                sessionId = categoryId,
                mcSeriesGroupId = mcSeriesGroup._id,
                mcSeriesGroupName = mcSeriesGroup.title,
            )
        }

        // Only an exact true skips the dispatch; null or false still sends the event. For example,
        // if a live YouTube lesson's link opens and true is returned, only the video-started event
        // is logged.
        if (isYTFlowOpened != true) {
            AnalyticsDispatcher.dispatch(context to data)
        }
    }

    private fun trackExploreEvent(
        goalId: String?,
        source: String?,
        elementName: String
    ) {
        // Null goal or source values become empty strings, so the event always has non-null
        // category and source fields.
        val eventAttributes = TimelineEvent(
            TimelineEventWrapper(
                ui = "SuperPurchasedExplore",
                name = elementName,
                category = goalId ?: "",
                source = source ?: "",
                isNewTimeline = true
            )
        )
        // itemView.context is the same context as binding.root.context, because the holder was
        // built with binding.root.
        Analytics.track(
            eventAttributes,
            itemView.context
        )
    }

    private fun trackYtRedirect(
        lesson: MasterclassUILessonItem,
        mcSeriesGroup: MasterclassDashboardGroupWithLesson,
        position: Int,
        sectionName: String?,
    ) {
        // sessionId reuses the "DLC position" format of the live click event, and the section name
        // passed in, which here is the goal ID, becomes launchSource.
        val eventAttributes = MasterClassVideoStartedEventAttributes(
            courseId = lesson.mcSeriesId ?: "",
            videoId = lesson.videoID ?: "",
            dataTab = "SuperPurchasedExplore",
            sessionId = "DLC $position",
            blockName = "YT Redirect",
            courseTitle = lesson.mcSeriesName ?: "",
            lessonTitle = lesson.lessonName ?: "",
            blockTitle = mcSeriesGroup.title ?: "",
            blockId = mcSeriesGroup._id ?: "",
            launchSource = sectionName ?: "",
        )
        val event = MasterclassVideoStartedEvent(eventAttributes)

        Analytics.track(event, itemView.context)
    }
}
