// Stand-in for the Firebase KTX entry object (com.google.firebase:firebase-common-ktx's Firebase,
// not served here), under the name the code imports: the receiver of the per-service extensions.
package firebase

object FirebaseAppScope
