package com.dornerio.tbapp.models.dashboard.userTargets

import androidx.annotation.Keep

/**
 * The data block of the student's targets dashboard.
 */
@Keep
class GetUserTargetsResponse
