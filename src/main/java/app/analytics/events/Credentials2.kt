/*
 * Mutable holder for a username and its access and refresh tokens.
 */
package app.analytics.events

class Credentials2 {
    var username: String = ""
    var token: String = ""
    var refreshToken: String = ""
}
