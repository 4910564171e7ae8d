// Stands for the banner ad SDK core's DFP initialisation config builder (the core is not in the tree).
package dfpconfig

class DfpInitialisationConfigBuilder
