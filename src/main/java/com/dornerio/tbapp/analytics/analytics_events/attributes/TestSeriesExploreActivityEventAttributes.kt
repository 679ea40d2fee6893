/*
 * Carries seven string attributes for a test-series event, all empty by default, and only
 * testSeriesName is nullable. The nested objects Events and Values and the companion classes
 * PageNames, PlanNames and EventNames only return fixed strings through zero-argument functions. A
 * caller picks a value with a call such as Values.ClickAction.ctaClicked() and assigns it to a
 * property. Because this is a data class, equality, copy and toString cover the seven constructor
 * properties.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class TestSeriesExploreActivityEventAttributes(
    var category: String = "",
    var testSeriesID: String = "",
    var testSeriesName: String? = "",
    var screen: String = "",
    var userStage: String = "",
    var examStage: String = "",
    var userType: String = ""
) {
    /** The values of category (Action), screen (Platform) and userType (Premium) as the analysis screen sends them. */
    object Events {
        object Action {
            fun unlock() = "Unlock"
            fun viewPlans() = "ViewPlans"
            fun screenView() = "ScreenView"
            fun stageTap() = "StageTap"
        }

        object Platform {
            fun app() = "App"
        }

        object Premium {
            fun premium() = "Premium"
            fun free() = "Free"
        }
    }

    /** The values of category (ClickAction), screen (ClickSource) and userType as the sections screen sends them. */
    object Values {
        /**
         * These four category values all differ from the Events.Action strings, so a category
         * value alone tells which of the two sets it came from.
         */
        object ClickAction {
            fun unlockTest() = "UnlockTest"
            fun ctaClicked() = "CtaClicked"
            fun stageSummaryClicked() = "StageSummaryClicked"
            fun attemptMoreClicked() = "AttemptMoreClicked"
        }

        object ClickSource {
            fun cta() = "Cta"
            fun stageCard() = "StageCard"
        }

        /**
         * Returns the same "Premium" and "Free" strings as Events.Premium, so userType compares
         * equal whichever object set it.
         */
        object UserType {
            fun premium() = "Premium"
            fun free() = "Free"
        }

        /** The section page's unlock button (primary) or another unlock call to action (secondary). */
        object Unlock {
            fun primary() = "UnlockPrimary"
            fun secondary() = "UnlockSecondary"
        }

        object Tab {
            fun section() = "Section"
        }

        object Validity {
            fun subscribed() = "Subscribed"
            fun notSubscribed() = "NotSubscribed"
        }
    }

    companion object Constants {
        class PageNames {
            companion object {
                /**
                 * The strings are private vals, so the accessor functions below are the only way
                 * to read them, and nothing can change them.
                 */
                private val testSeriesPageName = "TestSeriesPage"
                private val drawerName: String = "Drawer"
                private val leaderboardName: String = "Leaderboard"

                fun testSeriesPage(): String {
                    return testSeriesPageName
                }

                fun drawer(): String {
                    return drawerName
                }

                fun leaderboard(): String {
                    return leaderboardName
                }
            }
        }

        /**
         * free() returns "Free", the same string as the Free user type, and pass() returns "Pass".
         */
        class PlanNames {
            companion object {
                private val freePlanName = "Free"
                private val superPlanName = "Super"
                private val passPlanName = "Pass"

                fun free(): String {
                    return freePlanName
                }

                fun pass(): String {
                    return passPlanName
                }
            }
        }

        /**
         * Each accessor returns the matching private val, and its name is the val's name without
         * the Event suffix.
         */
        class EventNames {
            companion object {
                private val enrollInTestSeriesClickedEvent = "EnrollInTestSeriesClicked"
                private val aboutThisTestSeriesEvent = "AboutThisTestSeries"
                private val getAirLeaderboardAndMuchMoreEvent = "GetAIRLeaderboardAndMuchMore"
                private val yourNextSuggestedFullTestEvent = "YourNextSuggestedFullTest"
                /**
                 * This string contains '&' but the accessor name leaves it out, so search for the
                 * string, not the method name, when tracing this event.
                 */
                private val checkFullAnalysisLeaderboardEvent = "CheckFullAnalysis&Leaderboard"
                private val examStageChangedEvent = "ExamStageChanged"
                private val startTestClickedEvent = "StartTestClicked"
                private val unlockNowClickedEvent = "UnlockNowClicked"
                private val zalteTiaCourseClickedEvent = "ZalteTiaCourseClicked"

                fun enrollInTestSeriesClicked(): String {
                    return enrollInTestSeriesClickedEvent
                }

                fun aboutThisTestSeries(): String {
                    return aboutThisTestSeriesEvent
                }

                fun getAirLeaderboardAndMuchMore(): String {
                    return getAirLeaderboardAndMuchMoreEvent
                }

                fun yourNextSuggestedFullTest(): String {
                    return yourNextSuggestedFullTestEvent
                }

                fun checkFullAnalysisLeaderboard(): String {
                    return checkFullAnalysisLeaderboardEvent
                }

                fun examStageChanged(): String {
                    return examStageChangedEvent
                }

                fun startTestClicked(): String {
                    return startTestClickedEvent
                }

                fun unlockNowClicked(): String {
                    return unlockNowClickedEvent
                }

                fun zalteTiaCourseClicked(): String {
                    return zalteTiaCourseClickedEvent
                }
            }
        }
    }
}
