/*
 * Shows the stored offers lists, sorted by name, in a spinner or list, with one offerslists_item
 * row per list giving its name and count. The lists are read only once, in the constructor.
 * measureContentWidth runs every row through getView and measures it unconstrained, so a caller
 * can size a dropdown to the widest row.
 */
package nl.galrelor.offerslists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import nl.galrelor.database.tables.OffersLists;
import nl.galrelor.reclamefolderandroid.R;

public class ListsSpinnerAdapter extends BaseAdapter implements ListAdapter {

    public final ArrayList<OffersList> offersLists = new ArrayList<>();

    public ListsSpinnerAdapter() {
        offersLists.clear();
        offersLists.addAll(OffersLists.getOffersLists());
        // String.compareTo is case-sensitive, so names that start with an uppercase letter sort
        // before lowercase ones.
        Collections.sort(offersLists, (firstItem, secondItem) -> firstItem.name.compareTo(secondItem.name));
    }

    @Override
    public int getCount() {
        return offersLists.size();
    }

    @Override
    public Object getItem(int position) {
        return offersLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the list's stored id rather than its position.
        return offersLists.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Populate the data for the position
        OffersList offersList = offersLists.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.offerslists_item, parent, false);
        }

        TextView nameTextView = convertView.findViewById(R.id.title_text_view);
        nameTextView.setText(offersList.name);

        TextView countTextView = convertView.findViewById(R.id.count_text_view);
        // count is a String, so setText shows it as text and does not treat it as a resource id.
        countTextView.setText(offersList.count);

        // Return the completed view to render on screen
        return convertView;
    }

    public int measureContentWidth(Context context) {

        int maxWidth = 0;

        View itemView = null;
        int type = 0;
        // UNSPECIFIED specs let each row report its natural width with no limit from a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        FrameLayout parent = null;
        int count = getCount();

        for (int i = 0; i < count; i++) {
            int positionType = getItemViewType(i);

            // A view is reused only between rows of the same view type. With BaseAdapter's default
            // single type, one view is recycled for every row.
            if (positionType != type) {
                itemView = null;
                type = positionType;
            }

            if (parent == null) {
                // A throwaway FrameLayout gives inflate a parent for layout params without
                // attaching the row anywhere.
                parent = new FrameLayout(context);
            }

            itemView = getView(i, itemView, parent);

            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > maxWidth) maxWidth = itemWidth;
        }

        // Returns 0 when there are no lists.
        return maxWidth;
    }
}
