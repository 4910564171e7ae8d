/*
 * Inflates the button row and forwards taps to the listener with the section id of the bound
 * model.
 */
package nl.galrelor.screenadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.galrelor.reclamefolderandroid.R;

public class ShowMoreButtonViewHolder extends ScreenAdapter.BaseViewHolder<ShowMoreButtonModel> {

  public View button;

  public ShowMoreButtonViewHolder(ViewGroup parent) {
    super(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list_button_test, parent,
            false
        ));
    button = itemView.findViewById(R.id.button);
  }

  @Override
  public void bind(
      ShowMoreButtonModel showMoreButtonModel,
      ScreenAdapter.OnItemClickListener onItemClickListener
  ) {

    // Rebinding replaces the previous listener, so a recycled button reports the section it
    // currently belongs to.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onItemClickListener.onShowMoreButtonClick(showMoreButtonModel.sectionId);
      }
    });

  }

}
