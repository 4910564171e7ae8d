package app.featureflags

/** The A/B/C group of a variant flag; A is the default group. */
enum class Variant {
    A,
    B,
    C;

    companion object {
        /** The variant with this name, or null for any other value (such as a stale override). */
        fun of(value: String): Variant? = entries.firstOrNull { it.name == value }
    }
}

/** A source of feature-flag values that FeatureFlagResolver consults after the stored overrides. */
interface FeatureFlagProvider
