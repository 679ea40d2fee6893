package com.dornerio.tbapp.masterclass.v2.models

import android.os.Bundle
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup

/**
 * What the masterclass landing screen opens on: the grouping tag and super group to select, the
 * goal, and where it was opened from.
 */
class MasterclassLandingBundle(
    val groupTagId: String = "",
    val superGroups: ArrayList<SuperGroup>? = null,
    val superGroupId: String? = null,
    val fetchNow: Boolean = false,
    val goalId: String? = null,
    val source: String = "",
    val screen: String = ""
) {
    fun getParamsAsBundle(): Bundle = Bundle().apply {
        putString("groupTagId", groupTagId)
        superGroups?.let { putParcelableArrayList("superGroups", it) }
        putString("superGroupId", superGroupId)
        putBoolean("fetchNow", fetchNow)
        putString("goalId", goalId)
        putString("source", source)
        putString("screen", screen)
    }
}
