/*
 * Mutable device description; strings start empty, battery starts at zero, and uptime starts at
 * zero as a Long.
 */
package app.analytics.events

class DeviceSpec {
    var serial: String = ""
    var model: String = ""
    var brand: String = ""
    var color: String = ""
    var firmware: String = ""
    var osName: String = ""
    var macAddress: String = ""
    var battery: Int = 0
    var uptime: Long = 0L
}
