package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {
    // Countdown label shown on video ads; the label styling properties come from AbstractLabel.
    @Serializable
    @SerialName("videoTimer")
    class VideoCountdown(
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList()
    ) : AbstractLabel() {
        /**
         * Equality compares only size and showOn, so countdowns differing only in properties
         * inherited from AbstractLabel are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoCountdown) return false
            if (size != other.size) return false
            if (showOn != other.showOn) return false
            return true
        }

        /**
         * Uses the same two fields as equals so equal instances hash alike; a null size
         * contributes 0.
         */
        override fun hashCode(): Int {
            var result = size?.hashCode() ?: 0
            result = 31 * result + showOn.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoCountdown(size=$size, showOn=$showOn)"
        }
    }
}
