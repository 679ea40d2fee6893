package app.notifications

import android.content.Context
import com.webengage.sdk.android.actions.render.PushNotificationData
import push.CustomPushRenderer

/**
 * The app's own push messages (neither WebEngage's nor Intercom's): a message with a title is shown
 * as a notification with its title and body, the way WebEngage's pushes are shown; the message's
 * other data (its "deeplink") goes with it as the push's custom data.
 */
object LayoutTagMap {

    fun canHandle(data: Map<String, String>): Boolean = !data["title"].isNullOrEmpty()

    fun handle(context: Context, data: Map<String, String>) {
        val push = PushNotificationData(data["title"], data["body"])
        data.forEach { (key, value) -> push.customData.putString(key, value) }
        CustomPushRenderer().onRender(context, push)
    }
}
