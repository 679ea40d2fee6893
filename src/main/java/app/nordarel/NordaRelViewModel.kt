/*
 * Keeps the targets screen's mixed list of section and item objects, loads it from
 * TargetRepository and republishes it through targetsResult after each change. getCoveredExams
 * must run first, because it creates and loads the list; until then section replacement returns
 * early. Selecting a target starts the add request in the background and updates enrollment at
 * once. A delete updates local state only after the repository call returns without throwing.
 * Enrollment changes are mirrored into the repository's saved targets so both lists stay in step.
 */
package app.nordarel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.TargetRepository
import app.examscreen.OnItemActionListener
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.onboarding.Data
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.suggestedTargets.TargetsData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class NordaRelViewModel(val nordaRelRepo: TargetRepository) : ViewModel(),
    OnItemActionListener {

    val targetsResult = MutableLiveData<RequestResult<List<Any>?>>()

    /**
     * Only Error results are posted here, when the delete call throws.
     */
    val deleteResult = MutableLiveData<RequestResult<List<Any>?>>()
    /**
     * Set to true after a local add or a successful delete and never cleared in this class;
     * callers read it with getTargetsChanged.
     */
    private var targetsChanged = false

    private var items: MutableList<Any>? = null


    fun postTargetAddResponse(targetId: String) {
        viewModelScope.launch {
            try {
                nordaRelRepo.addTarget(targetId)
            } catch (e: Exception) {
                // Failures when adding a target are ignored.
            }
        }
    }

    fun deleteTargetResponse(targetId: String) {
        viewModelScope.launch {
            var failed = false
            try {
                nordaRelRepo.deleteTarget(targetId)
            } catch (e: Exception) {
                failed = true
                deleteResult.value = RequestResult.Error(e)
            } finally {
                // finally runs after either branch, but the enrollment, section and flag updates
                // happen only when this delete request did not fail.
                if (!failed) {
                    updateEnrollment(targetId, false)
                    replaceViewAllSection(0, 1)
                    setTargetsChanged(true)
                }
            }
        }
    }

    fun getCoveredExams(listener: View.OnClickListener?) {
        viewModelScope.launch {
            try {
                clearItems()
                targetsResult.value = RequestResult.Loading(null)
                // clearItems has just made items non-null, so the loaded entries are appended to
                // an empty list.
                items?.addAll(nordaRelRepo.getCoveredExams(listener))
                targetsResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                e.printStackTrace()
                targetsResult.value = RequestResult.Error(e)
            }
        }
    }

    private fun addEnrolledTarget(enrolledTarget: Any?) {
        if (enrolledTarget != null) {
            toStudentTarget(enrolledTarget)?.let {
                items?.add(it)
                // The same converted object goes into both lists, so applyEnrollment can later
                // find it in either list and remove it from both.
                nordaRelRepo.getSavedTargets()?.add(it)
            }
        }
    }

    private fun applyEnrollment(
        targetId: String,
        enroll: Boolean,
        target: Target?,
        suggestedTarget: com.dornerio.tbapp.models.common.Target?,
    ) {
        // Looks in the screen list first and falls back to the saved targets, so a target held
        // only by the repository can still be removed from there.
        var studentToRemove = items?.find { (it is StudentTarget) && it.id == targetId }
        if (studentToRemove == null) {
            studentToRemove =
                nordaRelRepo.getSavedTargets()?.find { (it is StudentTarget) && it.id == targetId }
        }
        if (enroll) {
            when {
                target != null -> {
                    target.setEnrolled(true)
                    addEnrolledTarget(target)
                }

                suggestedTarget != null -> addEnrolledTarget(suggestedTarget)
            }
        } else {
            items?.remove(studentToRemove)
            nordaRelRepo.getSavedTargets()?.remove(studentToRemove)
        }
    }

    private fun clearItems() {
        if (items == null) items = ArrayList()
        items?.clear()
    }

    override fun onItemSelected(targetId: String) {
        postTargetAddResponse(targetId)
        // Local state changes at once, without waiting for the add request started above.
        updateEnrollment(targetId, true)
        setTargetsChanged(true)
    }

    override fun onActionClicked(targetId: String, pos: Int) {
        deleteTargetResponse(targetId)
    }


    private fun toStudentTarget(target: Any?): StudentTarget? {
        return EventBusTargetModel.convertToStudentTarget(target)
    }

    private fun updateEnrollment(id: String, enroll: Boolean) {
        var target: Target? = null
        var suggestedTarget: com.dornerio.tbapp.models.common.Target? = null

        // Each Data or TargetsData entry reassigns its variable, even to null, so the match from
        // the last such entry is the one passed to applyEnrollment.
        items.orEmpty().forEach {
            when (it) {
                is Data -> target = it.targets.orEmpty().find { t -> t.id == id }.apply {
                    this?.setEnrolled(enroll)
                }

                is TargetsData -> {
                    suggestedTarget = it.targets.orEmpty().find { t -> t.get_id() == id }.apply {
                        this?.setEnrolled(enroll)
                    }
                }
            }
        }

        applyEnrollment(id, enroll, target, suggestedTarget)

        targetsResult.value = RequestResult.Success(items?.toList())
    }

    fun getTargetsChanged(): Boolean {
        return targetsChanged
    }

    fun setTargetsChanged(targetsChanged: Boolean) {
        this.targetsChanged = targetsChanged
    }


    /**
     * Swaps the first ViewAllModel of the given type for the entries the repository writes into a
     * fresh list: the first entry takes the header's slot and the rest are inserted after it. With
     * the header at index 2 and entries A, B, C, index 2 becomes A, B and C go to 3 and 4, and
     * later items shift down.
     */
    fun replaceViewAllSection(
        type: Int,
        adapterItemRemovedCount: Int = -1,
    ) {
        val targets = items ?: return

        val sectionStartingPosInGridList =
            targets.find { it is ViewAllModel && it.type == type }
                ?.let { targets.indexOf(it) } ?: -1

        if (sectionStartingPosInGridList == -1) return

        if (sectionStartingPosInGridList == 4 && adapterItemRemovedCount == 1) {
            return
        }

        val sectionItemsListSuggestions: MutableList<Any> = arrayListOf()

        nordaRelRepo.addSectionItems(adapterItemRemovedCount, sectionItemsListSuggestions)

        sectionItemsListSuggestions.forEachIndexed { index, any ->
            if (index == 0) {
                targets[sectionStartingPosInGridList] = any
            } else {
                targets.add(sectionStartingPosInGridList + index, any)
            }
        }

        // Posts even when the repository added nothing and the list is unchanged.
        targetsResult.value = RequestResult.Success(items?.toList())
    }
}
