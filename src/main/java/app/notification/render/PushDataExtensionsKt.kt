/*
 * Converts a WebEngage push payload into a CustomNotificationModel, reading each setting as a
 * string from customData and parsing it with typed helpers that fall back to defaults when a key
 * is absent or not a string. Image keys are turned into bitmaps through BigPictureLoader one after
 * another on the calling thread, so building takes as long as all fetches together.
 */
package app.notification.render

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import channels.Channel2
import com.dornerio.tbapp.notifications.models.Channel
import com.dornerio.tbapp.notifications.models.ChannelGroup
import com.dornerio.tbapp.notifications.notificationTypes.entity.CustomNotificationModel
import com.webengage.sdk.android.actions.render.PushNotificationData

/**
 * Extension function declarations for WebEngage push notification data.
 *
 * [PushNotificationData.buildCustomNotification] is the main helper which builds a custom
 * notification model from the push data.
 *
 * [Context.cancelNotification] cancels the notification with the given id.
 */

fun Context.cancelNotification(notificationId: Int) {
    NotificationManagerCompat.from(this).cancel(notificationId)
}

fun PushNotificationData.buildCustomNotification(
    pendingIntent: PendingIntent,
    deleteIntent: PendingIntent
): CustomNotificationModel {
    var channel: Channel = Channel2.getDefaultChannel()

    // Without a "channelId" key the default channel is kept; with one, the push title and text
    // describe the channel, a null id becomes 0, and priority defaults to "4". Integer.parseInt
    // throws NumberFormatException for non-numeric values.
    if (customData.containsKey("channelId")) {
        channel = Channel(
            title,
            customData["channelId"]?.let { s -> Integer.parseInt(s as String) } ?: 0,
            contentText,
            Integer.parseInt(customData["priority"] as? String ?: "4")
        )
    }

    var id = randomId()
    if (customData.containsKey("id")) {
        // A present but non-string "id" also falls back to a random id.
        id = (customData["id"] as? String)?.let { s -> Integer.parseInt(s) } ?: randomId()
    }

    val group: ChannelGroup = Channel2.getDefaultChannelGroup()
    val ui: String? = customData.getString("UI", "0")
    val bigPictureBitmap = BigPictureLoader.createBigPictureBitmap(this)
    // Absent image keys yield "", which loadBitmap turns into null without fetching.
    val imgBigBitmap = BigPictureLoader.loadBitmap(getStringCustomData("imgBig"))
    val imgSmallBitmap = BigPictureLoader.loadBitmap(getStringCustomData("imgSmall"))

    val description = contentText
    val collapsed_title = title

    val deadline = getLongCustomData("time")
    val isSticky = getBooleanCustomData("sticky")
    val stickyTill = getLongCustomData("stickyTill")

    val isDismissAble = getBooleanCustomData("dismiss")

    val imgOne = BigPictureLoader.loadBitmap(getStringCustomData("img1"))
    val imgTwo = BigPictureLoader.loadBitmap(getStringCustomData("img2"))
    val imgThree = BigPictureLoader.loadBitmap(getStringCustomData("img3"))

    val deeplinkOne = getStringCustomData("deeplink1")
    val deeplinkTwo = getStringCustomData("deeplink2")
    val deeplinkThree = getStringCustomData("deeplink3")

    return CustomNotificationModel(
        channel = channel,
        group = group,
        notificationId = id,
        pendingIntent = pendingIntent,
        deleteIntent = deleteIntent,
        bigPictureBitmap = bigPictureBitmap,
        imgBigBitmap = imgBigBitmap,
        imgSmallBitmap = imgSmallBitmap,
        description = description,
        collapsed_title = collapsed_title,
        deadline = deadline,
        isSticky = isSticky,
        stickyTill = stickyTill,
        statistics = this,
        isDismissAble = isDismissAble,
        uiType = ui,
        imgOne = imgOne,
        imgTwo = imgTwo,
        imgThree = imgThree,
        deepLinkOne = deeplinkOne,
        deepLinkTwo = deeplinkTwo,
        deepLinkThree = deeplinkThree,
        takeUrl = ""
    )
}

/**
 * Yields an integer from 0 up to 32566, so two notifications can draw the same id.
 */
private fun randomId() = (Math.random() * 32567).toInt()

fun PushNotificationData.getBooleanCustomData(key: String, default: Boolean = false): Boolean {
    // toBoolean gives true only for "true" in any letter case; any other string gives false.
    return (customData[key] as? String)?.toBoolean() ?: default
}

fun PushNotificationData.getStringCustomData(key: String, default: String = ""): String {
    return customData[key] as? String ?: default
}

fun PushNotificationData.getLongCustomData(key: String, default: Long = 0L): Long {
    val value = customData[key] as? String ?: return default
    // A present value that is not a valid number throws NumberFormatException here instead of
    // using the default.
    return value.toLong()
}
