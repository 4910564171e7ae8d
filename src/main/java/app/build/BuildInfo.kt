package app.build

/** The kind of build the app runs as; feature-flag checks treat a Release build strictly. */
enum class BuildType {
    Debug,
    Release,
}

/** The running build's type and version name, as the DI module declares them. */
data class BuildInfo(
    val buildType: BuildType,
    val versionName: String,
) {
    val type: BuildType get() = buildType
}
