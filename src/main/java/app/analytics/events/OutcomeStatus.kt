/*
 * Two-state outcome, Success or Failed, with ordinals 0 and 1.
 */
package app.analytics.events

enum class OutcomeStatus {
    Success, Failed
}
