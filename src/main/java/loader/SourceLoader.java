/*
 * Turns one source object into an ImageUri, with the branch chosen by kind; the object must have
 * the type that kind expects, or the cast throws. The context from the second argument is used
 * only for resource ids.
 */
package loader;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import filesystem.PathCompanion;

import image.ImageUri;
import image.ImageUtils;

import java.io.File;

import options.ListHelper;

public final class SourceLoader {
    // Selects the source type: 0 Uri, 1 File, 2 path, 3 resource id, else String
    public final int kind;

    public SourceLoader(int i) {
        this.kind = i;
    }

    public final ImageUri map(Object obj, ListHelper easListData) {
        switch (this.kind) {
            case 0:
                return ImageUtils.parseUri(((Uri) obj).toString());
            case 1:
                return ImageUtils.createFileUri(((File) obj).getPath());
            case 2:
                return ImageUtils.createFileUri(((PathCompanion) obj).delegate.asString());
            case 3:
                int intValue = ((Number) obj).intValue();
                Context imageContext = easListData.context;
                try {
                    if (imageContext.getResources().getResourceEntryName(intValue) != null) {
                        return ImageUtils.parseUri("android.resource://" + imageContext.getPackageName() + "/" + intValue);
                    }
                    return null;
                } catch (Resources.NotFoundException e) {
                    return null;
                }
            default:
                return ImageUtils.parseUri((String) obj);
        }
    }
}
