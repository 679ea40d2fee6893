package com.dornerio.tbapp.libs

import java.util.Date

/** A server date string (e.g. a lesson's availFrom) as a Date; null when it can't be read. */
fun String?.parseDate(): Date? = DateUtils3.parseDate(this)

/** A server date string as shown to the user, e.g. "05 Mar 2024"; null when it can't be read. */
fun String?.formatDate(): String? = DateUtils2.formatDate(this)
