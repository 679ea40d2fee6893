/*
 * Three app-level events, whose constant names and name() strings are lowercase.
 */
package app.analytics.events

enum class AppEvent {
    batchComplete, exit, dateChanged
}
