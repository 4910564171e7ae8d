/*
 * Declares startup steps as suspend functions, plus a flow that callers can observe for session
 * resets.
 */
package nl.alroren.navigation.splash

import kotlinx.coroutines.flow.Flow

interface AppInitializer {
    val sessionResetFlow: Flow<*>
    suspend fun migrateData()
    suspend fun awaitCookieWall()
    suspend fun startAppsFlyer()
    suspend fun initOneSignal()
    suspend fun awaitDone()
    suspend fun start()
}
