/*
 * Opens a deep link from the splash flow. For any link other than Home, it launches a SuspendBlock
 * with id 7 on the scope that x0_2.i gives for the view model, then calls onNotHome.
 */
package app.launch

import androidx.lifecycle.x0_2

import continuation.TaskContinuation
import coroutine.CoroutineBlock

import nl.alroren.androidapp.navigation.DeepLink

import scopes.ScopeBuilders
import app.coroutine.SuspendBlock
import app.util2.ResultKt

class DeepLinkOpener(
    @JvmField val deepLink: DeepLink,
    @JvmField val viewModel: SplashViewModel2,
    @JvmField val onNotHome: () -> Unit,
    continuation: TaskContinuation?
) : CoroutineBlock(2, continuation), (Any?, Any?) -> Any? {

    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        return DeepLinkOpener(deepLink, viewModel, onNotHome, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as TaskContinuation) as DeepLinkOpener).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        // Home skips both the launch and onNotHome. onNotHome runs right after launch returns,
        // without waiting for the block.
        if (deepLink != DeepLink.Home) {
            ScopeBuilders.launch(
                x0_2.i(viewModel),
                null,
                SuspendBlock(7, viewModel, deepLink, null),
                3
            )
            onNotHome()
        }
        return Unit
    }
}
