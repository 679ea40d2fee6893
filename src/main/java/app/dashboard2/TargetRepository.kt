package app.dashboard2

import android.content.res.Resources
import android.view.View
import app.network.api.PassService
import app.network.api.StudentApi2
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import uihelpers.ViewAllHelper

/**
 * The student's exams (targets) as the explore-exams list shows them: the enrolled exams first (a
 * few, the rest behind a view-all row of type 0), then the exams the passes cover. Adds and removes
 * a target for the student.
 */
class TargetRepository(private val resources: Resources) : BaseRepository() {
    private val studentApi: StudentApi2 = retrofit.create(StudentApi2::class.java)
    private val passService: PassService = retrofit.create(PassService::class.java)

    /** The enrolled exams of the last load, all of them; null before the first load. */
    private var savedTargets: MutableList<Any>? = null

    /** The enrolled exams still behind the view-all row. */
    private val hiddenTargets: MutableList<Any> = ArrayList()

    suspend fun addTarget(targetId: String): PostTargetResponse = studentApi.addTargets(targetId)

    suspend fun deleteTarget(targetId: String): DeleteTargetResponse = studentApi.deleteTargets(targetId)

    /** The dashboard's name for deleteTarget (AddOrDeleteStudentTarget). */
    suspend fun removeTarget(targetId: String): DeleteTargetResponse = deleteTarget(targetId)

    fun getSavedTargets(): MutableList<Any>? = savedTargets

    /**
     * The list's rows: the enrolled exams' title and first items (with a view-all row when more
     * remain), then the covered exams' title and super groups. Both requests run together; a
     * failure of either reaches the caller.
     */
    suspend fun getCoveredExams(listener: View.OnClickListener?): List<Any> = withContext(ioDispatcher) {
        val studentTargetsAsync = async { studentApi.getStudentTargets("", "") }
        val coveredAsync = async { passService.getCoveredExams() }
        val enrolled = studentTargetsAsync.await().studentTargetsData.targets
        val covered = coveredAsync.await().data?.superGroup.orEmpty().filterNotNull()

        val rows: MutableList<Any> = ArrayList()
        savedTargets = ArrayList<Any>(enrolled)
        hiddenTargets.clear()
        hiddenTargets.addAll(enrolled)
        if (enrolled.isNotEmpty()) {
            rows.add(ImgTitleViewAllModel(titleText = resources.getString(R.string.your_enrolled_exams)))
            if (ViewAllHelper.shouldShowViewAll(list = rows, moreItems = hiddenTargets)) {
                rows.add(ViewAllModel(type = 0, count = hiddenTargets.size))
            }
        }
        if (covered.isNotEmpty()) {
            rows.add(ImgTitleViewAllModel(titleText = resources.getString(R.string.all_title)))
            rows.addAll(covered)
        }
        rows
    }

    /**
     * The enrolled exams that take the view-all row's place: all hidden ones when it is pressed
     * (adapterItemRemovedCount -1), else as many as were removed from the shown ones, with the
     * view-all row again after them while some stay hidden.
     */
    fun addSectionItems(adapterItemRemovedCount: Int, sectionItems: MutableList<Any>) {
        val count = if (adapterItemRemovedCount < 0) hiddenTargets.size else adapterItemRemovedCount
        val moved = hiddenTargets.take(count)
        sectionItems.addAll(moved)
        hiddenTargets.subList(0, moved.size).clear()
        if (hiddenTargets.isNotEmpty()) sectionItems.add(ViewAllModel(type = 0, count = hiddenTargets.size))
    }
}
