/*
 * UxConfig holds optional user-experience settings for banner ads and can travel either through
 * kotlinx serialization or as an Android Parcelable. writeToParcel flattens every property in
 * declaration order into one flat stream of values. Each nullable Boolean, Float and nested model
 * gets an int presence marker first, while strings are written directly. The CREATOR in the
 * companion object is what rebuilds instances, so the write order here and the read order there
 * must stay in step. Adding, removing or reordering a property means changing both sides.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import app.adconfig2.ModelParcelCreator
import kotlinx.serialization.Serializable

/**
 * User Experience configuration.
 */
@Serializable
public data class UxConfig(
    val shouldCollapse: Boolean? = null,
    val lazyLoadingEnabled: Boolean? = null,
    val lazyLoadingThreshold: Float? = null,
    val lazyLoadingThresholdUp: Float? = null,
    val showVideoTopBar: Boolean? = null,
    val showVideoAdText: Boolean? = null,
    val videoAdText: String? = null,
    val showVideoFullScreenControl: Boolean? = null,
    val showVideoLearnMoreControl: Boolean? = null,
    val videoLearnMoreText: String? = null,
    val showVideoVolumeControl: Boolean? = null,
    val openAdBehaviorAndroid: String? = null,
    val videoAutoPlays: Boolean? = null,
    val videoStartsMuted: Boolean? = null,
    val adContainer: AdContainer? = null,
    val adView: AdView? = null,
    val adLabel: AdLabel? = null,
    val statusLabel: StatusLabel? = null,
    val dividerTop: Divider? = null,
    val dividerMiddle: Divider? = null,
    val dividerBottom: Divider? = null,
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each value is written in sequence with no names or offsets, so a reader must consume values
     * in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans use a presence int and then a value int. For example, true writes 1, 1, false
        // writes 1, 0, and null writes a single 0, so the reader must check the marker before
        // reading a value.
        if (shouldCollapse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (shouldCollapse) 1 else 0)
        }
        if (lazyLoadingEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (lazyLoadingEnabled) 1 else 0)
        }
        if (lazyLoadingThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The float follows its presence marker, just like the booleans do.
            dest.writeFloat(lazyLoadingThreshold)
        }
        if (lazyLoadingThresholdUp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(lazyLoadingThresholdUp)
        }
        if (showVideoTopBar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showVideoTopBar) 1 else 0)
        }
        if (showVideoAdText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showVideoAdText) 1 else 0)
        }
        // Parcel.writeString accepts null itself, so strings need no separate presence marker.
        dest.writeString(videoAdText)
        if (showVideoFullScreenControl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showVideoFullScreenControl) 1 else 0)
        }
        if (showVideoLearnMoreControl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showVideoLearnMoreControl) 1 else 0)
        }
        dest.writeString(videoLearnMoreText)
        if (showVideoVolumeControl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showVideoVolumeControl) 1 else 0)
        }
        dest.writeString(openAdBehaviorAndroid)
        if (videoAutoPlays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (videoAutoPlays) 1 else 0)
        }
        if (videoStartsMuted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (videoStartsMuted) 1 else 0)
        }
        // After the marker 1, the nested model writes its own fields inline with the same flags.
        // Any change to that model's layout shifts every value written after it.
        if (adContainer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adContainer.writeToParcel(dest, flags)
        }
        if (adView == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adView.writeToParcel(dest, flags)
        }
        if (adLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adLabel.writeToParcel(dest, flags)
        }
        if (statusLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            statusLabel.writeToParcel(dest, flags)
        }
        if (dividerTop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dividerTop.writeToParcel(dest, flags)
        }
        if (dividerMiddle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dividerMiddle.writeToParcel(dest, flags)
        }
        if (dividerBottom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dividerBottom.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UxConfig> = ModelParcelCreator(11)
    }
}
