package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

/** A student's success story on a goal page; the page lists them as they come. */
@Keep
class StudentStories
