/*
 * Mutable record of a live course: its schedule, room, host, meeting and recording links; each
 * count starts at -1 and each string starts empty.
 */
package app.analytics.events

import java.util.Date

class IxbeVexInfo {
    var recorded: Boolean = false
    /**
     * Both dates are lateinit with no default, so reading one before assigning it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveLearnCourseStartDate: Date
    lateinit var liveLearnCourseEndDate: Date
    var active: Boolean = false
    var roomId: String = ""
    var courseName: String = ""
    var capacity: Int = -1
    var instructor: String = ""
    var durationWeeks: Int = -1
    var meetingUrl: String = ""
    var sessionCount: Int = -1
    var courseCode: String = ""
    var topic: String = ""
    var timezone: String = ""
    var passcode: String = ""
    var hostName: String = ""
    var platform: String = ""
    var recordingUrl: String = ""
    var replayUrl: String = ""
    var chatRoom: String = ""
}
