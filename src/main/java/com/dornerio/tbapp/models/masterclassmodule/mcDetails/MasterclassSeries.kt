/*
 * Describes a series in three nested parts: Properties for its title, times, features and targets,
 * MarketingDetails for its images and pitched course ids, and isEnrolled, which stays null when
 * not given. Every field has a default, so each part can be built empty.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep

/** A masterclass series as the series endpoints return it. */
@Keep
data class MasterclassSeries(
    val _id: String = "",
    val properties: Properties = Properties(),
    val marketingDetails: MarketingDetails = MarketingDetails(),
    val isEnrolled: Boolean? = null
) {
    @Keep
    data class Properties(
        val title: String = "",
        val createdOn: String? = null,
        val startTime: String? = null,
        val endTime: String? = null,
        val features: String? = null,
        val target: List<Target>? = null,
        val targetSuperGroup: List<Target>? = null
    )

    /**
     * One entry of target or targetSuperGroup, an id and a title.
     */
    @Keep
    data class Target(
        val _id: String? = null,
        val title: String? = null
    )

    @Keep
    data class MarketingDetails(
        val thumb: String? = null,
        val pitchImage: String? = null,
        val seriesImage: String? = null,
        val pitchCids: List<String>? = null
    )
}
