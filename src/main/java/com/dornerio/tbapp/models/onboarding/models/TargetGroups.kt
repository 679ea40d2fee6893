package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep

/** Holds the target group type a target category's discoverable groups list. */
class TargetGroups {
    /** A discoverable target group; nothing reads its fields. */
    @Keep
    class TargetGroup
}
