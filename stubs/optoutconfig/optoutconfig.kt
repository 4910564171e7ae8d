// Stands for the banner ad SDK core's opt-out config builder (the core is not in the tree).
package optoutconfig

class FeedEnrichmentServiceFactory
