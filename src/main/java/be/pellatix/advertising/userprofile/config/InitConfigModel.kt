package be.pellatix.advertising.userprofile.config

import be.pellatix.advertising.userprofile.base.annotation.Generated
import kotlinx.serialization.Serializable

@Serializable
@Generated
internal data class InitConfigModel(val initConfig: InitConfig)
