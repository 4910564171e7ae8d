package app.build

/** The kind of build the app runs as. */
enum class BuildVariant {
    Debug,
    Release,
}

typealias BuildType = BuildVariant

/** Facts about the running build, as the Koin module provides them. */
data class BuildInfo(val buildType: BuildVariant, val versionName: String) {
    val type: BuildType get() = buildType
}
