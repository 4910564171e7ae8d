// Stands for the banner ad SDK core's condition value provider factory (the core is not in the tree):
// BannerComponents keeps it; nothing builds through it.
package condition

object ConditionValueProviderFactory
