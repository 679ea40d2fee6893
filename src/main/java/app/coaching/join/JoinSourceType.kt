/*
 * Sealed choice between the Compact and Kind layouts for faculty cards.
 */
package app.coaching.join

sealed class JoinSourceType private constructor() {
    object Compact : JoinSourceType()

    object Kind : JoinSourceType()
}
