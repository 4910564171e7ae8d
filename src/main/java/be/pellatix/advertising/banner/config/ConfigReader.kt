package be.pellatix.advertising.banner.config

/** A source of the banner SDK's [InitConfig]: null when it has none or cannot read it. */
interface ConfigReader {
    suspend fun read(): InitConfig?
}
