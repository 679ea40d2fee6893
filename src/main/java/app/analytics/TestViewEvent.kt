package app.analytics

import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper

/** A live test or quiz of a live panel was opened, from the named screen. */
class TestViewEvent(data: LivePanelDataWrapper, val screenName: String) : events.TestViewEvent(
    data.title, data.id, null,
    DateUtils3.parseServerTime(data.startTime), DateUtils3.parseServerTime(data.endTime),
    data.liveTest.isLive, data.liveTest.isFree
)
