/*
 * Converts an API folder banner into an immutable value, clamping its index and turning its color
 * text into a color int.
 */
package nl.galrelor.library;

import android.graphics.Color;

import nl.galrelor.api.ApiClient;

public class FolderBanner {
    public final String id;
    public final String image;
    public final String deeplink;
    public final int index;
    public final String label;
    public final int backgroundColor;

    public FolderBanner(ApiClient.AllResponse.FolderBanner folderBanner) {
        this.id = folderBanner.id;
        this.image = folderBanner.image;
        this.deeplink = folderBanner.deeplink;
        // Negative indexes become 0; for example, -3 gives 0.
        this.index = Math.max(0, folderBanner.index);
        this.label = folderBanner.label;
        // White is kept when the color string is missing or unparseable, because any exception
        // from parseColor is swallowed.
        int bg = Color.WHITE;
        try {
            bg = Color.parseColor(folderBanner.background_color);
        } catch (Exception e) {
            //  ignore
        }
        this.backgroundColor = bg;
    }
}
