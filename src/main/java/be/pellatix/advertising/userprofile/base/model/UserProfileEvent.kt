/*
 * Three event kinds, each wrapping the raw string parameter map, letting callers branch with an
 * exhaustive when.
 */
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileEvent {
    data class LinkUsers(
        val parameters: Map<String, String>
    ): UserProfileEvent()

    data class PageView(
        val parameters: Map<String, String>
    ): UserProfileEvent()

    data class Performance(
        val parameters: Map<String, String>
    ): UserProfileEvent()
}
