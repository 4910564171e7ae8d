package app.nativead

import x2.*
import l3.*
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import be.pellatix.advertising.banner.nativerenderer.Size
import app.compose.ComposableContentLambda
import app.ads.compose.LambdaDispatcher
import app.layout2.t0_2
import player.PlayerState2
import app.layout3.s2_2
import snapshot.e1_2
import snapshot.k3_2

/**
 * This renders a video countdown label whose visibility and text are derived from the player's
 * state holders.
 */
class VideoCountdownContent(
    val nativeAdModel: NativeAdModel.VideoCountdown,
    val videoState: PlayerState2,
) : NativeAdRenderer() {

    override fun render(modifier: l3.t_2, composer: x2.p_2?, flag: Int) {
        val composerImpl = composer as x2.s_2
        composerImpl.a0(1582028252)
        // When the caller gives no change info for modifier (bits 0x6), it is compared here: 0x4
        // means changed, 0x2 means unchanged.
        var dirty = if (flag and 0x6 == 0) {
            (if (composerImpl.f(modifier)) 0x4 else 0x2) or flag
        } else {
            flag
        }
        if (flag and 0x30 == 0) {
            dirty = dirty or if (composerImpl.h(this)) 0x20 else 0x10
        }

        // The body is skipped through R() only when the dirty bits show neither argument changed.
        if (composerImpl.O(dirty and 0x1, dirty and 0x13 != 0x12)) {
            val empty = x2.o_2.b
            // Each holder is taken from videoState on first composition only and then reused.
            // Slots are read in this fixed order, so the order must stay the same on every
            // composition.
            var rememberedTime = composerImpl.L()
            if (rememberedTime === empty) {
                rememberedTime = videoState.remainingTime
                composerImpl.j0(rememberedTime)
            }
            val remainingTime = rememberedTime as e1_2
            var rememberedPlaying = composerImpl.L()
            if (rememberedPlaying === empty) {
                rememberedPlaying = videoState.playingState
                composerImpl.j0(rememberedPlaying)
            }
            val playing = rememberedPlaying as e1_2
            var rememberedBuffering = composerImpl.L()
            if (rememberedBuffering === empty) {
                rememberedBuffering = videoState.bufferingState
                composerImpl.j0(rememberedBuffering)
            }
            val buffering = rememberedBuffering as e1_2
            var rememberedPaused = composerImpl.L()
            if (rememberedPaused === empty) {
                rememberedPaused = videoState.pausedState
                composerImpl.j0(rememberedPaused)
            }
            val paused = rememberedPaused as e1_2
            var rememberedEnded = composerImpl.L()
            if (rememberedEnded === empty) {
                rememberedEnded = videoState.endedState
                composerImpl.j0(rememberedEnded)
            }
            val ended = rememberedEnded as e1_2
            var rememberedError = composerImpl.L()
            if (rememberedError === empty) {
                rememberedError = videoState.errorState
                composerImpl.j0(rememberedError)
            }
            val error = rememberedError as e1_2
            var rememberedHidden = composerImpl.L()
            if (rememberedHidden === empty) {
                // hidden is recomputed from the five player states and is read from one remembered
                // derived state.
                rememberedHidden = androidx.compose.runtime.d_2.d(
                    StateConditionSupplier(this, playing, buffering, paused, ended, error, 0),
                )
                composerImpl.j0(rememberedHidden)
            }
            val hidden = rememberedHidden as k3_2
            var rememberedText = composerImpl.L()
            if (rememberedText === empty) {
                // The text is derived from remainingTime through ValueSupplier kind 0, in
                // "H:MM:SS" or "MM:SS" form.
                rememberedText = androidx.compose.runtime.d_2.d(ValueSupplier(this, remainingTime))
                composerImpl.j0(rememberedText)
            }
            val countdownText = rememberedText as k3_2
            h1.f0_2.b(
                !(hidden.value as Boolean),
                null,
                t0_2.a(null, 3),
                t0_2.b(null, 3),
                null,
                f3.f_2.e(-2091627852, ComposableContentLambda(this, modifier, countdownText, 2), composerImpl),
                composerImpl,
                200064,
                18,
            )
        } else {
            composerImpl.R()
        }

        // The restart lambda calls render again with the same modifier and flag when recomposition
        // is needed.
        val endRestartGroup = composerImpl.r()
        if (endRestartGroup != null) {
            endRestartGroup.d = androidx.navigation.compose.b_2(this, modifier, flag, 22)
        }
    }

    fun renderSizedAd(modifier: l3.t_2, s: String, composer: x2.p_2?, flag: Int) {
        val composerImpl = composer as x2.s_2
        composerImpl.a0(537902274)
        // Every argument is compared on each call: 0x4, 0x20 and 0x100 mark modifier, s and this
        // as changed.
        val dirty = (if (composerImpl.f(modifier)) 0x4 else 0x2) or flag or
            (if (composerImpl.f(s)) 0x20 else 0x10) or
            (if (composerImpl.h(this)) 0x100 else 0x80)

        if (composerImpl.O(dirty and 0x1, dirty and 0x93 != 0x92)) {
            val model = nativeAdModel
            val textContent = TextContent(model, s, 12)
            val size: Size? = model.size
            // The height constraint applies only when both size and height exist; otherwise the
            // modifier is left as is.
            val forSize = size?.height
                ?.let { s2_2.f(l3.t_2.Companion, it.toDouble().toFloat()) }
                ?: l3.t_2.Companion
            val bounce = modifier.d0(forSize)
            val size2: Size? = model.size
            val forSize2 = size2?.width
                ?.let { s2_2.s(l3.t_2.Companion, it.toDouble().toFloat()) }
                ?: l3.t_2.Companion
            // The height constraint is chained before the width constraint.
            textContent.render(bounce.d0(forSize2), composerImpl, 0)
        } else {
            composerImpl.R()
        }

        val endRestartGroup = composerImpl.r()
        if (endRestartGroup != null) {
            endRestartGroup.d = LambdaDispatcher(this, modifier, s, flag, 1, false)
        }
    }
}
