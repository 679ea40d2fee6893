/*
 * Three game actions, declared in the order that gives Skill ordinal 0, Pass 1 and Super 2.
 */
package app.analytics.events

enum class GameAction {
    Skill, Pass, Super
}
