/*
 * Groups five non-null strings that identify a viewed component by screen, popup type, goal,
 * entity and grouping.
 */
package com.dornerio.tbapp.models

import androidx.annotation.Keep

@Keep
data class ComponentViewedPostBody(
    val screen : String,

    val popupType : String,

    val goalId : String,

    val entityId : String,

    val groupingId : String

)
