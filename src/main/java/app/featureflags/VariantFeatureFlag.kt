/*
 * Wraps one Variant as a FeatureFlag; as a data class, two instances are equal when their variants
 * are equal.
 */
package app.featureflags

import app.ui2.FeatureFlag

data class VariantFeatureFlag(val variant: Variant) : FeatureFlag()
