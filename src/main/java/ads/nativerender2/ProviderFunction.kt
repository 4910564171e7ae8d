/*
 * Supplies one object from the renderer, chosen by kind. Kind 0 gives a submission config built
 * from leadgen URLs, kinds 1 and 2 build carousel and leadform event listeners, and any other kind
 * delegates to a static call on e_2. The result is untyped, so callers must cast it.
 */
package ads.nativerender2

import be.pellatix.advertising.banner.nativerenderer.e_2
import leadform.SubmissionConfig
import listeners.LeadformEventListener
import listeners.NativeCarouselEventListener

class ProviderFunction (private val renderer: e_2, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {

        when (kind) {

            0 -> {
                val result = renderer.j?.leadgen?.let { urls ->
                    val submit = urls.submitUrl
                    val output = urls.output
                    // The result is null when leadgen data is absent or has no submit URL; output
                    // is passed on unchanged.
                    if (submit != null) SubmissionConfig(submit, output) else null
                }

                return result
            }

            1 -> {
                val wrapper = NativeCarouselEventListener(
                    renderer.n,
                    renderer.k
                )

                return wrapper
            }

            2 -> {
                val tracker = LeadformEventListener(
                    renderer.z,
                    renderer.k
                )

                return tracker
            }

            else -> {

                val handler = e_2.i(renderer)
                return handler
            }
        }

    }
}
