package app.course.landing

import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel

/** The landing's goal, in the property form the landing's rows read it. */
val ObreDexLandingSharedViewModel.goalId: String get() = getGoalId()

val ObreDexLandingSharedViewModel.goalTitle: String get() = getGoalTitle()
