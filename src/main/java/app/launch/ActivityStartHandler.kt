/*
 * Runs one of two start-up jobs, chosen by kind. Kind 0 receives a Koin Module and binds the
 * MainActivity as a singleton Activity; onActivityCreated loads a module built through that path.
 * Any other kind receives an optional URL string. The value "review" requests a Play in-app review
 * flow and hands the result to a ReviewFlowListener. Any other non-null value is parsed as a Push
 * deep link and written into the activity's deepLink flow.
 */
package app.launch

import android.app.Activity
import android.net.Uri

import app.analytics.events.AnalyticsScreen as LinkSource

import com.google.android.play.core.review.ReviewManagerFactory

import nl.alroren.androidapp.MainActivity
import nl.alroren.androidapp.navigation.parseDeepLink

import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Kind 0 registers the activity as a Koin singleton; any other kind handles a
 * "review" request or a push deep link URL.
 */
class ActivityStartHandler(val activity: MainActivity, val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 is given anything but a Module; onActivityCreated
                // passes the module builder's receiver.
                val module = argument as Module
                module.single<Activity> { activity }
            }
            else -> {
                val url = argument as String?
                if (url == "review") {
                    // Falls back to the activity itself when no application context is available.
                    val context = activity.applicationContext ?: activity
                    val reviewManager = ReviewManagerFactory.create(context)
                    // The listener gets the manager and the activity so that it can act once the
                    // request task completes, whether it succeeds or fails.
                    reviewManager.requestReviewFlow()
                        .addOnCompleteListener(ReviewFlowListener(0, reviewManager, activity))
                } else if (url != null) {
                    val deepLinkFlow = activity.deepLink
                    // When the URL does not parse to a link, the handler returns early and the
                    // flow keeps its current deep link.
                    val link = parseDeepLink(Uri.parse(url), LinkSource.Push) ?: return
                    deepLinkFlow.value = link
                }
            }
        }
    }

    /** MainActivity's start hook: registers the activity as Koin's Activity (kind 0). */
    fun onActivityCreated(activity: MainActivity) {
        // The singleton is registered only when loadKoinModules loads this module, because kind 0
        // runs inside the module builder.
        loadKoinModules(module { ActivityStartHandler(activity, 0)(this) })
    }
}
