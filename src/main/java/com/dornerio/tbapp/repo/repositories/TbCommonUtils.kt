package com.dornerio.tbapp.repo.repositories

/** The view types the select feed gives its cards. */
object TbCommonUtils {
    const val liveclasses = "liveclasses"
}
