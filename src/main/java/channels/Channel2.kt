package channels

import com.dornerio.tbapp.notifications.models.Channel
import com.dornerio.tbapp.notifications.models.ChannelGroup

/** The channel and group of a push that names no channel of its own. */
object Channel2 {

    fun getDefaultChannel(): Channel = Channel("General", 0, "General notifications", 4)

    fun getDefaultChannelGroup(): ChannelGroup = ChannelGroup("general", "General")
}
