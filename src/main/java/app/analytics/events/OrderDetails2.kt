/*
 * Mutable holder for eight text slots, each starting empty. slotSix can be read from outside, but
 * only code inside this class can assign it.
 */
package app.analytics.events

class OrderDetails2 {
    var slotOne: String = ""
    var slotTwo: String = ""
    var slotThree: String = ""
    var slotFour: String = ""
    var slotFive: String = ""
    var slotSix: String = ""
        private set
    var slotSeven: String = ""
    var slotEight: String = ""
}
