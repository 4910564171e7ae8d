/*
 * Flattens one folder version item from the screen response into the values its grid cell needs,
 * and supplies the view type, stable id and sameness check that the adapter uses to tell items
 * apart.
 */
package nl.galrelor.screenadapter;

import androidx.annotation.NonNull;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.helper.StringUtil;

public class LegacyFolderVersionModel extends ScreenAdapter.BaseModel
{
    public final int folderVersionId;

    public final String folderEditionId;

    public final String source;

    public final String retailerId;

    public final int backgroundColor;

    public final String coverImageUrl;

    public final boolean isFavorite;

    public LegacyFolderVersionModel(ConsumerApiClient.ScreenResponse.Screen.Section.Item folderVersion)
    {
        folderVersionId = folderVersion.folderVersionId;
        folderEditionId = folderVersion.folderEditionId;
        source = folderVersion.source;

        retailerId = folderVersion.retailerId;

        // Without assets or a cover image the colour falls back to opaque white, the same value
        // that convertColor is given as its default.
        backgroundColor = (folderVersion.assets != null && folderVersion.assets.coverImage != null) ? StringUtil.convertColor(folderVersion.assets.coverImage.border_color, 0xffffffff) : 0xffffffff;

        coverImageUrl = (folderVersion.assets != null && folderVersion.assets.coverImage != null) ? folderVersion.assets.coverImage.imageUrl : null;

        // Read once, at construction, so a later change to the favourites only shows up in a new
        // model.
        isFavorite = DataManager.favoriteRetailerIds.contains(retailerId);
    }

    @Override
    public int getItemViewType()
    {
        return -120;
    }

    @Override
    public long getItemId()
    {
        // The hash of source plus edition id fills the upper 32 bits and the version id is added
        // below it, so versions of one edition differ in the lower bits.
        return (((long) (source + folderEditionId).hashCode()) << 32) + folderVersionId;
    }

    @Override
    public boolean areItemsTheSame(@NonNull ScreenAdapter.BaseModel model)
    {
        // Including isFavorite makes a change in favourite state count as a different item.
        return model instanceof LegacyFolderVersionModel && folderVersionId == ((LegacyFolderVersionModel) model).folderVersionId && source.equals(((LegacyFolderVersionModel) model).source) && isFavorite == ((LegacyFolderVersionModel) model).isFavorite;
    }
}
