// Stands for the banner ad SDK core's interaction modes of a native ad (the core is not in the tree).
package interaction

enum class InteractionMode { DEFAULT, CAROUSEL, FEED, LEADFORM }
