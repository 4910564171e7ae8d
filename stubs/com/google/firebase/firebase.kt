// Stand-in: com.google.firebase.Firebase and its app property (firebase-common's newer Kotlin
// API) are the served firebase-common-ktx Firebase object and the default FirebaseApp.
package com.google.firebase

typealias Firebase = com.google.firebase.ktx.Firebase

val Firebase.app: FirebaseApp get() = FirebaseApp.getInstance()
