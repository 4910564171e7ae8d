/*
 * Maps a shop-category display name to an ImageVector and adds a few precondition helpers that
 * throw with built messages. getCategoryIcon builds two icons from inline path data the first time
 * they are asked for and keeps them in autoFietsIcon and FoodDrinkIcons.cachedIcon. It takes the
 * other icons from other holders and returns a fallback, with a log line, for names it does not
 * know. checkElementIndex and checkPositionIndexes throw IndexOutOfBoundsException on bad indexes,
 * and checkPositionIndexes uses badPositionIndex to pick its message. checkState throws
 * IllegalStateException.
 */
package app.util2

import app.color.Color2
import app.color.FillType
import androidx.compose.ui.graphics.Color
import app.util3.ArgumentHelpers
import app.logging.Logger2
import androidx.compose.ui.graphics.SolidColor
import app.vector.ImageVectorBuilder
import app.vector.addPath
import app.vector.build
import app.icons.AppContext
import androidx.compose.material.icons.Icons
import app.logging.log
import app.util3.startPath
import script.builtin.arcTo
import script.builtin.arcToRelative
import script.builtin.PathBuilder
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Icon cache and loader for shop categories, plus index and state checks.
 */
object CategoryIcons {

    /** The built "Auto & Fiets" icon, once the first lookup has made it. */
    private var autoFietsIcon: ImageVector? = null

    @JvmStatic
    /** The icon of the category [name], as the category cells (OfferSectionItem) ask for it. */
    fun forName(name: String): ImageVector = getCategoryIcon(name)

    /**
     * Each branch returns, so the when statement is only used for control flow. Only the first two
     * cached branches build anything here. The other branches return whatever their holders give,
     * and this code does not show whether those holders cache.
     */
    fun getCategoryIcon(name: String): ImageVector {
        // Matching uses String equality, so it is exact and case-sensitive. "auto & fiets", a name
        // with extra spaces, or the empty string all fall through to the else branch.
        when (name) {
            "Auto & Fiets" -> {
                // AutoFiets, cached in autoFietsIcon
                autoFietsIcon?.let { return it }
                // Lazy cache: the first call builds the vector and stores it in
                // autoFietsIcon, and later calls return that same instance without
                // rebuilding. The viewport equals the default size, so drawing at the default size
                // uses the path coordinates at scale 1; changing only one of the pair rescales the
                // drawing.
                return ImageVectorBuilder(
                    name = "AutoFiets",
                    defaultWidth = 512.0f,
                    defaultHeight = 512.0f,
                    viewportWidth = 512.0f,
                    viewportHeight = 512.0f
                ).apply {
                    // The icon is a single filled path. Its node list comes from the builder that
                    // startPath returns, positioned at (512, 181). The fill value is the same one
                    // used by both paths of the "Eten & Drinken" icon.
                    ImageVectorBuilder.addPath(
                        this,
                        // path starting at (512, 181)
                        ArgumentHelpers.startPath(FillType.Companion, 512f, 181f).apply {
                            // Traces the outer outline clockwise from the right edge. Each
                            // relative command adds to the current point. For example, the curve
                            // moves (512, 181) by (-30, -30) to (482, 151), and the next
                            // horizontal step moves that to (450.312, 151).
                            curveToRelative(0f, -16.542f, -13.458f, -30f, -30f, -30f)
                            horizontalLineToRelative(-31.688f)
                            curveToRelative(-5.135f, 0f, -9.938f, 1.682f, -13.828f, 4.732f)
                            lineToRelative(-13.03f, -39.092f)
                            lineToRelative(-10f, -30f)
                            arcTo(37.457f, 37.457f, false, 377.877f, 61f)
                            lineTo(202.5f, 61f)
                            curveToRelative(-4.142f, 0f, -7.5f, 3.357f, -7.5f, 7.5f)
                            // The reflective curve mirrors the previous curve's second control
                            // point. The two 7.5-unit curves therefore join smoothly: (202.5, 61)
                            // goes to (195, 68.5) and then to (202.5, 76), which makes a rounded
                            // end.
                            reflectiveCurveToRelative(3.358f, 7.5f, 7.5f, 7.5f)
                            // 202.5 + 175.377 = 377.877, so this segment ends directly under the
                            // arc end point (377.877, 61) used above.
                            horizontalLineToRelative(175.377f)
                            curveToRelative(9.7f, 0f, 18.278f, 6.183f, 21.346f, 15.385f)
                            lineToRelative(0.511f, 1.533f)
                            arcTo(37.518f, 37.518f, false, 387.877f, 91f)
                            lineTo(124.123f, 91f)
                            curveToRelative(-4.114f, 0f, -8.105f, 0.67f, -11.856f, 1.918f)
                            lineToRelative(0.511f, -1.533f)
                            arcTo(22.47f, 22.47f, true, 134.123f, 76f)
                            lineTo(172.5f, 76f)
                            curveToRelative(4.142f, 0f, 7.5f, -3.357f, 7.5f, -7.5f)
                            // Mirrors the rounded end at 63-64 on the other side. It goes from
                            // (172.5, 76) through (180, 68.5) and back to (172.5, 61).
                            reflectiveCurveToRelative(-3.358f, -7.5f, -7.5f, -7.5f)
                            horizontalLineToRelative(-38.377f)
                            arcToRelative(37.454f, 37.454f, false, false, -35.576f, 25.641f)
                            lineToRelative(-23.031f, 69.092f)
                            curveToRelative(-3.89f, -3.051f, -8.693f, -4.733f, -13.828f, -4.733f)
                            lineTo(30f, 151f)
                            // From (30, 151) this curve reaches (0, 181), and the reflective curve
                            // reaches (30, 211). Together they form the left rounded end that
                            // matches the right end at x = 512.
                            curveToRelative(-16.542f, 0f, -30f, 13.458f, -30f, 30f)
                            reflectiveCurveToRelative(13.458f, 30f, 30f, 30f)
                            horizontalLineToRelative(22.5f)
                            // The lower body is mirror-symmetric about x = 256. Its left points
                            // 52.5, 25.5, 15 and 105 correspond to 459.5, 486.5, 497 and 407 on
                            // the right (512 − 52.5 = 459.5, and so on). Editing one side without
                            // the other skews the shape.
                            lineToRelative(-27f, 36f)
                            curveToRelative(-6.771f, 9.028f, -10.5f, 20.215f, -10.5f, 31.5f)
                            // Trace of the bottom: (15, 278.5) goes down 165 to (15, 443.5), the
                            // arc reaches (22.5, 451), 75 across reaches (97.5, 451), and the arc
                            // reaches (105, 443.5). The absolute lineTo then rises to (105, 391).
                            verticalLineToRelative(165f)
                            arcToRelative(7.5f, 7.5f, false, false, 7.5f, 7.5f)
                            horizontalLineToRelative(75f)
                            arcToRelative(7.5f, 7.5f, false, false, 7.5f, -7.5f)
                            lineTo(105f, 391f)
                            horizontalLineToRelative(302f)
                            verticalLineToRelative(52.5f)
                            curveToRelative(0f, 4.143f, 3.357f, 7.5f, 7.5f, 7.5f)
                            horizontalLineToRelative(75f)
                            curveToRelative(4.143f, 0f, 7.5f, -3.357f, 7.5f, -7.5f)
                            verticalLineToRelative(-165f)
                            curveToRelative(0f, -11.285f, -3.729f, -22.472f, -10.5f, -31.5f)
                            lineToRelative(-27f, -36f)
                            // Back on the right side at (482, 211). The closing curve moves by
                            // (30, -30) to (512, 181), the start point, so close() adds no visible
                            // segment.
                            lineTo(482f, 211f)
                            curveToRelative(16.542f, 0f, 30f, -13.458f, 30f, -30f)
                            close()
                            // From here each moveTo … close() block is a separate closed subpath
                            // inside the outline. Where it overlaps filled area, whether it shows
                            // as a hole depends on the fill type passed to startPath.
                            moveTo(444.228f, 169.114f)
                            arcToRelative(7.42f, 7.42f, false, true, 6.084f, -3.114f)
                            lineTo(482f, 166f)
                            curveToRelative(8.271f, 0f, 15f, 6.729f, 15f, 15f)
                            reflectiveCurveToRelative(-6.729f, 15f, -15f, 15f)
                            horizontalLineToRelative(-32.094f)
                            lineToRelative(-6.711f, -20.134f)
                            arcToRelative(7.42f, 7.42f, false, true, 1.033f, -6.752f)
                            close()
                            // Left counterpart of the subpath at 102. It is a 15-unit rounded end
                            // from (15, 181) over to (30, 166) and back to (30, 196).
                            moveTo(15f, 181f)
                            curveToRelative(0f, -8.271f, 6.729f, -15f, 15f, -15f)
                            horizontalLineToRelative(31.688f)
                            arcToRelative(7.42f, 7.42f, false, true, 6.084f, 3.115f)
                            arcToRelative(7.417f, 7.417f, false, true, 1.031f, 6.755f)
                            lineTo(62.094f, 196f)
                            lineTo(30f, 196f)
                            curveToRelative(-8.271f, 0f, -15f, -6.729f, -15f, -15f)
                            close()
                            // Band from y = 331 to y = 376 spanning x = 30 to 482. It has a raised
                            // notch: up from (347, 376) to (347, 353.5), a rounded corner to
                            // (339.5, 346), across 167 to (172.5, 346), then a rounded corner down
                            // to (165, 353.5).
                            moveTo(347f, 376f)
                            verticalLineToRelative(-22.5f)
                            curveToRelative(0f, -4.143f, -3.357f, -7.5f, -7.5f, -7.5f)
                            horizontalLineToRelative(-167f)
                            arcToRelative(7.5f, 7.5f, false, false, -7.5f, 7.5f)
                            lineTo(165f, 376f)
                            lineTo(30f, 376f)
                            verticalLineToRelative(-45f)
                            horizontalLineToRelative(452f)
                            verticalLineToRelative(45f)
                            close()
                            // Rectangle from x = 180 to 332 and y = 361 to 376. It sits inside the
                            // notch of the previous band.
                            moveTo(332f, 376f)
                            lineTo(180f, 376f)
                            verticalLineToRelative(-15f)
                            horizontalLineToRelative(152f)
                            close()
                            // A 15 × 30 rectangle at x = 467 to 482, y = 286 to 316. The subpath
                            // at 158 is its mirror at x = 30 to 45.
                            moveTo(467f, 316f)
                            verticalLineToRelative(-30f)
                            horizontalLineToRelative(15f)
                            verticalLineToRelative(30f)
                            close()
                            // Right shape running from x = 452 to 347.755. The subpath at 152
                            // mirrors it exactly, since 512 − 347.755 = 164.245 and 512 − 452 =
                            // 60.
                            moveTo(452f, 316f)
                            lineTo(347.755f, 316f)
                            curveToRelative(3.484f, -17.096f, 18.635f, -30f, 36.745f, -30f)
                            lineTo(452f, 286f)
                            close()
                            // The middle shape between the two curved shapes. Its top edge spans
                            // 183.616 units between two curves that each move ±15.264
                            // horizontally, so it stays centred on x = 256.
                            moveTo(332.544f, 316f)
                            lineTo(179.456f, 316f)
                            curveToRelative(-1.678f, -11.676f, -7.21f, -22.118f, -15.264f, -30f)
                            horizontalLineToRelative(183.616f)
                            curveToRelative(-8.054f, 7.882f, -13.586f, 18.324f, -15.264f, 30f)
                            close()
                            moveTo(164.245f, 316f)
                            lineTo(60f, 316f)
                            verticalLineToRelative(-30f)
                            horizontalLineToRelative(67.5f)
                            curveToRelative(18.11f, 0f, 33.261f, 12.904f, 36.745f, 30f)
                            close()
                            moveTo(45f, 316f)
                            lineTo(30f, 316f)
                            verticalLineToRelative(-30f)
                            horizontalLineToRelative(15f)
                            close()
                            // 60 × 45 rectangle at x = 30 to 90, y = 391 to 436. The subpath at
                            // 168 is its mirror at x = 422 to 482.
                            moveTo(90f, 436f)
                            lineTo(30f, 436f)
                            verticalLineToRelative(-45f)
                            horizontalLineToRelative(60f)
                            close()
                            moveTo(422f, 436f)
                            verticalLineToRelative(-45f)
                            horizontalLineToRelative(60f)
                            verticalLineToRelative(45f)
                            close()
                            // The last subpath runs across the full width from y = 106 to y = 271.
                            // Its curves at both ends move ±6.733 horizontally over 15 vertically,
                            // so the band stays symmetric about x = 256.
                            moveTo(474.5f, 256f)
                            curveToRelative(3.324f, 4.431f, 5.621f, 9.59f, 6.733f, 15f)
                            lineTo(30.767f, 271f)
                            curveToRelative(1.112f, -5.41f, 3.409f, -10.569f, 6.733f, -15f)
                            lineToRelative(33.75f, -45f)
                            lineTo(339.5f, 211f)
                            curveToRelative(4.143f, 0f, 7.5f, -3.357f, 7.5f, -7.5f)
                            reflectiveCurveToRelative(-3.357f, -7.5f, -7.5f, -7.5f)
                            lineTo(77.906f, 196f)
                            lineToRelative(24.871f, -74.614f)
                            arcTo(22.472f, 22.472f, true, 124.122f, 106f)
                            horizontalLineToRelative(263.754f)
                            arcToRelative(22.472f, 22.472f, false, true, 21.345f, 15.383f)
                            lineTo(434.094f, 196f)
                            lineTo(369.5f, 196f)
                            // Mirrors the rounded step at 179-180. From (369.5, 196) it curves to
                            // (362, 203.5) and back to (369.5, 211) before running 71.25 to the
                            // right and closing.
                            curveToRelative(-4.143f, 0f, -7.5f, 3.357f, -7.5f, 7.5f)
                            reflectiveCurveToRelative(3.357f, 7.5f, 7.5f, 7.5f)
                            horizontalLineToRelative(71.25f)
                            close()
                        }.nodes,
                        0,
                        SolidColor(Color2(0xFF582AB4)),
                        0.0f,
                        0,
                        4.0f
                    )
                }.build().also { autoFietsIcon = it }
            }
            "Baby & Kind" -> return AppContext.babykindIcon
            "Boeken, Muziek & Films" -> return AppContext.booksMusicFilms()
            "Bouwmarkt" -> return BouwmarktIcon.bouwmarktIcon
            "Drogisterij" -> return Icons.Filled.Drogisterij
            "Eten & Drinken" -> {
                // Eten-drinken, cached in FoodDrinkIcons.cachedIcon
                FoodDrinkIcons.cachedIcon?.let { return it }
                // Same lazy pattern as the branch above, but the cache is the cachedIcon field of
                // FoodDrinkIcons. Any other code that reads or assigns that field shares or
                // replaces this instance. The viewport again equals the default size (511.999 ×
                // 511), so path coordinates are drawn at scale 1 at that size.
                return ImageVectorBuilder(
                    name = "Eten-drinken",
                    defaultWidth = 511.999f,
                    defaultHeight = 511f,
                    viewportWidth = 511.999f,
                    viewportHeight = 511f
                ).apply {
                    // First of two paths added to the same builder in this order, both with the
                    // same fill arguments. Each has its own PathBuilder, so the current point does
                    // not carry over between them.
                    ImageVectorBuilder.addPath(
                        this,
                        PathBuilder(4).apply {
                            // The first path is a single closed outline plus an inner closed
                            // outline starting at 241. The inner outline lies inside the outer
                            // one, so any hole depends on the path's fill type.
                            moveToRelative(380.59f, 205.04f)
                            lineToRelative(30.082f, -1.907f)
                            lineToRelative(0.16f, -0.012f)
                            curveToRelative(21.438f, -1.809f, 40.68f, -13.039f, 52.797f, -30.82f)
                            lineToRelative(23.781f, -34.89f)
                            curveToRelative(20.7f, -30.376f, 28.719f, -67.063f, 22.574f, -103.302f)
                            arcToRelative(31.88f, 31.88f, false, false, -10.246f, -18.46f)
                            arcToRelative(31.872f, 31.872f, false, false, -19.558f, -7.962f)
                            curveToRelative(-36.727f, -1.757f, -72.176f, 10.606f, -99.848f, 34.797f)
                            lineToRelative(-31.789f, 27.793f)
                            curveToRelative(-16.2f, 14.16f, -25.043f, 34.61f, -24.27f, 56.114f)
                            curveToRelative(0.004f, 0.05f, 0.004f, 0.105f, 0.008f, 0.16f)
                            lineToRelative(1.715f, 30.09f)
                            curveToRelative(0.668f, 11.73f, -3.633f, 23.304f, -11.777f, 31.734f)
                            // The long straight edges toward (65.867, 443.508) and, at 238, to
                            // (350.48, 220.555) run diagonally. They form the two sides of the
                            // narrow part of this outline.
                            lineTo(65.867f, 443.508f)
                            curveToRelative(-6.648f, 6.933f, -10.082f, 16.445f, -9.664f, 26.785f)
                            curveToRelative(0.461f, 11.383f, 5.684f, 22.562f, 13.973f, 29.91f)
                            curveToRelative(7.488f, 6.637f, 17.781f, 10.418f, 28.07f, 10.418f)
                            curveToRelative(1.102f, 0f, 2.203f, -0.043f, 3.3f, -0.133f)
                            curveToRelative(10.317f, -0.824f, 19.352f, -5.37f, 25.47f, -12.847f)
                            lineTo(350.48f, 220.555f)
                            curveToRelative(7.41f, -9.118f, 18.387f, -14.774f, 30.11f, -15.516f)
                            close()
                            // The inner outline follows the outer one at a smaller offset. For
                            // example, its arc at 254 has radius 16.47, compared with roughly
                            // 31.88 on the outer arc at 224.
                            moveTo(338.55f, 210.898f)
                            lineTo(115.106f, 487.961f)
                            curveToRelative(-3.414f, 4.172f, -8.664f, 6.742f, -14.78f, 7.23f)
                            curveToRelative(-7.278f, 0.582f, -14.74f, -1.84f, -19.966f, -6.472f)
                            curveToRelative(-5.226f, -4.637f, -8.523f, -11.754f, -8.816f, -19.047f)
                            curveToRelative(-0.25f, -6.129f, 1.668f, -11.649f, 5.363f, -15.5f)
                            lineToRelative(248.332f, -255.113f)
                            curveToRelative(11.133f, -11.52f, 16.992f, -27.297f, 16.086f, -43.29f)
                            lineToRelative(-1.715f, -30.011f)
                            curveToRelative(-0.582f, -16.832f, 6.352f, -32.836f, 19.036f, -43.926f)
                            lineToRelative(31.789f, -27.793f)
                            curveToRelative(24.671f, -21.566f, 56.289f, -32.578f, 89.015f, -31.023f)
                            curveToRelative(3.727f, 0.18f, 7.313f, 1.64f, 10.106f, 4.117f)
                            arcToRelative(16.47f, 16.47f, false, true, 5.297f, 9.539f)
                            curveToRelative(5.476f, 32.308f, -1.672f, 65.012f, -20.125f, 92.09f)
                            lineToRelative(-23.782f, 34.894f)
                            curveToRelative(-9.488f, 13.922f, -24.547f, 22.723f, -41.328f, 24.164f)
                            lineToRelative(-30f, 1.899f)
                            curveToRelative(-15.984f, 1.015f, -30.945f, 8.726f, -41.066f, 21.18f)
                            close()
                            moveTo(338.55f, 210.898f)
                        }.nodes,
                        0,
                        SolidColor(Color2(0xFF582AB4)),
                        0.0f,
                        0,
                        4.0f
                    )
                    // Second path, added after the first. It holds two closed outlines, one
                    // starting at 272 and one starting at 291.
                    ImageVectorBuilder.addPath(
                        this,
                        PathBuilder(4).apply {
                            // Outline in the lower right, running from (497.82, 441.57) down to
                            // (331.3, 289.902). The two small arcs of radius about 7.68 at 274-275
                            // and 282-283 round its inner ends.
                            moveTo(497.82f, 441.57f)
                            lineTo(331.3f, 289.902f)
                            arcToRelative(7.677f, 7.677f, false, false, -10.843f, 0.504f)
                            arcToRelative(7.68f, 7.68f, false, false, 0.508f, 10.844f)
                            lineTo(487.44f, 452.883f)
                            curveToRelative(3.961f, 3.66f, 6.207f, 9.054f, 6.329f, 15.187f)
                            curveToRelative(0.144f, 7.297f, -2.72f, 14.598f, -7.66f, 19.54f)
                            curveToRelative(-4.938f, 4.937f, -12.227f, 7.808f, -19.54f, 7.66f)
                            curveToRelative(-6.132f, -0.122f, -11.527f, -2.368f, -15.148f, -6.286f)
                            lineTo(303.039f, 326.078f)
                            arcToRelative(7.677f, 7.677f, false, false, -10.844f, -0.508f)
                            arcToRelative(7.677f, 7.677f, false, false, -0.504f, 10.844f)
                            lineTo(440.11f, 499.36f)
                            curveToRelative(6.524f, 7.055f, 15.813f, 11.055f, 26.16f, 11.258f)
                            curveToRelative(0.27f, 0.004f, 0.536f, 0.008f, 0.805f, 0.008f)
                            curveToRelative(11.121f, 0f, 22.242f, -4.512f, 29.887f, -12.16f)
                            curveToRelative(7.836f, -7.836f, 12.379f, -19.309f, 12.152f, -30.695f)
                            curveToRelative(-0.203f, -10.348f, -4.199f, -19.637f, -11.293f, -26.2f)
                            close()
                            // Outline in the upper left. The repeated pairs of short
                            // lineToRelative steps at 338-347 (±88.6) form parallel narrow slots
                            // separated by 5.742 and 3.9 unit gaps.
                            moveTo(92.61f, 203.586f)
                            arcToRelative(71.071f, 71.071f, false, false, 46.632f, 18.793f)
                            lineToRelative(30.14f, 0.094f)
                            curveToRelative(11.75f, 0.035f, 23.044f, 5.023f, 30.97f, 13.66f)
                            lineToRelative(13.277f, 14.574f)
                            arcToRelative(7.65f, 7.65f, false, false, 5.676f, 2.508f)
                            arcToRelative(7.64f, 7.64f, false, false, 5.164f, -2f)
                            arcToRelative(7.673f, 7.673f, false, false, 0.508f, -10.844f)
                            lineToRelative(-13.297f, -14.594f)
                            curveToRelative(-10.828f, -11.804f, -26.227f, -18.601f, -42.246f, -18.656f)
                            lineToRelative(-30.059f, -0.094f)
                            arcToRelative(55.766f, 55.766f, false, true, -36.02f, -14.41f)
                            lineTo(16.008f, 88.781f)
                            arcToRelative(2.64f, 2.64f, false, true, 0.156f, -3.582f)
                            curveToRelative(0.672f, -0.676f, 1.461f, -0.773f, 1.871f, -0.773f)
                            reflectiveCurveToRelative(1.2f, 0.097f, 1.875f, 0.773f)
                            lineToRelative(79.508f, 79.512f)
                            curveToRelative(7.86f, 7.86f, 20.648f, 7.86f, 28.508f, -0.004f)
                            lineToRelative(9.344f, -9.34f)
                            verticalLineToRelative(-0.004f)
                            lineToRelative(16.59f, -16.59f)
                            reflectiveCurveToRelative(0.003f, 0f, 0.003f, -0.003f)
                            lineToRelative(0.004f, -0.004f)
                            lineToRelative(9.34f, -9.34f)
                            curveToRelative(7.86f, -7.86f, 7.86f, -20.649f, 0f, -28.508f)
                            lineTo(83.699f, 21.41f)
                            arcToRelative(2.655f, 2.655f, false, true, 0f, -3.746f)
                            arcToRelative(2.64f, 2.64f, false, true, 3.582f, -0.156f)
                            lineToRelative(103.836f, 87.351f)
                            arcToRelative(55.74f, 55.74f, false, true, 14.414f, 36.016f)
                            lineToRelative(0.09f, 30.063f)
                            curveToRelative(0.055f, 16.015f, 6.856f, 31.414f, 18.676f, 42.265f)
                            lineToRelative(14.226f, 12.957f)
                            arcToRelative(7.676f, 7.676f, false, false, 10.844f, -0.504f)
                            arcToRelative(7.68f, 7.68f, false, false, -0.508f, -10.844f)
                            lineToRelative(-14.203f, -12.937f)
                            curveToRelative(-8.66f, -7.945f, -13.644f, -19.242f, -13.683f, -30.988f)
                            lineToRelative(-0.094f, -30.14f)
                            curveToRelative(0f, -0.056f, 0f, -0.11f, -0.004f, -0.165f)
                            arcToRelative(71.071f, 71.071f, false, false, -18.79f, -46.473f)
                            arcToRelative(7.67f, 7.67f, false, false, -0.702f, -0.675f)
                            lineTo(97.16f, 5.762f)
                            curveToRelative(-7.203f, -6.063f, -17.656f, -5.61f, -24.312f, 1.047f)
                            curveToRelative(-7.02f, 7.02f, -7.02f, 18.437f, 0f, 25.453f)
                            lineToRelative(79.507f, 79.511f)
                            arcToRelative(4.814f, 4.814f, false, true, 0f, 6.801f)
                            lineToRelative(-3.917f, 3.914f)
                            lineToRelative(-88.614f, -88.61f)
                            curveToRelative(-2.996f, -3f, -7.855f, -3f, -10.851f, 0f)
                            arcToRelative(7.674f, 7.674f, false, false, 0f, 10.852f)
                            lineToRelative(88.613f, 88.614f)
                            lineToRelative(-5.742f, 5.738f)
                            lineToRelative(-88.614f, -88.61f)
                            arcToRelative(7.674f, 7.674f, false, false, -10.851f, 0f)
                            curveToRelative(-3f, 2.997f, -3f, 7.856f, 0f, 10.852f)
                            lineToRelative(88.61f, 88.614f)
                            lineToRelative(-3.915f, 3.917f)
                            arcToRelative(4.814f, 4.814f, false, true, -6.8f, 0f)
                            lineTo(30.761f, 74.348f)
                            curveToRelative(-3.399f, -3.399f, -7.918f, -5.274f, -12.727f, -5.274f)
                            reflectiveCurveTo(8.707f, 70.95f, 5.31f, 74.348f)
                            curveToRelative(-6.657f, 6.656f, -7.106f, 17.109f, -1.047f, 24.316f)
                            lineToRelative(87.675f, 104.219f)
                            curveToRelative(0.208f, 0.25f, 0.434f, 0.484f, 0.672f, 0.703f)
                            close()
                            moveTo(92.61f, 203.586f)
                        }.nodes,
                        0,
                        SolidColor(Color2(0xFF582AB4)),
                        0.0f,
                        0,
                        4.0f
                    )
                }.build().also { FoodDrinkIcons.cachedIcon = it }
            }
            "Elektronica" -> return ElektronicaIcons.getElektronicaIcon()
            "Mode" -> return ModeIcons.getModeIcon()
            "Slijterij" -> return ShopIcons.buildIcon()
            "Speelgoed" -> return getSpeelgoedIcon()
            "Sport & Vrije Tijd" -> return AppContext.Sport
            "Supermarkt" -> return VectorIcons.marketplaceIcon
            "Tuin & Dier" -> return Tuin_en_dier
            "Vakantie" -> return AppContext.getVakantieIcon()
            "Warenhuis" -> return WarehouseIcon
            "Wonen" -> return HomeIcons.getWonenIcon()
            else -> {
                // default: no icon mapped, log and return fallback
                val overigIcon = CursorHelper.getOverigIcon()
                // Logs on every call with an unmatched name, because nothing is cached for the
                // fallback. Repeated lookups of the same unknown name therefore produce one log
                // line each. The name is wrapped in double quotes, so an empty or whitespace-only
                // name still shows up in the log.
                Logger2.instance.log("category not found: \"" + name + "\"")
                // The fallback is fetched before logging. If getOverigIcon throws, nothing is
                // logged.
                return overigIcon
            }
        }
    }
    


    /**
     * Passes only when 0 <= index < size. For index 3 and size 3, the first test fails and index
     * is not negative, so the "must be less than size" message is built.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) return
        val message = if (index < 0) {
            // A negative index takes this branch before size is looked at. With index -1 and size
            // -5, the result is an IndexOutOfBoundsException about the index, not an error about
            // the size.
            FeedbackComposables.lenientFormat("%s (%s) must not be negative", "index", index)
        } else {
            // Reached only when index >= 0 and the range test failed. A negative size (for example
            // index 0, size -1) makes require throw IllegalArgumentException here, so no
            // IndexOutOfBoundsException is thrown.
            require(size >= 0) { ArgumentHelpers.appendIntToString(size, "negative size: ") }
            FeedbackComposables.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        }
        // Only reached with a message from one of the two branches. Valid indexes returned at the
        // first check.
        throw IndexOutOfBoundsException(message)
    }

    /**
     * Passes only when 0 <= start <= end <= size. Equal start and end form an empty range and
     * pass, for example start 2, end 2, size 5.
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            // The message is chosen in priority order: a bad start first, then a bad end, and only
            // then the ordering error. For start 2, end 1, size 5, both indexes are in range, so
            // the ordering message is used. For start 6, end 7, size 5, start > size picks the
            // start-index message.
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size) badPositionIndex(start, size, "start index")
                else if (end < 0 || end > size) badPositionIndex(end, size, "end index")
                else FeedbackComposables.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
            )
        }
    }

    /**
     * The message comes first and is a plain String. Callers build it even when the expression is
     * true, so an expensive message is paid for on every call.
     */
    @JvmStatic
    fun checkState(message: String, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }

    /**
     * Returns a message, not an exception, except for a negative size, which throws from inside
     * this call. A negative index is tested first, so (-1, -5) returns the negative-index message
     * without checking size.
     */
    @JvmStatic
    fun badPositionIndex(index: Int, size: Int, desc: String): String = when {
        index < 0 -> FeedbackComposables.lenientFormat("%s (%s) must not be negative", desc, index)
        // When called from checkPositionIndexes with a negative size, this
        // IllegalArgumentException escapes before the IndexOutOfBoundsException is built. For
        // example start 0, end 0, size -1 fails end > size and reaches here through the start
        // test.
        size      < 0 -> throw IllegalArgumentException(ArgumentHelpers.appendIntToString(size, "negative size: "))
        else         -> FeedbackComposables.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}
