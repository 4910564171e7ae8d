/*
 * Returns description when a() rejects the descriptor; wraps an object's simple class name.
 */
package app.ui2

import app.net.source.XandrAdLoadedHandler

fun y00.f_2.describeIfUnsupported(functionDescriptor: mz.e_2): String? =
    if (!a(functionDescriptor)) description else null

fun Any.simpleClassNameLabel(): XandrAdLoadedHandler? = XandrAdLoadedHandler(javaClass.simpleName)
