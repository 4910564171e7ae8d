/*
 * Contract for fetching user ids, setting external ids and reading ids, which also receives config
 * changes.
 */
package be.pellatix.advertising.userprofile.base

interface IdManager: ConfigChangeListener {
    suspend fun fetch(): Result<Any?>
    fun setExternalUserIds(externalUserIds: Map<String, String>)
    fun getUserIdsWithoutPrivacyCheck(): Map<String, String?>
}
