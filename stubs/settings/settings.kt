// Stands for the banner ad SDK's SDK settings (the SDK core is not in the tree and not served).
package settings

class SdkSettings
