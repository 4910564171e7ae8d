/*
 * Builds two things: a warning LogMessage naming the method that was called with a null
 * application, and a vector icon that is assembled once and then served from a top-level cache.
 * The log message takes a caller name from the method enclosing c_2, using either a stack-trace
 * entry or d_2.a depending on an annotation. The icon getter stacks three filled paths on one
 * builder, finishes it, and stores the result in warehouseIcon. Later reads return that same
 * instance.
 */
package app.util2

import android.util.Log
import script.builtin.x1_2
import com.criteo.publisher.logging.LogMessage
import com.google.android.gms.internal.ads.cj_2
import app.sequences.r_2
import app.sequences.v_2
import hi.a_2
import hi.c_2
import hi.d_2
import java.lang.reflect.Method
import text.StringsKt
import app.color.l0_2
import androidx.compose.ui.graphics.SolidColor
import t2.h_2
import androidx.compose.ui.graphics.vector.ImageVector
import y3.e_2
import androidx.compose.ui.graphics.vector.PathNode
import y3.k_2

/**
 * Always yields a WARN-level message under a fixed tag, and only the caller name varies. The name
 * stays null when there is no enclosing method or the stack lookup returns nothing.
 */
fun createNullApplicationLogMessage(): LogMessage {
  val builder = StringBuilder("Calling ")
  // enclosingMethod is the method whose body declares c_2, and it is null when c_2 is not declared
  // inside a method.
  val enclosingMethod: Method? = c_2::class.java.enclosingMethod
  var callerName: String? = null
  if (enclosingMethod != null) {
    if (enclosingMethod.isAnnotationPresent(a_2::class.java)) {
      // Annotated methods report the caller taken from the current stack trace
      val element = v_2.j(r_2.c(Exception().stackTrace.iterator()))
      if (element != null) {
        callerName = StringsKt.P(element.className, "com.criteo.publisher.") + "#" + element.methodName + ":" +
          element.lineNumber
      }
    } else {
      // Without the annotation, the name comes from the reflected method itself rather than from
      // the runtime stack.
      callerName = d_2.a(enclosingMethod)
    }
  }
  return LogMessage(
    level = Log.WARN,
    message = cj_2.i(builder, callerName, " with a null application"),
    tag = "onMethodCalledWithNullApplication",
  )
}

/**
 * The first read builds the icon and writes warehouseIcon, so later reads return the stored
 * instance without rebuilding any path.
 */
public val WarehouseIcon: ImageVector
  get() {
    if (warehouseIcon != null) {
      return warehouseIcon!!
    }
    val builder = e_2("Warenhuis", 512.0f, 512.0f, 512.0f, 512.0f)
    // Each of the three layers gets its own SolidColor built from the same constant, so every part
    // of the icon has one fill.
    val fill = SolidColor(l0_2.d(4283968180L))
    val nodes = ArrayList<Any>(32)
    // Traced: from (143.5, 326.255) an arc goes to (136, 333.755), then down 13.5 to (136,
    // 347.255), an arc across 15 to (151, 347.255), up 13.5 to (151, 333.755), and an arc back to
    // the start. This gives a rounded slot 15 units wide.
    nodes.add(PathNode.MoveTo(143.5f, 326.255f))
    nodes.add(PathNode.RelativeArcTo(7.5f, 7.5f, 0.0f, false, false, -7.5f, 7.5f))
    nodes.add(PathNode.RelativeVerticalTo(13.5f))
    nodes.add(PathNode.RelativeArcTo(7.5f, 7.5f, 0.0f, false, false, 15.0f, 0.0f))
    nodes.add(PathNode.RelativeVerticalTo(-13.5f))
    nodes.add(PathNode.RelativeArcTo(7.5f, 7.5f, 0.0f, false, false, -7.5f, -7.5f))
    nodes.add(k_2.c)
    // All three e_2.b calls pass the same trailing arguments, so the layers differ only in their
    // node lists and fill objects.
    e_2.b(builder, nodes, 0, fill, 0.0f, 0, 4.0f)

    val fill1 = SolidColor(l0_2.d(4283968180L))
    // This layer is one long sequence of sub-paths. Each one starts with path.r and ends with
    // path.i before the next starts.
    val path = x1_2(4)
    path.r(488.312f, 425.849f)
    path.o(-12.143f)
    path.p(476.169f, 217.76f)
    path.k(20.115f, -3.56f, 35.445f, -21.155f, 35.445f, -42.276f)
    path.x(-28.876f)
    path.k(0.0f, -0.147f, -0.014f, -0.291f, -0.022f, -0.436f)
    path.k(-0.005f, -0.081f, -0.005f, -0.162f, -0.012f, -0.243f)
    path.h(7.517f, 7.517f, false, false, -0.128f, -0.871f)
    path.k(-0.003f, -0.017f, -0.009f, -0.033f, -0.013f, -0.049f)
    path.h(7.389f, 7.389f, false, false, -0.224f, -0.8f)
    path.k(-0.022f, -0.066f, -0.048f, -0.132f, -0.072f, -0.197f)
    path.h(7.436f, 7.436f, false, false, -0.278f, -0.655f)
    path.k(-0.019f, -0.039f, -0.031f, -0.08f, -0.05f, -0.118f)
    path.p(477.653f, 77.29f)
    path.p(477.653f, 42.796f)
    path.k(0.0f, -8.902f, -7.243f, -16.145f, -16.145f, -16.145f)
    path.p(120.456f, 26.651f)
    path.h(7.5f, 7.5f, false, false, 0.0f, 15.0f)
    path.o(341.052f)
    path.k(0.631f, 0.0f, 1.145f, 0.514f, 1.145f, 1.145f)
    path.p(462.653f, 71.64f)
    path.p(49.347f, 71.64f)
    path.p(49.347f, 42.796f)
    path.k(0.0f, -0.631f, 0.514f, -1.145f, 1.145f, -1.145f)
    path.p(85.56f, 41.651f)
    path.h(7.5f, 7.5f, false, false, 0.0f, -15.0f)
    path.p(50.492f, 26.651f)
    path.k(-8.902f, 0.0f, -16.145f, 7.243f, -16.145f, 16.145f)
    path.p(34.347f, 77.29f)
    path.p(1.186f, 143.239f)
    path.k(-0.019f, 0.039f, -0.032f, 0.08f, -0.05f, 0.118f)
    path.h(7.436f, 7.436f, false, false, -0.278f, 0.655f)
    path.k(-0.024f, 0.066f, -0.05f, 0.131f, -0.072f, 0.197f)
    path.h(7.389f, 7.389f, false, false, -0.224f, 0.8f)
    path.q(-0.013f, 0.049f)
    path.k(-0.06f, 0.285f, -0.102f, 0.575f, -0.128f, 0.871f)
    path.k(-0.007f, 0.081f, -0.007f, 0.162f, -0.012f, 0.243f)
    path.k(-0.008f, 0.145f, -0.022f, 0.289f, -0.022f, 0.436f)
    path.x(28.876f)
    path.k(0.0f, 21.12f, 15.33f, 38.716f, 35.445f, 42.276f)
    path.x(208.089f)
    path.p(23.688f, 425.849f)
    path.j(10.626f, 425.849f, 0.0f, 436.476f, 0.0f, 449.538f)
    path.x(23.722f)
    path.k(0.0f, 6.666f, 5.423f, 12.089f, 12.089f, 12.089f)
    path.o(487.822f)
    path.k(6.666f, 0.0f, 12.089f, -5.423f, 12.089f, -12.089f)
    path.x(-23.722f)
    path.k(0.0f, -13.062f, -10.626f, -23.689f, -23.688f, -23.689f)
    path.i()
    path.r(496.613f, 175.485f)
    path.k(0.0f, 15.409f, -12.536f, 27.945f, -27.945f, 27.945f)
    path.v(-27.945f, -12.536f, -27.945f, -27.945f)
    path.x(-21.376f)
    path.o(55.89f)
    path.x(21.376f)
    path.i()
    path.r(465.565f, 86.64f)
    path.q(26.382f, 52.468f)
    path.o(-53.448f)
    path.p(419.655f, 86.64f)
    path.o(45.91f)
    path.i()
    path.r(403.716f, 86.64f)
    path.p(422.56f, 139.108f)
    path.o(-54.17f)
    path.p(357.083f, 86.64f)
    path.o(46.633f)
    path.i()
    path.r(425.724f, 154.108f)
    path.x(21.376f)
    path.k(0.0f, 15.409f, -12.536f, 27.945f, -27.945f, 27.945f)
    path.v(-27.945f, -12.536f, -27.945f, -27.945f)
    path.x(-21.376f)
    path.o(55.89f)
    path.i()
    path.r(341.739f, 86.64f)
    path.q(11.307f, 52.468f)
    path.o(-54.62f)
    path.q(-3.769f, -52.468f)
    path.o(47.082f)
    path.i()
    path.r(354.834f, 154.108f)
    path.x(21.376f)
    path.k(0.0f, 15.409f, -12.536f, 27.945f, -27.944f, 27.945f)
    path.v(-27.945f, -12.536f, -27.945f, -27.945f)
    path.x(-21.376f)
    path.o(55.889f)
    path.i()
    path.r(232.382f, 86.64f)
    path.o(47.235f)
    path.q(3.769f, 52.468f)
    path.o(-54.773f)
    path.q(3.769f, -52.468f)
    path.i()
    path.r(228.055f, 154.108f)
    path.o(55.89f)
    path.x(21.376f)
    path.k(0.0f, 15.409f, -12.536f, 27.945f, -27.945f, 27.945f)
    path.v(-27.945f, -12.536f, -27.945f, -27.945f)
    path.x(-21.376f)
    path.i()
    path.r(256.0f, 218.429f)
    path.k(14.704f, 0.0f, 27.701f, -7.431f, 35.445f, -18.732f)
    path.k(7.744f, 11.301f, 20.741f, 18.732f, 35.445f, 18.732f)
    path.v(27.701f, -7.431f, 35.444f, -18.732f)
    path.k(7.744f, 11.301f, 20.741f, 18.732f, 35.445f, 18.732f)
    path.v(27.701f, -7.431f, 35.445f, -18.732f)
    path.k(6.396f, 9.334f, 16.379f, 16.016f, 27.945f, 18.063f)
    path.x(208.089f)
    path.p(178.836f, 425.849f)
    path.p(178.836f, 259.185f)
    path.k(0.0f, -7.692f, -6.258f, -13.95f, -13.95f, -13.95f)
    path.p(78.177f, 245.235f)
    path.k(-7.692f, 0.0f, -13.95f, 6.258f, -13.95f, 13.95f)
    path.x(166.664f)
    path.p(50.832f, 425.849f)
    path.p(50.832f, 217.76f)
    path.k(11.566f, -2.047f, 21.549f, -8.729f, 27.945f, -18.063f)
    path.k(7.744f, 11.301f, 20.741f, 18.732f, 35.445f, 18.732f)
    path.v(27.701f, -7.431f, 35.445f, -18.732f)
    path.k(7.744f, 11.301f, 20.741f, 18.732f, 35.444f, 18.732f)
    path.v(27.701f, -7.431f, 35.445f, -18.732f)
    path.k(7.743f, 11.301f, 20.74f, 18.732f, 35.444f, 18.732f)
    path.i()
    path.r(163.836f, 260.235f)
    path.x(165.614f)
    path.p(79.227f, 425.849f)
    path.p(79.227f, 260.235f)
    path.o(84.609f)
    path.i()
    path.r(86.276f, 175.485f)
    path.x(-21.376f)
    path.o(55.89f)
    path.x(21.376f)
    path.k(0.0f, 15.409f, -12.536f, 27.945f, -27.945f, 27.945f)
    path.v(-27.945f, -12.537f, -27.945f, -27.945f)
    // h_2.s receives the builder and three numbers in place of direct calls on path, and the
    // sub-path that began at (86.276, 175.485) continues after it.
    h_2.s(path, 170.261f, 86.64f, 47.082f)
    path.q(-3.769f, 52.468f)
    path.o(-54.62f)
    path.q(11.307f, -52.468f)
    path.i()
    path.r(157.166f, 154.108f)
    path.o(55.889f)
    path.x(21.376f)
    path.k(0.0f, 15.409f, -12.536f, 27.945f, -27.945f, 27.945f)
    path.v(-27.944f, -12.536f, -27.944f, -27.945f)
    path.x(-21.376f)
    path.i()
    path.r(154.916f, 86.64f)
    path.p(143.609f, 139.108f)
    path.o(-54.17f)
    path.q(18.844f, -52.468f)
    path.o(46.633f)
    path.i()
    path.r(46.435f, 86.64f)
    path.o(45.91f)
    path.q(-18.844f, 52.468f)
    path.p(20.053f, 139.108f)
    path.p(46.435f, 86.64f)
    path.i()
    path.r(15.387f, 175.485f)
    path.x(-21.376f)
    path.o(55.89f)
    path.x(21.376f)
    path.k(0.0f, 15.409f, -12.536f, 27.945f, -27.945f, 27.945f)
    path.v(-27.945f, -12.537f, -27.945f, -27.945f)
    path.i()
    // The final sub-path ends with path.p back at (15.0, 470.349), its own starting point, before
    // path.i.
    path.r(15.0f, 470.349f)
    path.x(-20.812f)
    path.k(0.0f, -4.791f, 3.897f, -8.688f, 8.688f, -8.688f)
    path.o(464.623f)
    path.k(4.791f, 0.0f, 8.688f, 3.897f, 8.688f, 8.688f)
    path.x(20.812f)
    path.p(15.0f, 470.349f)
    path.i()
    e_2.b(builder, path.b, 0, fill1, 0.0f, 0, 4.0f)

    val fill2 = SolidColor(l0_2.d(4283968180L))
    val path2 = x1_2(4)
    // This third layer is a single sub-path that starts at (426.773, 245.235), with one path.i at
    // its end.
    path2.r(426.773f, 245.235f)
    path2.n(335.06f)
    path2.h(7.5f, 7.5f, false, false, 0.0f, 15.0f)
    path2.o(90.664f)
    path2.w(378.27f)
    path2.n(209.5f)
    path2.w(260.235f)
    path2.o(90.25f)
    path2.h(7.5f, 7.5f, false, false, 0.0f, -15.0f)
    path2.o(-91.3f)
    path2.k(-7.692f, 0.0f, -13.95f, 6.257f, -13.95f, 13.95f)
    path2.x(120.136f)
    path2.k(0.0f, 7.692f, 6.258f, 13.95f, 13.95f, 13.95f)
    path2.o(218.323f)
    path2.k(7.692f, 0.0f, 13.95f, -6.258f, 13.95f, -13.95f)
    path2.w(259.185f)
    path2.k(0.0f, -7.692f, -6.258f, -13.95f, -13.95f, -13.95f)
    path2.i()
    e_2.b(builder, path2.b, 0, fill2, 0.0f, 0, 4.0f)

    // builder.c() runs once per build, and storing its result here is what makes the early return
    // at the top of the getter fire on later reads.
    warehouseIcon = builder.c()
    return warehouseIcon!!
  }

/**
 * Starts null, and in this file is written only by the WarehouseIcon getter, which returns it
 * unchanged once it is set.
 */
@JvmField
var warehouseIcon: ImageVector? = null
