package com.dornerio.tbapp.models.onboarding.models

/** The onboarding exam categories' super group is the same JSON object as the dashboard's. */
typealias SuperGroup = com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
