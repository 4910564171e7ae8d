/*
 * Callback contract for receiving an updated UserProfileConfig.
 */
package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConfig

interface ConfigChangeListener {
    fun onConfigChanged(config: UserProfileConfig)
}
