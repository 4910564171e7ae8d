package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

/**
 * Object modeling a platform including a [profileName]. This profile name is used by
 * [AssetConfigReader] and [CachedConfigReader] to read the init config from the assets and
 * cache respectively.
 *
 * @property [profileName] Profile name of this platform.
 */
@Serializable
class Platform constructor(val profileName: String)
