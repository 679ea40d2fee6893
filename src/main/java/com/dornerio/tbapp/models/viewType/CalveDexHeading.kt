package com.dornerio.tbapp.models.viewType

/** The heading row of the skill academy landing page. */
class CalveDexHeading
