/*
 * Shows each base URL emission via the key-value store, or clears it and restarts.
 */
package app.notifications

suspend fun EnvironmentViewModel.watchBaseUrls() {
    greenfieldConfig.getBaseUrls().collect { full ->
        with(keyValueStore) { full.show() }
    }
}

suspend fun EnvironmentViewModel.clearAndRestart() {
    keyValueStore.clear()
    navigator.restart()
}
