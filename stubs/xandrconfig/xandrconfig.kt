// Stands for the banner ad SDK core's Xandr initialisation config builder (the core is not in the tree).
package xandrconfig

class XandrInitialisationConfigBuilder
