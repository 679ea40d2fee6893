/*
 * Dashboard payload with three nullable fields: class summary, a list of dashboard blocks and
 * class properties; Gson maps the "classProgress" key onto classSummary.
 */
package com.dornerio.tbapp.models.selvoLia

import com.dornerio.tbapp.models.course.ClassProperties
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class DashboardData(
    @SerializedName("classProgress")
    val classSummary: ClassSummary?,
    val result: ArrayList<DashboardBlock>?,
    val classProperties: ClassProperties?
)
