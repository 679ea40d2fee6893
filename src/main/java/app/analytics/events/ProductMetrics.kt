package app.analytics.events

class ProductMetrics {
    var itemCount: Int = 0
    var labelOne: String = ""
    var amountA: Double = 0.0
    var amountB: Double = 0.0
    var labelTwo: String = ""
    var labelThree: String = ""
    var labelFour: String = ""
    var labelFive: String = ""
    var labelSix: String = ""
    var amountC: Double = 0.0
    var labelSeven: String = ""
    /**
     * labelEight and labelNine are private, so nothing outside ProductMetrics can read or assign
     * them.
     */
    private var labelEight: String = ""
    private var labelNine: String = ""
    var amountD: Double = 0.0
    var labelTen: String = ""
    var labelEleven: String = ""
    var labelTwelve: String = ""
}
