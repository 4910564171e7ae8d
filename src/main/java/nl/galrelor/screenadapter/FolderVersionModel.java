/*
 * Turns one screen-section item into a folder-version grid row. It mirrors the edition model but
 * keeps the numeric version id and the list position. The adapter uses the version id, source and
 * favourite state to match rows, and builds the 64-bit id from the source plus edition hash and
 * the version id. The favourite flag and colour are resolved once at construction.
 */
package nl.galrelor.screenadapter;

import android.graphics.Color;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.helper.StringUtil;

public class FolderVersionModel extends ScreenAdapter.BaseModel {
    public final int folderVersionId;
    public final String folderEditionId;
    public final String source;
    public final String retailerId;
    public final int backgroundColor;
    public final String coverImageUrl;
    public final int position;
    public final boolean isFavorite;

    public FolderVersionModel(ConsumerApiClient.ScreenResponse.Screen.Section.Item item, int position) {
        this.folderVersionId = item.folderVersionId;
        this.folderEditionId = item.folderEditionId;
        this.source = item.source;
        this.retailerId = item.retailerId;

        // A missing cover or an unconvertible border colour falls back to white.
        if (item.assets != null && item.assets.coverImage != null) {
            this.backgroundColor = StringUtil.convertColor(item.assets.coverImage.border_color, Color.WHITE);
        } else {
            this.backgroundColor = Color.WHITE;
        }

        if (item.assets != null && item.assets.coverImage != null) {
            this.coverImageUrl = item.assets.coverImage.imageUrl;
        } else {
            this.coverImageUrl = null;
        }

        this.position = position;
        // The favourite state is taken from DataManager.favoriteRetailerIds at construction and is
        // not updated afterwards.
        this.isFavorite = DataManager.favoriteRetailerIds.contains(retailerId);
    }

    @Override
    public boolean areItemsTheSame(ScreenAdapter.BaseModel model) {
        if (model instanceof FolderVersionModel) {
            FolderVersionModel otherModel = (FolderVersionModel) model;
            // The version id, not the edition id, identifies the row, so two versions of one
            // edition are different items.
            return this.folderVersionId == otherModel.folderVersionId
                    && this.source.equals(otherModel.source)
                    && this.isFavorite == otherModel.isFavorite;
        }
        return false;
    }

    @Override
    public long getItemId() {
        // Source and edition id are concatenated before hashing, and the result is placed in the
        // upper 32 bits.
        long sourceHashCode = (source + folderEditionId).hashCode();

        sourceHashCode = sourceHashCode << 32;
        // The version id is added unmasked. A source-plus-edition hash of 2 and a version id of 5
        // give 0x200000005, while a negative version id would borrow from the upper half.
        return sourceHashCode + this.folderVersionId;
    }

    @Override
    public int getItemViewType() {
        // A fixed view type that differs from the other shown row models.
        return -12;
    }
}
