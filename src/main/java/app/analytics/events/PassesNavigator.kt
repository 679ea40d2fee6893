package app.analytics.events

/** The card a student entered on the new-card screen: its type (credit, debit), bank and brand. */
data class PassesNavigator(
    val paymentMedium: String?,
    val cardBank: String?,
    val cardBrand: String?
)
