package nl.galrelor.coupons;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nl.galrelor.data.Offer;
import nl.galrelor.view.SmallOfferViewHolder;

/** The coupons of one retailer, or of all when retailerId is null; a tap opens the coupon. */
public class CouponsAdapter extends RecyclerView.Adapter<SmallOfferViewHolder> {

    public interface OnItemClickListener {
        /** Opens the coupon full screen; the listener must be an activity. */
        default void onItemClick(Offer coupon) {
            CouponActivity.start((Activity) this, coupon);
        }
    }

    public final OnItemClickListener listener;
    public final String retailerId;
    public final List<Offer> items = new ArrayList<>();

    public CouponsAdapter(OnItemClickListener listener, String retailerId) {
        this.listener = listener;
        this.retailerId = retailerId;
    }

    @NonNull
    @Override
    public SmallOfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmallOfferViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SmallOfferViewHolder holder, int position) {
        Offer coupon = items.get(position);
        holder.bind(coupon, v -> listener.onItemClick(coupon), null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
