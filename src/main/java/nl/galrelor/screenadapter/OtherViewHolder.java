/*
 * Shows a string item as plain text in a TextView created in code, with no inflated layout and no
 * click handling.
 */
package nl.galrelor.screenadapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class OtherViewHolder extends ScreenAdapter.BaseViewHolder
{
    @NonNull
    public TextView textView;

    public OtherViewHolder(@NonNull ViewGroup root)
    {
        super(new TextView(root.getContext()));

        textView = (TextView) itemView;
    }

    @Override
    public void bind(Object item, @NonNull ScreenAdapter.OnItemClickListener listener)
    {
        // The item must be a String; any other type throws ClassCastException here.
        @NonNull String textLine = (String) item;

        textView.setText(textLine);
    }
}
