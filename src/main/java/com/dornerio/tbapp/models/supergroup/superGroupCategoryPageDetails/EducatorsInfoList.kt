package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

/** The top educators row of a category page. */
data class EducatorsInfoList(val educatorsInfo: ArrayList<EducatorsInfo>)
