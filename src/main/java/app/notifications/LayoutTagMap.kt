package app.notifications

import android.content.Context
import com.webengage.sdk.android.actions.render.PushNotificationData
import push.CustomPushRenderer

/**
 * The app's own push messages (neither WebEngage's nor Intercom's): a message with a title is shown
 * as a notification with its title and body, the way WebEngage's pushes are shown.
 */
object LayoutTagMap {

    fun canHandle(data: Map<String, String>): Boolean = !data["title"].isNullOrEmpty()

    fun handle(context: Context, data: Map<String, String>) {
        CustomPushRenderer().onRender(context, PushNotificationData(data["title"], data["body"]))
    }
}
