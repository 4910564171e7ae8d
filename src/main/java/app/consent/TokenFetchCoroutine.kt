/*
 * Suspends until Firebase Messaging returns the current registration token, then returns it
 * untyped.
 */
package app.consent

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.tasks.asDeferred

suspend fun fetchToken(): Any? {
    val messaging2 = FirebaseMessaging.getInstance()
    val tokenTask = messaging2.token
    return tokenTask.asDeferred().await()
}
