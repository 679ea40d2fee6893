package com.dornerio.tbapp.libs

/** The date helpers under the name the EMI screens import them by. */
typealias DateTimeUtils = DateUtils2
