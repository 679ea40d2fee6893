/*
 * Immutable data-class attributes for a game component click, carrying goal and campaign details
 * and whether a reward was won.
 */
package app.analytics.events

data class GameComponentClickedEventAttributes(
    val goalID: String,
    val campaignID: String,
    val campaignType: String,
    val landingVersion: String,
    val category: String,
    val rewardWon: Boolean
)
