package database.ext

import com.google.firebase.database.FirebaseDatabase
import firebase.FirebaseAppScope

/**
 * Returns the [FirebaseDatabase] instance for the given database [url].
 */
fun FirebaseAppScope.firebaseDatabaseFor(url: String): FirebaseDatabase =
  FirebaseDatabase.getInstance(url)
