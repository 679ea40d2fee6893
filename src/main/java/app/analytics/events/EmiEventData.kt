package app.analytics.events

/**
 * What an EMI reminder card or sheet reports when the student acts on it: the course, the screen
 * or product type, the pending amount, the alert's status, the action and the instalments it was
 * about (for example "Instalment-2").
 */
data class EmiEventData(
    val courseName: String,
    val courseId: String,
    val productType: String,
    val amount: Double,
    val status: String,
    val action: String,
    val value: String
)
