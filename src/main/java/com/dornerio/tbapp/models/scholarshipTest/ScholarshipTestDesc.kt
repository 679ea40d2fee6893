package com.dornerio.tbapp.models.scholarshipTest

/** One reason to take the scholarship test ("why a scholarship"): its heading and the line under it. */
class ScholarshipTestDesc(val title: String?, val description: String?)
