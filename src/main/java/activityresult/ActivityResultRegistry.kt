/*
 * Maps string keys to random request codes and routes results that come back by code to the
 * callback registered for the key. When no live callback exists, or the key is not in
 * launchedKeys, the result is stored in savedResults as an ActivityResult. Both register and the
 * kind-0 lifecycle observer drain pendingResults and savedResults once a callback is present.
 * unregister tears down everything held for a key, and subclasses supply launch.
 */
package activityresult

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import bundles.BundleHelper
import contract.ActivityResultContract

abstract class ActivityResultRegistry {

    private companion object {
        private const val LOG_TAG = "ActivityResultRegistry"
    }

    /**
     * codeToKey and keyToCode are kept as inverse maps: generateRequestCode writes both entries
     * and unregister removes both together.
     */
    val codeToKey = LinkedHashMap<Int, String>()
    val keyToCode = LinkedHashMap<String, Int>()
    val lifecycleObservers = LinkedHashMap<String, LifecycleContainer>()
    /**
     * dispatchResult delivers a result directly only for keys in this list, and removes the key
     * once it has done so.
     */
    val launchedKeys = ArrayList<String>()

    @Transient
    val callbacks = LinkedHashMap<String, AdError<*>>()

    val pendingResults = LinkedHashMap<String, Any?>()
    val savedResults: Bundle = Bundle()

    /**
     * Returns false only for an unknown request code. A known code returns true whether the result
     * is delivered now or stored for later.
     */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = codeToKey[requestCode] ?: return false
        val entry = callbacks[key] as AdError<Any?>?
        return when {
            entry?.callback != null && key in launchedKeys -> {
                entry.callback.onActivityResult(entry.contract.parseResult(resultCode, data))
                launchedKeys.remove(key)
                true
            }

            else -> {
                // Storing the raw result replaces any pending value for the key, so at most one of
                // the two is kept.
                pendingResults.remove(key)
                val activityResult = ActivityResult(resultCode, data)
                savedResults.putParcelable(key, activityResult)
                true
            }
        }
    }

    fun <I, O> register(key: String, contract: ActivityResultContract<I, O>, callback: AnalyticsEvent<O>): ActivityResultLauncher<I> {
        // A key that already has a code keeps it, so registering the same key twice reuses the
        // request code and only overwrites the callback.
        generateRequestCode(key)
        callbacks[key] = AdError(contract, callback)
        if (key in pendingResults) {
            val result = pendingResults[key] as O
            pendingResults.remove(key)
            callback.onActivityResult(result)
        }
        val savedIntents = BundleHelper.getParcelable(savedResults, key) as ActivityResult?
        if (savedIntents != null) {
            savedResults.remove(key)
            callback.onActivityResult(contract.parseResult(savedIntents.resultCode, savedIntents.data))
        }
        return ActivityResultLauncher(this, key, contract)
    }

    fun generateRequestCode(key: String) {
        if (keyToCode[key] != null) {
            return
        }
        // Draws random codes until one is not already mapped, so two keys never share a code.
        val sequence = generateSequence(RequestCodeGenerator).first { it !in codeToKey }
        codeToKey[sequence] = key
        keyToCode[key] = sequence
    }

    fun unregister(key: String) {
        // While the key is still in launchedKeys the code mapping is kept, so a result for an
        // outstanding launch can still be matched.
        if (key !in launchedKeys) {
            keyToCode.remove(key)?.let {
                codeToKey.remove(it)
            }
        }
        callbacks.remove(key)
        if (key in pendingResults) {
            Log.w(LOG_TAG, "Dropping pending result for request $key: ${pendingResults[key]}")
            pendingResults.remove(key)
        }
        if (savedResults.containsKey(key)) {
            Log.w(LOG_TAG, "Dropping pending result for request $key: ${BundleHelper.getParcelable(savedResults, key) as ActivityResult?}")
            savedResults.remove(key)
        }
        // Every observer stored for the key is removed from its lifecycle before the container
        // itself is forgotten.
        lifecycleObservers[key]?.let { container ->
            container.observers
                .forEach { observer ->
                    container.lifecycle.removeObserver(observer)
                }
            container.observers.clear()
            lifecycleObservers.remove(key)
        }
    }

    abstract fun launch(requestCode: Int, contract: ActivityResultContract<*, *>, input: Any?)
}
