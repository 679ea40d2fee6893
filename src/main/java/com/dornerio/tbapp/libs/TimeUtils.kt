package com.dornerio.tbapp.libs

/** The explore page's name for the date helpers (addTime). */
typealias TimeUtils = DateUtils2
