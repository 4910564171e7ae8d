/*
 * Row model for a section title, built from a section and compared by id and title when diffing.
 */
package nl.galrelor.screenadapter;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.helper.StringUtil;

public class SectionHeaderModel extends ScreenAdapter.BaseModel {

  public final String title;
  public final String id;

  public SectionHeaderModel(ConsumerApiClient.ScreenResponse.Screen.Section section) {

    // The header's title wins whenever a header object exists, even if that title is null.
    title = section.sectionHeader != null ? section.sectionHeader.title : section.title;
    id = section.id;
  }

  @Override
  public boolean areItemsTheSame(ScreenAdapter.BaseModel baseModel) {
    if (baseModel instanceof SectionHeaderModel) {
      SectionHeaderModel other = (SectionHeaderModel) baseModel;
      return StringUtil.compare(id, other.id)
          && StringUtil.compare(title, other.title);
    }
    return false;
  }

  @Override
  public long getItemId() {
    // id hash in the upper 32 bits, title hash added below
    long result = (long) id.hashCode() << 32;
    // Both id and title must be non-null. The int title hash is sign-extended, so an id hash of 1
    // with a title hash of -1 gives 4294967295.
    return title.hashCode() + result;
  }

  @Override
  public int getItemViewType() {
    return -15;
  }

}
