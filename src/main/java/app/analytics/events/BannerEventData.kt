package app.analytics.events

/** The attributes of a seen promo banner: the banner, its place, its dates, timer and product. */
class BannerEventData {
    var key: String = ""
    var position: String = ""
    var screenName: String = ""
    var imageName: String = ""
    var title: String = ""
    var id: String = ""
    var productId: String = ""
    var productName: String = ""
    var promotionType: String = ""
    var deeplink: String = ""
    var showFrom: String = ""
    var showTill: String = ""
    var enableTimer: Boolean = false
    var timerStartTime: String = ""
    var timerEndTime: String = ""
    var timerText: String = ""
}
