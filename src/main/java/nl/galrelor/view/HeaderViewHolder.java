/*
 * Holds a single section header row whose inflated layout root is itself the TextView.
 */
package nl.galrelor.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nl.galrelor.reclamefolderandroid.R;

/**
 * <p>
 * ViewHolder (View cache) class.
 * </p>
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder
{
  public TextView textView;

  public HeaderViewHolder(ViewGroup parent)
  {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_section_textview, parent, false));
    // The root of list_section_textview must be a TextView, otherwise this cast throws
    // ClassCastException.
    textView = (TextView) itemView;
  }
}
