/*
 * Backs a list where each row is a header with a grid of that header's retailers beneath it. Rows
 * follow the headers list, and each header's retailers come from the items map. Every row builds a
 * fresh RetailersGridViewAdapter, and tapping a grid cell opens RetailerActivity for that
 * retailer's id.
 */
package nl.galrelor.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import nl.galrelor.RetailerActivity;
import nl.galrelor.RetailersActivity;
import nl.galrelor.data.Retailer;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.view.RetailersItemView;

public class RetailersAdapter extends BaseAdapter {
    public final RetailersActivity retailersActivity;
    public final ArrayList<String> headers;
    public final HashMap<String, ArrayList<Retailer>> items;

    public RetailersAdapter(RetailersActivity retailersActivity, ArrayList<String> headers, HashMap<String, ArrayList<Retailer>> items){
        this.retailersActivity = retailersActivity;
        this.headers = headers;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Returns one row per header; retailers are not counted here.
        return this.headers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.headers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used, so every row reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GridView gridView;
        // Reused rows keep their inflated layout but still get a new grid adapter and listener
        // below, so no grid state from the previous header carries over.
        if (convertView == null){
            LayoutInflater inflater = LayoutInflater.from(retailersActivity);
            convertView = inflater.inflate(R.layout.view_retailers_row, parent, false);
            gridView = (GridView) convertView.findViewById(R.id.retailerItemGridView);
        } else {
            gridView = (GridView) convertView.findViewById(R.id.retailerItemGridView);
        }

        RetailersGridViewAdapter adapter = new RetailersGridViewAdapter(this.retailersActivity);
        gridView.setAdapter(adapter);

        String key = this.headers.get(position);
        // A header with no map entry yields null, which the grid adapter treats as zero retailers.
        ArrayList<Retailer> arrayList = this.items.get(key);
        adapter.retailers = arrayList;
        adapter.notifyDataSetChanged();

        gridView.setOnItemClickListener((parent1, view, position1, id) -> {
            // Grid cells are RetailersItemView instances made by RetailersGridViewAdapter, so the
            // cast holds and the cell hands back its retailer.
            RetailersItemView itemView = (RetailersItemView) view;
            Retailer retailer = itemView.getRetailer();
            RetailerActivity.start(retailersActivity, retailer.id);
        } );

        TextView headerTextView = (TextView) convertView.findViewById(R.id.retailerItemHeader);
        headerTextView.setText(key);

        return convertView;
    }

}
