/*
 * Feeds the customer-card list. It copies the cards from RetailerCardsManager into its own list,
 * sorts them, and binds each one to a row showing the retailer name or logo, the card number and a
 * generated barcode. reloadItems runs from the constructor and whenever the activity asks, and
 * always ends with notifyDataSetChanged so that observers update. Row taps go through
 * CardListViewHolder to the OnCustomerCardClickListener passed in.
 */
package nl.galrelor.customercards;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nl.galrelor.App;
import nl.galrelor.data.CustomerCard;
import nl.galrelor.data.Retailer;
import nl.galrelor.library.RetailerCardsManager;
import nl.galrelor.reclamefolderandroid.R;

public class KlantenKaartenListItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the only view type, and getItemViewType returns it for every position.
     */
    private static final int ITEM_CUSTOMERCARD = 2;

    public final ArrayList<CustomerCard> listItems = new ArrayList<>();
    public final OnCustomerCardClickListener onCustomerCardClickListener;
    /**
     * Captured from the parent in onCreateViewHolder and used during binding as the context for
     * Glide. Binding only happens for holders created there, so the field is set by then.
     */
    public ViewGroup viewGroup;

    public KlantenKaartenListItemsAdapter(OnCustomerCardClickListener delegate) {
        this.onCustomerCardClickListener = delegate;
        reloadItems();
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomerCard customerCard = listItems.get(position);

        CardListViewHolder cardHolder = (CardListViewHolder) holder;

        // Colours are reset on every bind because holders are reused for other cards.
        cardHolder.customer_card_container.setBackgroundColor(cardHolder.itemView.getResources().getColor(R.color.white));
        cardHolder.retailerName.setTextColor(cardHolder.itemView.getResources().getColor(R.color.black_transparent));
        cardHolder.cardNumber.setTextColor(cardHolder.itemView.getResources().getColor(R.color.alroren_warm_grey));

        cardHolder.cardNumber.setText(customerCard.getNumber());
        // The image is cleared first so a reused row does not keep the previous card's logo. Cards
        // without a linked retailer stay without a logo and show their own name instead.
        cardHolder.retailerImage.setImageDrawable(null);

        Retailer retailer = customerCard.getLinkedRetailer();
        if (retailer == null) {
            cardHolder.retailerName.setText(customerCard.getName());
        } else {
            cardHolder.retailerName.setText(retailer.name);
            String url = retailer.logoUrl;
            // The logo is loaded asynchronously by URL, with both the original and the resized
            // images cached on disk.
            Glide.with(viewGroup.getContext()).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardHolder.retailerImage);
        }

        try {
            // valueOf needs the exact enum constant name. Unknown names throw, and the exception
            // is only logged.
            BarcodeFormat b = BarcodeFormat.valueOf(customerCard.getBarcodeFormat());
            Bitmap bitmap = BarCodeManager.encodeAsBitmap(customerCard.getNumber(), b, 300, 150);
            cardHolder.barcodeImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            App.logToCrashlytics("KlantenKaartenListItemsAdapter", "Couldn't create a bitmap of barcode", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewGroup = parent;
        switch (viewType) {
            case ITEM_CUSTOMERCARD: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.klantenkaart_list_item, parent, false);
                return new CardListViewHolder(view);
            }
            default: {
                App.logToCrashlytics("KlantenKaartenListItemsAdapter", "reached default tag??, unsupported type " + viewType, null);
                // Not reached from this adapter, since every position reports ITEM_CUSTOMERCARD.
                return null;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CUSTOMERCARD;
    }

    /**
     * Rebuilds listItems from scratch. A null manager list yields an empty list, and notify still
     * runs so that the empty state shows.
     */
    public void reloadItems() {
        ArrayList<CustomerCard> customerCards = RetailerCardsManager.sharedInstance().mCards;

        listItems.clear();
        if (customerCards == null) {
            notifyDataSetChanged();
            return;
        }

        listItems.addAll(customerCards);
        // Cards without a linked retailer first, the rest by retailer name
        Collections.sort(listItems, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CustomerCard a = (CustomerCard) o1;
                CustomerCard b = (CustomerCard) o2;
                Retailer ar = a.getLinkedRetailer();
                Retailer br = b.getLinkedRetailer();
                if (ar != null && br != null) return ar.name.compareTo(br.name);
                if (ar == null) return br == null ? 0 : -1;
                if (br == null) return 1;
                return 0;
            }
        });

        notifyDataSetChanged();
    }


    public class CardListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView retailerName;
        public ImageView retailerImage;
        public TextView cardNumber;
        public ImageView barcodeImage;
        public final View customer_card_container;

        public CardListViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            retailerName = itemView.findViewById(R.id.customer_card_retailerName);
            retailerImage = itemView.findViewById(R.id.customer_card_retailerImage);
            cardNumber = itemView.findViewById(R.id.customer_card_number);
            barcodeImage = itemView.findViewById(R.id.customer_card_barcodeImage);
            customer_card_container = itemView.findViewById(R.id.customer_card_container);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition indexes listItems, so the tapped row maps to the card bound there.
            // With a null listener the tap does nothing.
            CustomerCard source = listItems.get(getLayoutPosition());

            if (onCustomerCardClickListener != null) {
                onCustomerCardClickListener.onCustomerCardClick(source);
            }
        }
    }

    public interface OnCustomerCardClickListener {
        void onCustomerCardClick(CustomerCard customerCard);
    }
}
