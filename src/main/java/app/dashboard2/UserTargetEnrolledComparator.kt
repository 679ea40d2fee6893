/*
 * Sorts user targets by their isEnrolled flag.
 */
package app.dashboard2

import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails

class UserTargetEnrolledComparator : Comparator<UserTargetDetails> {
    override fun compare(left: UserTargetDetails, right: UserTargetDetails): Int {
        // For Booleans, compareValues orders false before true, so targets that are not enrolled
        // come first.
        return compareValues(left.isEnrolled, right.isEnrolled)
    }
}
