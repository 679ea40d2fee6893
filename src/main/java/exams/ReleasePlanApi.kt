/*
 * Retrofit interface and Gson models for an exam's release plan. The response wraps data, which
 * holds categories, and each category holds tests with a name and the availFrom and availTill
 * strings. Every field is nullable, so a missing JSON key reads as null.
 */
package exams

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path

/** An exam's release plan: its test categories and when each test opens and closes (path guessed). */
interface ReleasePlanApi {

    @GET("api/v1/exams/{examId}/release-plan")
    suspend fun getReleasePlan(@Path("examId") examId: String): ReleasePlanResponse
}

@Keep
data class ReleasePlanResponse(@SerializedName("data") val data: ReleasePlanData?)

@Keep
data class ReleasePlanData(@SerializedName("categories") val categories: List<ReleasePlanCategory>?)

@Keep
data class ReleasePlanCategory(
    @SerializedName("name") val name: String?,
    @SerializedName("tests") val tests: List<ReleasePlanTest>?
)

@Keep
data class ReleasePlanTest(
    @SerializedName("name") val name: String?,
    @SerializedName("availFrom") val availFrom: String?,
    @SerializedName("availTill") val availTill: String?
)
