package app.validation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Checks typed names for duplicates in [scope]: each check drops the one still running, so the flag
 * always tells of the latest name.
 */
class NameDuplicateChecker(private val scope: CoroutineScope) {
    private var job: Job? = null

    /** Sets [isDuplicate] to whether [isTaken] finds [name] in use. */
    fun check(name: String, isDuplicate: MutableState<Boolean>, isTaken: suspend (String) -> Boolean) {
        job?.cancel()
        job = scope.launch { isDuplicate.value = isTaken(name) }
    }
}
