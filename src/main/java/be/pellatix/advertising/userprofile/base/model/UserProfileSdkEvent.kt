/*
 * Closed event hierarchy whose only subtype carries user IDs with nullable values.
 */
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileSdkEvent {
    class UserIdsUpdated(val userIds: Map<String, String?>) : UserProfileSdkEvent()
}
