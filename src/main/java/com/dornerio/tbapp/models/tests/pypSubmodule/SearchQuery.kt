package com.dornerio.tbapp.models.tests.pypSubmodule

import androidx.annotation.Keep

/** The term a previous year paper search was made with, shown when it found nothing. */
@Keep
data class SearchQuery(val query: String)
