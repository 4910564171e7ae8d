package app.ui2

/** A resolved feature flag value, as the settings screens hand it around. */
abstract class FeatureFlag
