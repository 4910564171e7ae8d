/*
 * Row model that carries only a section id, for that section's show-more button.
 */
package nl.galrelor.screenadapter;

public class ShowMoreButtonModel extends ScreenAdapter.BaseModel {

  public final String sectionId;

  public ShowMoreButtonModel(String sectionId) {
    this.sectionId = sectionId;
  }

  @Override
  public int getItemViewType() {
    return -17;
  }

}
