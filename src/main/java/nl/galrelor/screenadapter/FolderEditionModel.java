/*
 * Turns one screen-section item into a folder-edition grid row. It resolves the cover's border
 * colour, the cover URL and a favourite flag when constructed. The adapter matches rows by edition
 * id, source and favourite state, and keys them with a 64-bit id built from the source and
 * edition-id hashes. The position argument is accepted but not stored.
 */
package nl.galrelor.screenadapter;

import android.graphics.Color;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.helper.StringUtil;

public class FolderEditionModel extends ScreenAdapter.BaseModel {
    public final String folderEditionId;
    public final String source;
    public final String retailerId;
    public final int backgroundColor;
    public final String coverImageUrl;
    public final boolean isFavorite;

    public FolderEditionModel(ConsumerApiClient.ScreenResponse.Screen.Section.Item item, int position) {
        this.folderEditionId = item.folderEditionId;
        this.source = item.source;
        this.retailerId = item.retailerId;

        if (item.assets != null && item.assets.coverImage != null) {
            // If the border colour cannot be converted, white is used, the same as when there is
            // no cover image at all.
            this.backgroundColor = StringUtil.convertColor(item.assets.coverImage.border_color, Color.WHITE);
        } else {
            this.backgroundColor = Color.WHITE;
        }

        if (item.assets != null && item.assets.coverImage != null) {
            this.coverImageUrl = item.assets.coverImage.imageUrl;
        } else {
            this.coverImageUrl = null;
        }

        // The favourite flag is a snapshot of DataManager.favoriteRetailerIds at construction. A
        // later change shows up only when the models are rebuilt.
        this.isFavorite = DataManager.favoriteRetailerIds.contains(retailerId);
    }

    @Override
    public boolean areItemsTheSame(ScreenAdapter.BaseModel model) {
        if (model instanceof FolderEditionModel) {
            FolderEditionModel otherModel = (FolderEditionModel) model;
            // isFavorite is part of identity, so toggling a favourite makes the old and new rows
            // different items rather than the same item with new content.
            return this.folderEditionId.equals(otherModel.folderEditionId)
                    && this.source.equals(otherModel.source)
                    && this.isFavorite == otherModel.isFavorite;
        }
        return false;
    }

    @Override
    public long getItemId() {
        // The source hash goes into the upper 32 bits. Assigning the int to a long sign-extends it
        // before the shift.
        long sourceHashCode = this.source.hashCode();

        sourceHashCode = sourceHashCode << 32;

        // The mask keeps a negative edition-id hash from borrowing from the upper half. With a
        // source hash of 1 and an edition hash of -1, the id is 0x1FFFFFFFF; without the mask it
        // would be 0xFFFFFFFF.
        return sourceHashCode + (this.folderEditionId.hashCode() & 0xFFFFFFFFL);
    }

    @Override
    public int getItemViewType() {
        // A fixed view type that differs from the other shown row models.
        return -13;
    }
}
