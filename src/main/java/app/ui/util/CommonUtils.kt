package app.ui.util

import android.content.Context
import android.view.View
import com.dornerio.tbapp.libs.DateUtils3
import com.facebook.shimmer.Shimmer
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import com.google.gson.JsonObject
import java.util.Date

class CommonUtils {
    /** Why the coupon screen is opened for a skill course. */
    object SkillCourseMeta {
        const val SKILL_COUPON_CLEAR_LOWEST = "skill_coupon_clear_lowest"
    }

    companion object Helpers {

        /** Shows [message] as a toast. */
        fun showMessage(context: Context?, message: String?) = ToastUtils.showMessage(context, message)

        /** The error result of an API call that answered with an error (not a network failure). */
        @JvmField
        val API_ERROR_RESPONSE: Any = "api_error_response"

        /** Hands a navigation event to the screen that handles it (through the event bus). */
        fun navigateToScreen(event: Any) {
            de.greenrobot.event.EventBus.getDefault().post(event)
        }

        /**
         * given the id of selected goal and the list of [GoalSubData] provides the corresponding that object of [GoalSubData]
         * and return null if there was no object
         */
        fun findGoalSub(selectedGoalId : String, goalSubs : ArrayList<GoalSubData>) : GoalSubData? {
            // Returns the first match in list order. An empty list or no match gives null.
            for (goalSub in goalSubs) {
                if (goalSub.goalId == selectedGoalId) {
                    return goalSub
                }
            }
            return null
        }

        //json to requestBody
        fun toRequestBody(jsonObject: JsonObject): RequestBody {

            // toMediaTypeOrNull returns null for a string it cannot parse.
            val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
            // The body is the object's toString() text, sent as UTF-8 JSON.
            var requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString())

            return requestBody
        }

        fun buildMasterclassParams(childId : String? ,masterclasseriesId: String?) : JsonObject {
            var params = JsonObject()
            // The same series id is used both as parentId and in the deep link.
            val deepLink="testbook://tbapp/masterseries/"+masterclasseriesId
                params.addProperty("childId", "" + childId)
                params.addProperty("childType", "Lesson")
                params.addProperty("parentId", "" + masterclasseriesId)
                params.addProperty("parentType", "MasterclassSeries")
                params.addProperty("deepLink", deepLink)

            return params
        }
        fun buildTestResultParams(testId: String,reminderFlag:String) : JsonObject {
            var params = JsonObject()

                // Unlike the masterclass params, there is no parentId or deepLink here.
                params.addProperty("childId", testId)
                params.addProperty("childType", "TestResult")
                params.addProperty("parentType", "TestResult")
                params.addProperty("reminderFlag", reminderFlag)

            return params
        }

        /**
         * creates a [Shimmer] with the default alpha, dropoff, intensity, duration and tilt
         */
        fun createShimmer() : Shimmer {
            return Shimmer.AlphaHighlightBuilder()
                .setBaseAlpha(0.7f)
                .setDropoff(0.2f)
                .setIntensity(0.34f)
                .setDuration(3000)
                .setTilt(20f)
                .build()
        }

        fun View.setVisible(isVisible : Boolean){
            // GONE also frees the view's layout space, unlike INVISIBLE.
            visibility = if(isVisible) View.VISIBLE else View.GONE
        }

        /** The same, for the callers that hand the view in. */
        @JvmName("setViewVisible")
        fun setVisible(view: View, isVisible: Boolean) = view.setVisible(isVisible)

        fun showToast(context: Context?, message: String?) = ToastUtils.showToast(context, message)

        /** A server date; the epoch when it can't be read. */
        fun parseDate(date: String?): Date = DateUtils3.parseServerDate(date)

    }
}
