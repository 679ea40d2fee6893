/*
 * Mutable user contact profile: phone, email, nickname and avatar URL, all empty at first.
 */
package app.analytics.events

class UserProfile {
    var phone: String = ""
    var email: String = ""
    var nickname: String = ""
    var avatarUrl: String = ""
}
