package com.dornerio.tbapp.notifications.notificationTypes.entity

import android.app.PendingIntent
import android.graphics.Bitmap
import com.dornerio.tbapp.notifications.models.Channel
import com.dornerio.tbapp.notifications.models.ChannelGroup
import com.webengage.sdk.android.actions.render.PushNotificationData

/**
 * A custom-layout push as built from its data: channel, id and intents, the pictures (null when
 * not sent), the texts, the countdown deadline and stickiness, the layout type (uiType), and the
 * three image tiles with their deep links. statistics is the push it came from.
 */
data class CustomNotificationModel(
    val channel: Channel,
    val group: ChannelGroup,
    val notificationId: Int,
    val pendingIntent: PendingIntent,
    val deleteIntent: PendingIntent,
    val bigPictureBitmap: Bitmap?,
    val imgBigBitmap: Bitmap?,
    val imgSmallBitmap: Bitmap?,
    val description: String?,
    val collapsed_title: String?,
    val deadline: Long,
    val isSticky: Boolean,
    val stickyTill: Long,
    val statistics: PushNotificationData,
    val isDismissAble: Boolean,
    val uiType: String?,
    val imgOne: Bitmap?,
    val imgTwo: Bitmap?,
    val imgThree: Bitmap?,
    val deepLinkOne: String,
    val deepLinkTwo: String,
    val deepLinkThree: String,
    val takeUrl: String
)
