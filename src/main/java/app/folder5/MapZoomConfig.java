/*
 * Static map defaults: a starting center at latitude 52.1326, longitude 5.2913, and two maps keyed
 * by the same five distances in meters, from 500 to 20000. One map gives a zoom level and the
 * other a display label.
 */
package app.folder5;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class MapZoomConfig {
    public static final double latitude;
    public static final double longitude;
    public static final Object zoomLevels;
    public static final java.util.Map<Integer, String> distanceLabels;

    static {
        latitude = 52.1326;
        longitude = 5.2913;
        // Neighbouring distances share a zoom: 2000 and 5000 both give 12, and 10000 and 20000
        // both give 10. Lookups need an exact key, so 3000 finds nothing. The field is typed
        // Object, so it must be cast before use.
        zoomLevels = MapsKt.mapOf(new Pair[]{
                new Pair<>(500, Float.valueOf(14.0f)),
                new Pair<>(2000, Float.valueOf(12.0f)),
                new Pair<>(5000, Float.valueOf(12.0f)),
                new Pair<>(10000, Float.valueOf(10.0f)),
                new Pair<>(20000, Float.valueOf(10.0f))
        });
        distanceLabels = MapsKt.mapOf(new Pair[]{
                new Pair<>(500, "500m"),
                new Pair<>(2000, "2km"),
                new Pair<>(5000, "5km"),
                new Pair<>(10000, "10km"),
                new Pair<>(20000, "20km")
        });
    }
}
