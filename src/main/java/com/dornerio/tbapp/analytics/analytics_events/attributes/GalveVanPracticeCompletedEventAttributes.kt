/*
 * A @Keep holder of eight mutable String attributes, each starting empty so any left unset stays
 * blank.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanPracticeCompletedEventAttributes {
    var entityID: String = ""
    var chapterId: String = ""
    var sectionId: String = ""
    var entityName: String = ""
    var chapterName: String = ""
    var target: String = ""
    var sectionName: String = ""
    var superGroup: String = ""
}
