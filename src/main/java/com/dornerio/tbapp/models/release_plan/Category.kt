package com.dornerio.tbapp.models.release_plan

/** One category of an exam's release plan: its name and its tests, earliest first. */
class Category(val name: String, val tests: ArrayList<CategorizedTest>)
