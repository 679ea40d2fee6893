package model

/** A value told apart by its id (ValueMatchPredicate compares ids alone). */
data class Value(val id: String)
