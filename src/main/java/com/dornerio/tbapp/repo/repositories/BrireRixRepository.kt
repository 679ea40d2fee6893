/*
 * Builds a course demo's module list by zipping the demo answer with the student's class progress.
 * Each module of one of four known types becomes an unpurchased row carrying its times, ids and a
 * bundle for opening it, and modules of other types are dropped. Separately, getGoal fetches a
 * goal page through JalvoZaApi. Neither method touches state shared with the other.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.JalvoZaApi
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.BaseRepository
import download3.ModuleTypeKeys
import io.reactivex.Single

/** A course's free demo: its modules as list rows, and the goal it is pitched under. */
class BrireRixRepository(private val resources: Resources) : BaseRepository() {

    /**
     * The demo's live classes, video lessons, notes and quizzes as rows of the module list, in the
     * demo's order, each open (a demo module) and marked seen when the student has done it; both
     * course kinds list the same rows.
     */
    fun fetchModuleList(
        courseId: String,
        demoResponse: Single<BrireRixResponse>,
        classProgress: Single<ClassProgress>,
        isCourseType: Boolean
    ): Single<ModuleListViewType> =
        Single.zip(demoResponse, classProgress) { demo, progress ->
            val rows = ArrayList<Any>()
            // Modules without an order sort as 0, ahead of any ordered ones, and sortedBy is
            // stable, so ties keep the answer's order. For example, orders null, 2, 1 come out as
            // null, 1, 2.
            demo.data?.sectionModule.orEmpty().sortedBy { it.order ?: 0 }.forEach { module ->
                val row: UnpurchasedModuleItemViewType? = when (module.type) {
                    ModuleTypeKeys.liveClassType -> UnpurchasedLiveClassItemViewType()
                    ModuleTypeKeys.videoType -> UnpurchasedVideoLessonItemViewType()
                    ModuleTypeKeys.notesType -> UnpurchasedNotesItemViewType()
                    ModuleTypeKeys.quizType -> UnpurchasedQuizItemViewType()
                    else -> null
                }
                // The id is copied to a local so that the null check below lets it be used as
                // non-null inside apply.
                val moduleId = module.id
                if (row != null && moduleId != null) {
                    rows.add(row.apply {
                        id = moduleId
                        type = module.type.orEmpty()
                        moduleTitle = module.name.orEmpty()
                        titles = module.name.orEmpty()
                        parentCourseId = courseId
                        sectionId = module.sectionId.orEmpty()
                        startTime = module.startTime.orEmpty()
                        endTime = module.endTime.orEmpty()
                        // This is the demo answer's single current time, so every row carries the
                        // same value.
                        curTime = demo.curTime.orEmpty()
                        // The progress comes from the other zipped Single, so no list is emitted
                        // until both succeed, and a failure of either fails the result.
                        isSeen = progress.isDone(moduleId)
                        isActive = true
                        selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                            this.courseId = courseId
                            this.moduleId = moduleId
                            moduleName = module.name.orEmpty()
                            moduleType = module.type.orEmpty()
                            this.sectionId = module.sectionId.orEmpty()
                        }
                    })
                }
            }
            // A missing or empty module list still yields a ModuleListViewType, with no rows.
            ModuleListViewType().apply { moduleList = rows }
        }

    /** The goal's page answer (its title, icon and curriculum pdfs). */
    suspend fun getGoal(goalId: String): GoalResponse =
        retrofit.create(JalvoZaApi::class.java).getGoal(goalId, "")
}
