package model

/** A key told apart by its id (KeyMatchPredicate compares ids alone). */
data class Key(val id: String)
