/*
 * Turns one screen-section item into a legacy folder-edition row. It keeps the edition id, source,
 * retailer id, cover URL and a favourite snapshot. The adapter matches rows by edition id, source
 * and favourite state, and keys them by packing the source hash into the upper 32 bits and the
 * edition-id hash into the lower 32 bits.
 */
package nl.galrelor.screenadapter;

import android.graphics.Color;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.helper.StringUtil;

public class LegacyFolderEditionModel extends ScreenAdapter.BaseModel {
    public final String folderEditionId;
    public final String source;
    public final String retailerId;
    public final String coverImageUrl;
    public final boolean isFavorite;

    public LegacyFolderEditionModel(ConsumerApiClient.ScreenResponse.Screen.Section.Item item) {
        this.folderEditionId = item.folderEditionId;
        this.source = item.source;
        this.retailerId = item.retailerId;

        if (item.assets != null && item.assets.coverImage != null) {
            StringUtil.convertColor(item.assets.coverImage.border_color, Color.WHITE);
        }

        if (item.assets != null && item.assets.coverImage != null) {
            // A missing assets or coverImage block leaves the cover URL null.
            this.coverImageUrl = item.assets.coverImage.imageUrl;
        } else {
            this.coverImageUrl = null;
        }

        // The favourite flag is a snapshot of DataManager.favoriteRetailerIds taken when the model
        // is built.
        this.isFavorite = DataManager.favoriteRetailerIds.contains(retailerId);
    }

    @Override
    public boolean areItemsTheSame(ScreenAdapter.BaseModel model) {
        if (model instanceof LegacyFolderEditionModel) {
            LegacyFolderEditionModel otherModel = (LegacyFolderEditionModel) model;
            // Including isFavorite means a favourite toggle produces a different item rather than
            // a changed one.
            return this.folderEditionId.equals(otherModel.folderEditionId)
                    && this.source.equals(otherModel.source)
                    && this.isFavorite == otherModel.isFavorite;
        }
        return false;
    }

    @Override
    public long getItemId() {
        long sourceHashCode = this.source.hashCode();

        sourceHashCode = sourceHashCode << 32;

        // The mask keeps the edition hash in the low 32 bits; a source hash of 1 and an edition
        // hash of -1 give 0x1FFFFFFFF.
        return sourceHashCode + (this.folderEditionId.hashCode() & 0xFFFFFFFFL);
    }

    @Override
    public int getItemViewType() {
        // A distinct view type, so these rows are never bound with the edition holder that uses
        // -13.
        return -130;
    }
}
