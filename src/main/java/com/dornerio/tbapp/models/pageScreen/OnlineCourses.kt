package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep

/** The online courses the passes hold. Nothing reads its fields yet. */
@Keep
class OnlineCourses
