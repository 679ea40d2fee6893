/*
 * Defines five TrackedEvent subclasses, each handing one attributes object to TrackedEvent under
 * an event name. The educator page, educator video and lesson click events fix their names, while
 * both explore events take the name from the caller.
 */
package app.analytics.events

import app.analytics.attributes.ExploreSetting
import app.analytics.attributes.LessonClickedAttributes
import app.analytics.attributes.VideoEventSetting
import events.TrackedEvent

class EducatorPageVisitEvent(setting: Setting) : TrackedEvent("educator_page_visited", setting)

class EducatorVideoEvent(setting: VideoEventSetting) : TrackedEvent("educator_video_played", setting)

class ExploreClickEvent(setting: ExploreSetting, eventName: String) : TrackedEvent(eventName, setting)

class ExploreImpressionEvent(setting: ExploreSetting, eventName: String) : TrackedEvent(eventName, setting)

class LessonClickedEvent(attributes: LessonClickedAttributes) : TrackedEvent("lesson_clicked", attributes)
