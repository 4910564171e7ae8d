/*
 * Holds a lazily built vector icon of four rounded horizontal bars, three full-width and a shorter
 * last one, and a response reader that reports failures as a value rather than throwing.
 * parseResponse hands the reader to hk.i_2.d and insists that nothing follows the parsed value. It
 * turns every failure into an eg.e_2 that carries the error, so callers get a result object either
 * way. The reader is closed on every path.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import java.util.UUID
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.exception.DefaultApolloException

/**
 * Cache for textJustifyLeft; it stays null until the first read builds the icon.
 */
private var imageVector: ImageVector? = null

val textJustifyLeft: ImageVector
    get() {
        var value = imageVector
        if (value != null) return value

        // The 16 by 14 viewport matches the default dp size, so path coordinates map one to one
        // onto dp.
        value = ImageVector.Builder(
            name = "Textjustifyleft",
            defaultWidth = 16.dp,
            defaultHeight = 14.dp,
            viewportWidth = 16f,
            viewportHeight = 14f
        ).apply {
            // Both nested groups use unit scale, so they leave the path unchanged.
            group(scaleX = 1f, scaleY = 1f) {
                group(scaleX = 1f, scaleY = 1f) {
                    path(
                        fill = SolidColor(Color(0xFFFFFFFF)),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 1f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 1f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        // Each bar is a straight top and bottom edge joined by curves at x 0 and x
                        // 16, about 1.22 units tall. The bars start at y 0, 4.24, 8.49 and 12.72.
                        moveTo(0.595535f, 1.22267f)
                        horizontalLineTo(15.3886f)
                        curveTo(15.7221f, 1.2227f, 16f, 0.9555f, 16f, 0.6073f)
                        curveTo(16f, 0.2672f, 15.7221f, 0f, 15.3886f, 0f)
                        horizontalLineTo(0.595535f)
                        curveTo(0.262f, 0f, 0f, 0.2672f, 0f, 0.6073f)
                        curveTo(0f, 0.9555f, 0.262f, 1.2227f, 0.5955f, 1.2227f)
                        close()
                        moveTo(0.595535f, 5.46558f)
                        horizontalLineTo(15.3886f)
                        curveTo(15.7221f, 5.4656f, 16f, 5.1984f, 16f, 4.8502f)
                        curveTo(16f, 4.5101f, 15.7221f, 4.2429f, 15.3886f, 4.2429f)
                        horizontalLineTo(0.595535f)
                        curveTo(0.262f, 4.2429f, 0f, 4.5101f, 0f, 4.8502f)
                        curveTo(0f, 5.1984f, 0.262f, 5.4656f, 0.5955f, 5.4656f)
                        close()
                        moveTo(0.595535f, 9.7085f)
                        horizontalLineTo(15.3886f)
                        curveTo(15.7221f, 9.7085f, 16f, 9.4332f, 16f, 9.0931f)
                        curveTo(16f, 8.753f, 15.7221f, 8.4858f, 15.3886f, 8.4858f)
                        horizontalLineTo(0.595535f)
                        curveTo(0.262f, 8.4858f, 0f, 8.753f, 0f, 9.0931f)
                        curveTo(0f, 9.4332f, 0.262f, 9.7085f, 0.5955f, 9.7085f)
                        close()
                        moveTo(0.595535f, 13.9433f)
                        // The last bar stops near x 9.7 instead of 16, which gives the ragged
                        // right edge.
                        horizontalLineTo(9.09179f)
                        curveTo(9.4253f, 13.9433f, 9.6953f, 13.6761f, 9.6953f, 13.336f)
                        curveTo(9.6953f, 12.9959f, 9.4253f, 12.7206f, 9.0918f, 12.7206f)
                        horizontalLineTo(0.595535f)
                        curveTo(0.262f, 12.7206f, 0f, 12.9959f, 0f, 13.336f)
                        curveTo(0f, 13.6761f, 0.262f, 13.9433f, 0.5955f, 13.9433f)
                        close()
                    }
                }
            }
        }.build()

        // Storing the result makes later reads return this same instance without rebuilding it.
        imageVector = value
        return value
    }

fun parseResponse(
    jsonReader: JsonReader,
    operation: eg.h0_2<*>,
    operationId: UUID?,
    customScalarAdapters: CustomScalarAdapters,
    operationExecutionStrategy: Set<*>?,
): eg.e_2<*> =
    jsonReader.use {
        // If hk.i_2.d returns but tokens remain, the DefaultApolloException thrown here lands in
        // the catch below like any other failure.
        try {
            hk.i_2.d(jsonReader, operation, operationId, customScalarAdapters, operationExecutionStrategy).also {
                // The whole document must have been consumed.
                if (jsonReader.peek() != ig.f_2.END_DOCUMENT) {
                    throw DefaultApolloException("Expected END_DOCUMENT but was ${jsonReader.peek()}")
                }
            }
        } catch (e: Throwable) {
            // Builds the failure result. It uses the given operationId or, when that is null, a
            // fresh random UUID, followed by two nulls. The caught exception is kept as is when it
            // is an mg.a_2; otherwise it is wrapped in mg.c_2 with the cause attached. An empty
            // map and the flag true come last.
            eg.e_2(
                operationId ?: UUID.randomUUID(),
                operation,
                null,
                null,
                (e as? mg.a_2)
                    ?: mg.c_2("Error while reading JSON response", e),
                emptyMap(),
                eg.u_2.a,
                true
            )
        }
    }
