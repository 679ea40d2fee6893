package com.dornerio.tbapp.models.viewType

/** The heading row above the unique features. */
class TbSelectUniqueFeatureHeading
