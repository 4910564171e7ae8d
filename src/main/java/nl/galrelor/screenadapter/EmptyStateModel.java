/*
 * Builds the empty-state row for a screen section by copying one of the section's empty-state
 * variants into final fields. The constructor picks the variant once. The adapter then uses
 * areItemsTheSame, getItemId and getItemViewType to match and key this row against rows from the
 * next screen response. Every field is set in every branch, so an unmatched section yields a model
 * whose texts are all null rather than a missing model.
 */
package nl.galrelor.screenadapter;

import nl.galrelor.App;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.helper.StringUtil;

public class EmptyStateModel extends ScreenAdapter.BaseModel {
    public final String sectionId;
    public final String emptyStateTitle;
    public final String emptyStateText;
    public final String emptyStateButtonLabel;
    public final String emptyStateButtonLink;
    public final String emptyStateImageUrl;

    public EmptyStateModel(ConsumerApiClient.ScreenResponse.Screen.Section section) {
        sectionId = section.id;

        // The region-set variant wins only when it exists and a location is stored in preferences;
        // otherwise the default variant is used. section.emptyStates itself is dereferenced here,
        // so it must be non-null.
        if (section.emptyStates.regionSetEmptyState != null && App.preferences.hasLocation()) {
            // Use regionset empty state
            ConsumerApiClient.ScreenResponse.Screen.Section.EmptyStates.EmptyState regionSetEmptyState = section.emptyStates.regionSetEmptyState;
            this.emptyStateTitle = regionSetEmptyState.title;
            this.emptyStateText = regionSetEmptyState.text;
            this.emptyStateButtonLabel = regionSetEmptyState.buttonLabel;
            this.emptyStateButtonLink = regionSetEmptyState.buttonLink;
            this.emptyStateImageUrl = regionSetEmptyState.imageUrl;
        } else if (section.emptyStates.defaultEmptyState != null) {
            // Use default empty state
            ConsumerApiClient.ScreenResponse.Screen.Section.EmptyStates.EmptyState defaultEmptyState = section.emptyStates.defaultEmptyState;
            this.emptyStateTitle = defaultEmptyState.title;
            this.emptyStateText = defaultEmptyState.text;
            this.emptyStateButtonLabel = defaultEmptyState.buttonLabel;
            this.emptyStateButtonLink = defaultEmptyState.buttonLink;
            this.emptyStateImageUrl = defaultEmptyState.imageUrl;
        } else {
            // With neither variant present, all display fields are null, and the row renders with
            // empty texts and no button label.
            this.emptyStateTitle = null;
            this.emptyStateText = null;
            this.emptyStateButtonLabel = null;
            this.emptyStateButtonLink = null;
            this.emptyStateImageUrl = null;
        }
    }

    /**
     * Two empty-state rows count as the same item when title and text match; the section id,
     * button and image are not compared.
     */
    @Override
    public boolean areItemsTheSame(ScreenAdapter.BaseModel model) {
        if (model instanceof EmptyStateModel) {
            EmptyStateModel otherModel = (EmptyStateModel) model;
            return StringUtil.compare(this.emptyStateTitle, otherModel.emptyStateTitle)
                    && StringUtil.compare(this.emptyStateText, otherModel.emptyStateText);
        }
        return false;
    }

    @Override
    public long getItemId() {
        // The int result is widened to long by the return, so the id only ever spans the int
        // range.
        int sectionIdHashCode = this.sectionId.hashCode();

        // Shifting by 8 overflows silently. For example, a section-id hash of 1 becomes 256, and
        // the high 8 bits of larger hashes are lost.
        sectionIdHashCode = sectionIdHashCode << 8;
        // Null fields join as the text "null". The image URL is left out, so two states that
        // differ only by image share an id.
        String emptyStateJoined = emptyStateTitle + emptyStateText + emptyStateButtonLabel + emptyStateButtonLink;
        int emptyStateHashCode = emptyStateJoined.hashCode();

        // Int addition wraps on overflow. With a shifted hash of 256 and a joined hash of 10, the
        // id is 266.
        return sectionIdHashCode + emptyStateHashCode;
    }

    @Override
    public int getItemViewType() {
        // A fixed negative view type that differs from the other shown row models (-13, -12,
        // -130).
        return -19;
    }
}
