package com.dornerio.tbapp.models.liveClassPolling.firebase

import androidx.annotation.Keep

/**
 * The question a live class has published (its node in the realtime database). Callers only test
 * whether one is there.
 */
@Keep
class PublishedQuestion
