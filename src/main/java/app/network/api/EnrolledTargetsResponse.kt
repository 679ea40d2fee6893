/*
 * Gson model for the student's chosen exams: the outer wrapper holds Data, Data holds the list of
 * Target, and each Target carries its own super groups.
 */
package app.network.api

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.google.gson.annotations.SerializedName

/** The exams (targets) the student has chosen, as the onboarding screens read them. */
@Keep
data class EnrolledTargetsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    /**
     * The targets list is nullable, so callers must handle a missing list as well as an empty one.
     */
    @Keep
    data class Data(
        @SerializedName("targets")
        val targets: List<Target>?
    )

    /**
     * Only id is declared non-null; title, type, logo and superGroups may come back null.
     */
    @Keep
    data class Target(
        @SerializedName("_id")
        val id: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("logo")
        val logo: String?,
        @SerializedName("superGroups")
        val superGroups: List<SuperGroupInfo>?
    )
}
