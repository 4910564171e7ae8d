/*
 * Fills a RecyclerView with one offers list as a flat mixed list. Simple list items come first,
 * then a local header with the hybrid offers, then one header per retailer followed by that
 * retailer's offers, with retailers in name order. reloadData rebuilds the elements from the
 * database tables and must run after offersList is set. getItemViewType maps each element's class
 * to a code, and both onCreateViewHolder and onBindViewHolder switch on the same codes. Row and
 * menu clicks go to the OnItemClickListener passed to the constructor.
 */
package nl.galrelor.offerslists;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

import nl.galrelor.App;
import nl.galrelor.data.Offer;
import nl.galrelor.data.SimpleListItem;
import nl.galrelor.database.tables.Offers;
import nl.galrelor.database.tables.SimpleListItems;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.view.HeaderViewHolder;
import nl.galrelor.view.SmallOfferViewHolder;

public class OffersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OffersList offersList;

    public ArrayList<Object> items = new ArrayList<>();

    public OnItemClickListener onItemClickListener;

    public OffersListAdapter(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // Stable ids let RecyclerView keep and animate the same views across notifyDataSetChanged.
        setHasStableIds(true);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id hashes the element's toString together with the list name, so an element keeps
        // its id across reloads as long as both strings stay the same.
        String key = (items.get(position).toString() + offersList.name);
        return key.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions out of range and element classes with no match get type 0, and
        // onCreateViewHolder returns null for that type.
        if (position < items.size() && items.get(position) instanceof Offer) {
            return 2321;
        } else if (position < items.size() && items.get(position) instanceof String) {
            return 1456;
        } else if (position < items.size() && items.get(position) instanceof SimpleListItem) {
            return 3214;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1456:
                // The cast holds because onCreateViewHolder built a HeaderViewHolder for the same
                // code.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.textView.setText((String) items.get(position));
                break;
            case 2321:
                Offer offer = (Offer) items.get(position);
                SmallOfferViewHolder smallOfferViewHolder = (SmallOfferViewHolder) holder;
                // The lambdas capture this bind's offer, so a recycled holder reports the item it
                // currently shows.
                smallOfferViewHolder.bind(offer,
                        view -> onItemClickListener.onOfferClick(offer),
                        view -> onItemClickListener.onOfferMenuClick(view, offer)
                );
                break;
            case 3214:
                SimpleListItemViewHolder simpleListItemViewHolder = (SimpleListItemViewHolder) holder;
                SimpleListItem item = (SimpleListItem) items.get(position);
                simpleListItemViewHolder.simpleBind(item);

                // The listener is set again on every bind so it points at the current item.
                simpleListItemViewHolder.imageButtonMenu.setOnClickListener(v -> onItemClickListener.onSimpleListItemMenuClick(v, item));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1456:
                return new HeaderViewHolder(parent);
            case 2321:
                return new SmallOfferViewHolder(parent);
            case 3214:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offerslist_simple_item, parent, false);
                return new SimpleListItemViewHolder(view);
            default:
                return null;
        }
    }

    public void reloadData() {

        // The new list is built in a buffer and swapped in at the end, so items changes only just
        // before notifyDataSetChanged.
        ArrayList<Object> buffer = new ArrayList<>();

        if (offersList != null) {

            ArrayList<Offer> localOffers = new ArrayList<>();

            // TreeMap keeps retailer names in natural String order, which sets the order of the
            // header groups.
            TreeMap<String, ArrayList<Offer>> map = new TreeMap<>();
            for (Offer offer : Offers.getOffers(this.offersList)) {
                // Hybrid offers are collected under their own header
                if (offer.subType.equals(Offer.SubType.hybrid)) {
                    localOffers.add(offer);
                    continue;
                }
                // Offers with no retailer name are grouped under an empty key, which sorts first
                // and gets a header with empty text.
                String retailerName = offer.retailerName != null ? offer.retailerName : "";
                ArrayList<Offer> offers = map.get(retailerName);
                if (offers == null) {
                    offers = new ArrayList<>();
                    map.put(retailerName, offers);
                }
                offers.add(offer);
            }

            // Simple list items are added first, before any header.
            buffer.addAll(SimpleListItems.getSimpleListItems(offersList));

            if (localOffers.size() > 0) {
                buffer.add(App.resources.getString(R.string.offers_local));
                buffer.addAll(localOffers);
            }

            Set<String> set = map.keySet();

            for (String retailerName : set) {
                buffer.add(retailerName);
                buffer.addAll(map.get(retailerName));
            }

        }

        // When offersList is null the buffer is empty, so this clears the adapter.
        items.clear();
        items.addAll(buffer);
        notifyDataSetChanged();

    }

    public class SimpleListItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewTitle;
        public ImageButton imageButtonMenu;

        public SimpleListItemViewHolder(View rootView) {
            super(rootView);
            textViewTitle = rootView.findViewById(R.id.textViewTitle);
            imageButtonMenu = rootView.findViewById(R.id.imageButtonMenu);
        }

        public void simpleBind(SimpleListItem simpleListItem) {
            // A crossed-out item gets strikethrough and gray color over its whole text. Otherwise
            // the plain header is set, which also clears spans left by a reused holder.
            if (simpleListItem.crossedOut) {
                SpannableString spannableString = new SpannableString(simpleListItem.header);
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewTitle.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                textViewTitle.setText(simpleListItem.header);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * A listener that does nothing, for callers that need no click callbacks.
         */
        OnItemClickListener DEFAULT = new OnItemClickListener() {
            @Override
            public void onOfferClick(Offer o) {
                // Do nothing
            }

            @Override
            public void onOfferMenuClick(View v, Offer o) {
                // Do nothing
            }

            @Override
            public void onSimpleListItemMenuClick(View v, SimpleListItem simpleListItem) {
                // Do nothing
            }
        };

        void onOfferClick(Offer offer);

        void onOfferMenuClick(View v, Offer offer);

        void onSimpleListItemMenuClick(View v, SimpleListItem simpleListItem);
    }

}
