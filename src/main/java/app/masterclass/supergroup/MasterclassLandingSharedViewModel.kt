/*
 * Shares the super group list and selection across the masterclass landing screens, giving a
 * selection event stream alongside the current selection that the selection sheet and its rows
 * read and write.
 */
package app.masterclass.supergroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup

class MasterclassLandingSharedViewModel : ViewModel() {

    var superGroups: List<SuperGroup>? = null
        private set
    var selectedSuperGroupID: String = ""

    val superGroupSelectionEvents: MutableLiveData<SuperGroup> = MutableLiveData()

    private var mutableSelectedSuperGroup = MutableLiveData<SuperGroup>()
    val selectedSuperGroup: LiveData<SuperGroup>
        get() = mutableSelectedSuperGroup

    /**
     * Sets both the event stream and the current selection, which LiveData.setValue only allows on
     * the main thread; the stored id is left unchanged.
     */
    fun selectSuperGroup(superGroup: SuperGroup) {
        superGroupSelectionEvents.value = superGroup
        mutableSelectedSuperGroup.value = superGroup
    }

    fun setSuperGroupsAndSelection(
        superGroups: List<SuperGroup>?,
        selectedGroupTagID: String
    ) {
        this.superGroups = superGroups
        selectedSuperGroupID = selectedGroupTagID
        // Publishes only a matching entry: with ids a and b, "b" publishes b, while "c" or a null
        // list keeps the previous selection.
        superGroups?.let {
            it.firstOrNull { it.id == selectedGroupTagID }?.let {
                mutableSelectedSuperGroup.value = it
            }
        }
    }
}
