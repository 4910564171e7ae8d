/*
 * Holds the views of one offer card in the horizontal slider. It inflates the card layout and sets
 * the expiry label to shrink its text uniformly so that longer labels fit.
 */
package nl.galrelor.screenadapter;

import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import nl.galrelor.reclamefolderandroid.R;

public class LocalOfferViewHolder extends RecyclerView.ViewHolder
{
    @NonNull
    public ImageView imageView;

    @NonNull
    public TextView headingTextView;

    @NonNull
    public TextView expirationTextView;

    public LocalOfferViewHolder(@NonNull ViewGroup root)
    {
        super(LayoutInflater.from(root.getContext()).inflate(R.layout.folder_list_offer_slider_item, root, false));

        imageView = itemView.findViewById(R.id.imageView);
        headingTextView = itemView.findViewById(R.id.headingTextView);

        expirationTextView = itemView.findViewById(R.id.expirationTextView);
        // From O_MR1 on, the platform TextView has the auto-size methods. Below that, only a view
        // implementing AutoSizeableTextView can be configured, and any other view keeps a fixed
        // text size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            expirationTextView.setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        else if (expirationTextView instanceof AutoSizeableTextView)
            ((AutoSizeableTextView) expirationTextView).setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // The range is 12 to 14 sp in steps of 1, so the label ends up at 12, 13 or 14 sp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            expirationTextView.setAutoSizeTextTypeUniformWithConfiguration(12, 14, 1, TypedValue.COMPLEX_UNIT_SP);
        else if (expirationTextView instanceof AutoSizeableTextView)
            ((AutoSizeableTextView) expirationTextView).setAutoSizeTextTypeUniformWithConfiguration(12, 14, 1, TypedValue.COMPLEX_UNIT_SP);

    }
}
