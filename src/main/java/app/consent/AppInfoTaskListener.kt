/*
 * Copies the outcome of a Firebase installations task into the view model's state. Index 0 stores
 * the installation token and any other index stores the installation id. A failed task stores "-"
 * in that field instead.
 */
package app.consent

import com.google.firebase.installations.InstallationTokenResult

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class AppInfoTaskListener(
    private val viewModel: ChannelsViewModel,
    private val index: Int
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (index) {
            // Index 0 handles the installation token task, any other the installation id task.
            0 -> {
                // copy keeps every other field, and a successful task whose result is null also
                // gives "-".
                viewModel.mutableState.value =
                    if (task.isSuccessful) viewModel.mutableState.value.copy(
                        firebaseInstallationToken = (task.result as InstallationTokenResult?)?.token ?: "-"
                    ) else viewModel.mutableState.value.copy(
                        firebaseInstallationToken = "-"
                    )
            }

            else -> {
                // The result is cast straight to String, so this branch expects the task that
                // yields the id.
                viewModel.mutableState.value =
                    if (task.isSuccessful) viewModel.mutableState.value.copy(
                        firebaseInstallationId = task.result as String
                    ) else viewModel.mutableState.value.copy(
                        firebaseInstallationId = "-"
                    )
            }
        }
    }
}
