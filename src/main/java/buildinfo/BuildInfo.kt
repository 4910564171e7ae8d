package buildinfo

/** The build facts GreenFieldApiConfig receives: the DI module's app.build.BuildInfo. */
typealias BuildInfo = app.build.BuildInfo
