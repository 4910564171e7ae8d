/*
 * Draws a mute/unmute control for a video ad in Compose, and the constructor's argument order
 * picks the behaviour. Kind 0 passes a LambdaDispatcher over the same modifier, owner and
 * mutedState to u2.u1_2.b. Kind 1 draws the icon that matches the current mutedState.
 */
package app.nativead

import x2.*
import l3.*
import q1.*
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import app.ads.compose.LambdaDispatcher
import app.util2.IconPainter
import kotlin.Unit
import nl.galrelor.reclamefolderandroid.R
import app.layout3.s2_2
import snapshot.e1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

internal class MuteButtonLambda private constructor(
    val kind: Int,
    val owner: MuteButtonViewModel,
    val modifier: Modifier,
    val mutedState: e1_2<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Passing owner first selects kind 1, which draws the icon.
     */
    constructor(owner: MuteButtonViewModel, modifier: Modifier, mutedState: e1_2<Any?>) : this(
        1,
        owner,
        modifier,
        mutedState,
    )

    /**
     * Passing modifier first selects kind 0, which is the wrapper.
     */
    constructor(modifier: Modifier, owner: MuteButtonViewModel, mutedState: e1_2<Any?>) : this(
        0,
        owner,
        modifier,
        mutedState,
    )

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                u2.u1_2.b(
                    null,
                    null,
                    null,
                    f3.f_2.e(-646312454, LambdaDispatcher(modifier, owner, mutedState, 2), composer),
                    composer,
                    3072,
                    7,
                )
            }

            else -> {
                val model: NativeAdModel.VideoMute = owner.nativeAdModel
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as Composer
                // When O returns false, nothing is drawn and only R() runs.
                if (composerImpl.O(changed and 1, changed and 0x11 != 16)) {
                    val resource: x3.b_2
                    // A true mutedState loads muteIcon with R.drawable.mute_icon; otherwise it
                    // loads unmuteIcon with R.drawable.unmute_icon. Each branch places its load
                    // between Y, called with its own key, and p(false).
                    if (mutedState.value as Boolean) {
                        composerImpl.Y(497030214)
                        resource = IconPainter.load(model.muteIcon, R.drawable.mute_icon, composerImpl)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(497149378)
                        resource = IconPainter.load(model.unmuteIcon, R.drawable.unmute_icon, composerImpl)
                        composerImpl.p(false)
                    }

                    // Both states use the same description, "Mute/Unmute button". The modifier is
                    // passed through s2_2.d with 1.0f before q1.e_2.u.
                    k1.o_2.c(
                        resource,
                        "Mute/Unmute button",
                        q1.e_2.u(s2_2.d(modifier, 1.0f), 0),
                        null,
                        null,
                        0.0f,
                        null,
                        composerImpl,
                        48,
                        120,
                    )
                } else {
                    composerImpl.R()
                }
            }
        }

        return Unit
    }
}
