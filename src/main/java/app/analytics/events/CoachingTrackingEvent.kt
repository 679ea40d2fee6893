/*
 * The three fixed kinds of coaching tracking event, as enum constants.
 */
package app.analytics.events

enum class CoachingTrackingEvent { KnowMoreCourse, CurriculumDownloaded, InviteNowClicked }
