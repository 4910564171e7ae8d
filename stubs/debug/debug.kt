// Stands for the banner ad SDK core's debug-info holder factory (the core is not in the tree):
// BannerComponents keeps it; nothing builds through it.
package debug

object AdHolderFactory
