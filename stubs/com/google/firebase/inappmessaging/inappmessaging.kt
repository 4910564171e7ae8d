// Stands for Firebase In-App Messaging (not served by the registry): only the suppression switch,
// which holds its state; no messages are ever shown.
package com.google.firebase.inappmessaging

class FirebaseInAppMessaging private constructor() {
    var areMessagesSuppressed: Boolean = false
        private set

    fun setMessagesSuppressed(suppressed: Boolean) {
        areMessagesSuppressed = suppressed
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
