/*
 * Shows a section title with a fixed action label and reports taps on that label to the listener,
 * together with the bound model.
 */
package nl.galrelor.screenadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.galrelor.reclamefolderandroid.R;

public class SectionHeaderViewHolder extends ScreenAdapter.BaseViewHolder<SectionHeaderModel> {

  public TextView titleTextView;
  public TextView actionTextView;

  public SectionHeaderViewHolder(ViewGroup parent) {
    super(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list_header_test,
            parent,
            false
        ));
    titleTextView = itemView.findViewById(R.id.titleTextView);
    actionTextView = itemView.findViewById(R.id.actionTextView);
  }

  @Override
  public void bind(
      SectionHeaderModel sectionHeaderModel,
      ScreenAdapter.OnItemClickListener onItemClickListener
  ) {
    titleTextView.setText(sectionHeaderModel.title);
    actionTextView.setText("Bekijk meer");
    // A fresh listener is set on every bind and replaces the last one, so a recycled holder
    // reports the model it now shows.
    actionTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onItemClickListener.onSectionHeaderActionClick(sectionHeaderModel);
      }
    });
  }
}
