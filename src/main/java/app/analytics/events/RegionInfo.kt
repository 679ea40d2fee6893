/*
 * Mutable region entry with name, code, region and zone strings.
 */
package app.analytics.events

class RegionInfo {
    var name: String = ""
    var code: String = ""
    var region: String = ""
    var zone: String = ""
}
