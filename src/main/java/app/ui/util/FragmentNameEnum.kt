package app.ui.util

/** The fragments that modules ask the application to create (FragmentProvider builds each). */
enum class FragmentNameEnum {
    SuperPurchasedDashboardFragment
}
