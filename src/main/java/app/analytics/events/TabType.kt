/*
 * Lists exactly two tab kinds, SelectTab first and then ChatTab.
 */
package app.analytics.events

enum class TabType {
    SelectTab,
    ChatTab
}
