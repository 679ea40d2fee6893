/*
 * Extension on TestPromotionRepo returning the pass repo's user pass details.
 */
package app.testpromotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

suspend fun TestPromotionRepo.studentPassDetailsContinuation(): UserPassDetailsData =
        getPassRepo().getUserPassDetails()
