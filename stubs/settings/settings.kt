// The banner ad SDK's SDK settings: the settings callback the app hands over at set-up (integrations.BannerCallback).
package settings

typealias SdkSettings = integrations.BannerCallback
