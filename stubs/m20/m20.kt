// Stand-in: m20.BuildInfo and m20.BuildType are the app's build description, app.build.BuildInfo
// and app.build.BuildType, under their minified names.
package m20

typealias BuildInfo = app.build.BuildInfo
typealias BuildType = app.build.BuildType
