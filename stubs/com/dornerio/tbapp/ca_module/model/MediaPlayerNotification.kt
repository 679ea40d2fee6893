// Stand-in for the news reader's playback notification (it belongs to the text-to-speech player,
// not available here): there is never a notification to remove.
package com.dornerio.tbapp.ca_module.model

object MediaPlayerNotification {
    fun removeNotifNow() {}
}
