package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep

/**
 * A subject with saved questions; count is how many, and changes as questions are removed or
 * restored.
 */
@Keep
class Subject(var count: Int?, var id: String?, var title: String?)
