package eventattributes

/** The attributes of a tapped select page banner: the banner, its place, its promotion and timer. */
class BannerClickEvent {
    var bannerKey: String = ""
    var position: String = ""
    var screenName: String? = null
    var promotionName: String = ""
    var productId: String = ""
    var imageName: String = ""
    var deeplink: String = ""
    var timerActive: Boolean = false
    var timerStartTime: String = ""
    var timerEndTime: String = ""
    var timerText: String = ""
    var productIdCopy: String = ""
    var productName: String = ""
    var promotionType: String = ""
}
