/*
 * Mutable holder for a first and last name, both starting empty.
 */
package app.analytics.events

class NameHolder {
    var nameFirst: String = ""
    var nameLast: String = ""
}
