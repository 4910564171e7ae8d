/*
 * Feeds a grid one RetailersItemView per entry in the retailers list, which callers assign
 * directly and then announce with notifyDataSetChanged.
 */
package nl.galrelor.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import nl.galrelor.data.Retailer;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.view.RetailersItemView;

public class RetailersGridViewAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<Retailer> retailers;

    public RetailersGridViewAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than an error.
        if (this.retailers == null) {
            return 0;
        }
        return this.retailers.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.retailers == null) {
            return null;
        }
        return this.retailers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used, so each cell reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The item layout's root must be a RetailersItemView, because the view is cast to it
            // below; recycled views are reused without being inflated again.
            convertView = this.inflater.inflate(R.layout.view_retailers_item, parent, false);
        }

        Retailer retailer = this.retailers == null ? null : this.retailers.get(position);
        RetailersItemView itemView = (RetailersItemView) convertView;
        // Recycled cells are rebound to the retailer at this position, replacing whatever they
        // showed before.
        itemView.setRetailer(retailer);

        return convertView;
    }

}
