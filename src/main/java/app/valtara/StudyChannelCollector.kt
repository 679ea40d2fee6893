/*
 * Reads pairs from ChannelRegistry.study and opens a screen for each one, choosing the screen by
 * the type of the pair's second element. The first element must be a Context, or the whole pair is
 * skipped. For a Context, a `when` on the data type starts an activity or shows a bottom sheet,
 * and a separate check then handles CytaNoBundle. The pass bottom sheet is stored in the shared
 * LoginModuleLauncher.listener before it is shown. Data whose type matches nothing causes no
 * action.
 */
package app.valtara

import android.content.Context
import android.os.Bundle
import android.util.Log
import channels.ChannelRegistry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.study_module.ui.lessonScreen.LessonListActivity
import com.dornerio.study_module.ui.subjectScreen.SubjectActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.practice.PracticeGlobalActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.models.bundles.PassesActivityBundle
import com.dornerio.tbapp.models.bundles.StudyAddExamsBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.bundle.LessonBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import pass.bottomsheet.TbPassBottomSheet
import java.lang.ref.WeakReference

/**
 * Holds no state of its own, so all routing depends on the registry's contents and the shared
 * launcher listener.
 */
internal class StudyChannelCollector {
    /**
     * Handles the entries one at a time, in order, and returns only when iteration over the
     * registry ends. As a suspend function it must be called from a coroutine.
     */
    suspend fun collect() {
        for (pair in ChannelRegistry.study) {
            val context = pair.first
            val data = pair.second

            // When the first element is not a Context, nothing happens for that pair, not even the
            // CytaNoBundle check below.
            if (context is Context) {
                // There is no else branch, so unmatched types fall through silently.
                // StudyAddExamsBundle is matched but opens nothing.
                when(data) {
                    is StudyAddExamsBundle -> {
                    }
                    is SubjectPageBundle -> SubjectActivity.start(context, data)
                    is ChapterPageBundle -> ChapterActivity.start(context, data)
                    is LessonBundle -> LessonListActivity.startWithBundle(context, data)
                    is LessonExploreActivityParams -> {
                        // Each field of the params is passed on unchanged, in the order the
                        // launcher takes.
                        LessonsExploreActivity.launch(
                            context,
                            data.courseId,
                            data.moduleId,
                            data.className,
                            data.category,
                            data.screen,
                            data.examName,
                            data.saved,
                        )
                    }

                    is GoToOldPracticeTitleWithSubtitle -> {
                        // Only the type of the data picks this branch; none of its fields reach
                        // the launched screen.
                        PracticeGlobalActivity.launch(context as Context)
                    }

                    is UserLibraryBundle -> {
                        val bundle = data
                        // The string comparison is exact and case-sensitive. A type of "Lesson"
                        // opens ZalsaTixActivity without the bundle. Any other value, such as
                        // "lesson", opens VaultActivity with the bundle.
                        if (bundle.type == "Lesson") {
                            ZalsaTixActivity.start(context as Context)
                        } else {
                            VaultActivity.launch(
                                context as Context,
                                data
                            )
                        }
                    }

                    is PassesActivityBundle -> {
                        // As with practice, the bundle's contents are not forwarded.
                        PassesActivity.launch(context as Context)
                    }

                    is TBPassBottomSheetBundle -> {
                        // The data is parcelled under the key the sheet defines, so newInstance
                        // can read it back from its arguments.
                        val bundle_ = Bundle()
                        val dialog = TbPassBottomSheet
                        bundle_.putParcelable(dialog.bundleKeyValue, data)
                        // Replaces any previous listener. The new sheet stays stored even when the
                        // checks below stop it from being shown.
                        LoginModuleLauncher.listener = dialog.newInstance(bundle_)
                        val communicator = LoginModuleLauncher
                        val TAG_NAME = dialog.tagNameValue
                        if (communicator.listener != null) {
                            try {
                                val activity: Context? = WeakReference(context).get()
                                if (activity != null) {
                                    // Only a BasePaymentActivity can host the sheet. For any other
                                    // Context, the sheet is built and stored but never shown.
                                    if (activity is BasePaymentActivity) {
                                        // Showing a fragment after the activity has saved its
                                        // state throws IllegalStateException, so a finishing or
                                        // state-saved activity is skipped rather than shown.
                                        if (!activity.isFinishing && activity.supportFragmentManager != null && !activity.supportFragmentManager.isStateSaved) {
                                            communicator.listener!!.show(
                                                activity.supportFragmentManager,
                                                TAG_NAME
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // The exception is logged and sent to Crashlytics. It is not
                                // rethrown, so the loop goes on to the next entry.
                                Log.e("app was crashing - ", "But Prevented")
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }

                    is IxbeVexNotesActivityParams -> {
                        // A null parentType or parentId becomes an empty string. The third
                        // argument is always an empty string.
                        IxbeVexNotesActivity.launch(
                            context as Context,
                            data.moduleId,
                            "",
                            data.parentType ?: "",
                            data.parentId ?: "",
                            data.moduleName,
                            isFromLesson = data.fromLesson,
                            goalId = data.goalId,
                            goalTitle = data.goalTitle,
                            isSuper = data.isSuper,
                            screen = data.screen
                        )
                    }
                }

                // CytaNoBundle has no branch in the `when` above. It is handled by this
                // separate check, which runs after the `when` for every entry.
                if(data is CytaNoBundle) {
                    // This check runs even when an earlier branch already matched, though a
                    // CytaNoBundle matches none of them.
                    val bundle = data
                    // Availability picks the screen. An available module opens the practice
                    // screen, and an unavailable one opens SyviRixActivity for "Practice".
                    if (bundle.isModuleAvailable) {
                        // The bundle is re-packed into the type that CytaNoActivity takes.
                        val newBundle = CytaNoNewBundle(
                            "",
                            bundle.moduleId,
                            bundle.parentId,
                            bundle.sectionName,
                            bundle.courseName,
                            true,
                            "",
                            true,
                            isFromMasterclass = bundle.isFromMasterclass,
                            parentId = bundle.parentId,
                            parentType = bundle.parentType,
                            chapterName = bundle.getChapterName(),
                            category = bundle.category,
                            examName = bundle.examName,
                            isFromExamScreen = bundle.isFromExamScreen,
                            chapterId = bundle.chapterId,
                            isSuper = bundle.isSuper,
                            goalId = bundle.goalId,
                            goalTitle = bundle.goalTitle
                        )

                        // The third argument is always true. The bundle's reattemptMode is passed
                        // through as the last argument.
                        CytaNoActivity.startPracticeWithFlags(
                            context,
                            newBundle,
                            true,
                            bundle.reattemptMode
                        )
                    } else {
                        // A null moduleId or classId is sent as an empty string. The last four
                        // arguments are always null.
                        SyviRixActivity.start(
                            context,
                            "Practice",
                            bundle.moduleId ?: "",
                            bundle.classId ?: "",
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }
}
