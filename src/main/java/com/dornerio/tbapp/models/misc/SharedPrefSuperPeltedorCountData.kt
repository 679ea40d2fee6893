package com.dornerio.tbapp.models.misc

/**
 * How often the stories of each goal were shown: goal id to (day the count started, count).
 */
data class SharedPrefSuperPeltedorCountData(
    val peltedorGoalCount: HashMap<String, Pair<Long, Int>> = hashMapOf()
)
