/*
 * Holds the Application and a FirebaseDatabase instance. initialize must run before
 * getDatabaseInstance, or reading the lateinit fields throws.
 */
package database

import android.app.Application
import com.google.firebase.database.FirebaseDatabase

object DatabaseModule {
    private const val TAG = "DatabaseModule"
    val tag: String
        get() = TAG

    lateinit var application: Application
    lateinit var fDb: FirebaseDatabase

    fun initialize(app: Application) {
        application = app
        fDb = FirebaseDatabase.getInstance()
    }

    fun getDatabaseInstance(): FirebaseDatabase {
        return fDb
    }

}
