package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import app.layout.Callbacks
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

@Composable
fun observeViewState(viewStateObserver: Callbacks) {
    DisposableEffect(viewStateObserver) { viewStateObserver.start(); onDispose { viewStateObserver.stop() } }
}

// A leading '.' marks a local class; '/' separates the package from the class name.
fun String.toPathPattern(): ClassId {
    val isClassPattern = startsWith(".")
    val path = if (isClassPattern) substring(1) else this
    // Example: "a/b/C" gives package a.b and class C; with no '/' the package is empty and the
    // whole string is the class name.
    return ClassId(
        FqName(path.substringBeforeLast('/', "").replace('/', '.')),
        FqName(path.substringAfterLast('/', path)),
        isClassPattern
    )
}

/** [observeViewState] for the callers that name the file. */
object NavViewStateEffects {
    @Composable
    fun observeViewState(viewStateObserver: Callbacks) = app.util2.observeViewState(viewStateObserver)
}
