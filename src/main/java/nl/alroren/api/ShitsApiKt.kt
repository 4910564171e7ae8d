/*
 * Grant-type values passed as grantType to ShitsApi.retrieveTokens, for a code exchange or a
 * refresh.
 */
@file:JvmName("ShitsApiKt")

package nl.alroren.api

const val GRANT_AUTH = "authorization_code"

const val GRANT_REFRESH = "refresh_token"
