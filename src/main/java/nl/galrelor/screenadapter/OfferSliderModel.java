/*
 * Wraps one screen section of offers as a single adapter entry. When created, it copies the
 * section's items into its own list, which the slider then reads.
 */
package nl.galrelor.screenadapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.helper.StringUtil;

public class OfferSliderModel extends ScreenAdapter.BaseModel
{
    @NonNull
    public final ConsumerApiClient.ScreenResponse.Screen.Section section;

    @NonNull
    public final List<ConsumerApiClient.ScreenResponse.Screen.Section.Item> items = new ArrayList<>();

    public OfferSliderModel(@NonNull ConsumerApiClient.ScreenResponse.Screen.Section section)
    {
        this.section = section;
        this.items.addAll(section.items);
    }

    @Override
    public int getItemViewType()
    {
        return -20;
    }

    @Override
    public long getItemId()
    {
        // The section id hash fills the upper 32 bits and the title hash is added below it, so a
        // renamed section gets a new id.
        return (((long) section.id.hashCode()) << 32) + section.title.hashCode();
    }

    @Override
    public boolean areItemsTheSame(@NonNull ScreenAdapter.BaseModel model)
    {
        // Two sliders match only when their ids compare equal, both have the same number of items,
        // that number is at least one, and the first offer ids are equal. An empty section never
        // matches, not even itself.
        return model instanceof OfferSliderModel && StringUtil.compare(section.id, ((OfferSliderModel) model).section.id) && section.items.size() == ((OfferSliderModel) model).section.items.size() && section.items.size() > 0 && section.items.get(0).v3OfferId.equals( ((OfferSliderModel) model).section.items.get(0).v3OfferId);
    }
}
