/*
 * Fills a drawer list with a retailer's stores. Row 0 is a header with the retailer name and a
 * back control that closes the drawer, and each later row is one store from retailer.stores,
 * shifted by one for the header. getItemViewType marks the header as type 1 and stores as type 2,
 * which onCreateViewHolder uses to pick a layout. onBindViewHolder fills the rows and gives each
 * store holder its store. Tapping a store row opens a geo: URI in a map app and records an
 * analytics event.
 */
package nl.galrelor.folderviewer;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;
import java.util.ArrayList;

import nl.galrelor.App;
import nl.galrelor.data.Retailer;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;

public class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DrawerLayout drawerLayout;

    public LayoutInflater mInflater;
    /**
     * Replaced in the constructor by retailer.stores itself, not by a copy.
     */
    public ArrayList<Retailer.Store> nearbyStores = new ArrayList<>();

    public final Retailer retailer;

    public LocationListAdapter(Retailer retailer, DrawerLayout drawerLayout) {
        super();
        this.drawerLayout = drawerLayout;
        // Uses the inflater of the application instance, not the context of any activity.
        mInflater = LayoutInflater.from(App.instance);
        this.retailer = retailer;
        nearbyStores = retailer.stores;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty store list still shows the header.
        return nearbyStores.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) { // Header
            Header header = (Header)holder;
            header.title.setText(retailer.name);
        }
        else { // Store item
            StoreInfoHolder storeHolder = (StoreInfoHolder) holder;
            // The header takes position 0, so position 1 maps to store index 0.
            Retailer.Store store = nearbyStores.get(position - 1);
            storeHolder.store = store;

            storeHolder.winkelnaam.setText(retailer.name + " " + store.city);
            storeHolder.adres.setText(store.address);
            double distance = store.distance;
            // Truncates to one decimal rather than rounding: 3.47 becomes 34.7, then 34 after the
            // int cast, then 3.4.
            double magnitude = Math.pow(10, 1);
            distance = (int) (distance * magnitude) / magnitude;
            storeHolder.distance.setText(distance + " km");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        App.log();

        View v;

        // viewType comes from getItemViewType: 1 is the header and 2 is a store row.
        switch (viewType) {
            case 1: { // Header
                v = mInflater.inflate(R.layout.toolbar_item, parent, false);
                return new Header(v);
            }

            case 2: { // Store
                v = mInflater.inflate(R.layout.store_list_item, parent, false);
                return new StoreInfoHolder(v);
            }
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        else // Store info view
            return 2;

    }

    public class StoreInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * store is set in onBindViewHolder, and onClick reads it to build the map query.
         */
        public TextView adres, distance, winkelnaam;
        public Retailer.Store store;

        public StoreInfoHolder(View itemView) {
            super(itemView);

            adres = itemView.findViewById(R.id.store_item_address);
            winkelnaam = itemView.findViewById(R.id.store_item_winkel_naam);
            distance = itemView.findViewById(R.id.store_item_distance_text);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // The query reads address,city(name), with each part URL-encoded, for example
                // "geo:0,0?q=Main+St+1,Town(Shop)".
                String address = "geo:0,0?q=" + URLEncoder.encode(store.address, "UTF-8") + ","
                        + URLEncoder.encode(store.city, "UTF-8") + "("
                        + URLEncoder.encode(retailer.name, "UTF-8") + ")";
                App.log();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                // NEW_TASK allows starting an activity from a context that may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemView.getContext().startActivity(intent);

                Analytics.winkelOpKaartGetoond(retailer.name);
            } catch (Throwable t) {
                // Any failure, such as having no app for the intent, is logged instead of crashing
                // the tap.
                App.logToCrashlytics("LocationListAdapter", "", t);
            }
        }
    }

    public class Header extends RecyclerView.ViewHolder {
        public TextView title;
        public View back;
        public Header(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.toolbar_folder_viewer_title);
            TextView subTitle = itemView.findViewById(R.id.toolbar_folder_viewer_subtitle);
            back = itemView.findViewById(R.id.toolbar_folder_viewer_icon_left_container);
            // The back control closes every open drawer, including this list.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.closeDrawers();
                }
            });
            subTitle.setText("Zoek winkel in de buurt");

        }
    }
}
