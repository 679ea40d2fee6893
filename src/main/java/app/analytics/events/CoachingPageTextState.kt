package app.analytics.events

/**
 * category alone starts non-empty; the other five fields begin as empty strings.
 */
class CoachingPageTextState { var title: String=""; var category: String="ZalteTia"; var goalId: String=""; var goalName: String=""; var productId: String=""; var productName: String=""; }
