/*
 * Two launch destinations, OnBoardingActivity and DashboardActivity, as enum constants.
 */
package app.ui.util

enum class LaunchTarget{
    OnBoardingActivity,
    DashboardActivity
}
