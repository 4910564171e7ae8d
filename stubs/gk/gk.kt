// Stand-in for the minified package gk (AndroidX helpers that R8 repackaged): vb = Compose ui's
// StringResources (see the app.util2 stand-in, which names the same class).
package gk

typealias vb = app.util2.vb
