package listener

/**
 * A screen that shows a purchased goal's dashboard. Its events reach it through EventBus's
 * onEventMainThread methods.
 */
interface PurchasedDashboardListener
