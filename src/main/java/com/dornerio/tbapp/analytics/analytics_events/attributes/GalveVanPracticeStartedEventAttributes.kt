/*
 * Eight String attributes that are empty by default; here the IDs are spelled chapterID and
 * sectionID with a capital ID, unlike chapterId and sectionId in the completed-event class.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanPracticeStartedEventAttributes {
    var entityID: String = ""
    var chapterName: String = ""
    var superGroup: String = ""
    var entityName: String = ""
    var chapterID: String = ""
    var target: String = ""
    var sectionID: String = ""
    var sectionName: String = ""
}
