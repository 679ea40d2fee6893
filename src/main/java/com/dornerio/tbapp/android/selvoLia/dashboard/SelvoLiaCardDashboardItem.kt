package com.dornerio.tbapp.android.selvoLia.dashboard

/** The dashboard's course card row: the price the course is offered at. */
class SelvoLiaCardDashboardItem(var displayPrice: String? = null)

/** The nudge row shown after the fetched items of a skill course's dashboard. */
class SelvoLiaNudgeDashboardItem

/** The parts of the dashboard that load separately; each hides its loader when done. */
enum class LoadingStates {
    SKILL_DASHBOARD
}
