/*
 * Shows a section of offers as a horizontally scrolling row with snapping, nested inside the
 * screen list. The constructor sets up the inner RecyclerView once, with its layout, spacing,
 * padding and snap helper. Each bind attaches a fresh adapter over the model's items; each card
 * loads its image with Glide and reports taps through the outer listener. Each bind also replaces
 * the scroll listener, which logs an offer the first time it is fully on screen, but only while
 * visible is set.
 */
package nl.galrelor.screenadapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import nl.galrelor.App;
import nl.galrelor.api.CdnClient;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.view.BugfixRecyclerView;

public class OfferSliderViewHolder extends ScreenAdapter.BaseViewHolder
{
    @NonNull
    public BugfixRecyclerView recyclerView;

    @NonNull
    public LinearLayoutManager linearLayoutManager;

    /**
     * Read only by the scroll listener; while it is false, scrolling logs nothing.
     */
    public boolean visible;

    /**
     * Kept so that the next bind can remove the previous listener instead of stacking one listener
     * per bind.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public OfferSliderViewHolder(@NonNull ViewGroup root)
    {
        super(LayoutInflater.from(root.getContext()).inflate(R.layout.folder_list_offer_slider, root, false));

        recyclerView = itemView.findViewById(R.id.recyclerView);
        // Because the padding does not clip, cards scroll through the side padding instead of
        // being cut off at its edge.
        recyclerView.setClipToPadding(false);
        linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        final int screenSidesPadding = App.resources.getDimensionPixelSize(R.dimen.screen_sides_padding);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                final int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Every card, the first one included, gets half the side padding on each side, so
                // neighbouring cards end up a full padding apart.
                outRect.set(0, 0, 0, 0);

                if (itemPosition == 0)
                {
                    outRect.set(screenSidesPadding / 2, 0, screenSidesPadding / 2, 0);
                }
                else
                {
                    outRect.set(screenSidesPadding / 2, 0, screenSidesPadding / 2, 0);
                }

            }
        });
        // With a 16 px side padding the list is inset 16 px left and right and 8 px top and
        // bottom, so the first card, with its own 8 px offset, starts 24 px from the edge.
        recyclerView.setPadding(screenSidesPadding, screenSidesPadding / 2, screenSidesPadding, screenSidesPadding / 2);

        recyclerView.setFocusableInTouchMode(false);

        // The snap helper settles each fling with the card nearest the centre aligned to the
        // centre.
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void bind(@NonNull Object object, @NonNull ScreenAdapter.OnItemClickListener listener)
    {
        @NonNull OfferSliderModel model = (OfferSliderModel) object;

        // A new adapter on each bind captures this model and listener and replaces the old adapter
        // outright.
        recyclerView.setAdapter(
                new RecyclerView.Adapter()
                {
                    @Override
                    public int getItemCount()
                    {
                        return model.items.size();
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
                    {
                        @NonNull LocalOfferViewHolder viewHolder = (LocalOfferViewHolder) holder;
                        @NonNull ConsumerApiClient.ScreenResponse.Screen.Section.Item offer = model.items.get(position);
                        final ScreenAdapter.OnItemClickListener onItemClickListener = listener;

                        // Clearing the earlier Glide request first stops a slow load for a
                        // recycled card from filling it with another offer's image.
                        Glide.with(viewHolder.itemView).clear(viewHolder.imageView);
                        // The CDN size is picked from the larger measured side; a view that has
                        // not been measured yet reports 0 for both sides.
                        CdnClient.ImageSize imageSize = CdnClient.ImageSize.getBestSize(Math.max(viewHolder.imageView.getMeasuredWidth(), viewHolder.imageView.getMeasuredHeight()));

                        // Without an offer image nothing is loaded, so the cleared image view
                        // stays empty.
                        if (offer.assets.offerImage != null)
                        {
                            // The chosen size is appended to the image URL in its string form.
                            Glide
                                    .with(viewHolder.itemView)
                                    .asBitmap()
                                    .load(offer.assets.offerImage.imageUrl + imageSize)
                                    .into(viewHolder.imageView);
                        }
                        viewHolder.headingTextView.setText(offer.title);
                        viewHolder.expirationTextView.setText(offer.validLabelShort);
                        // Offer taps go to onLocalOfferClick, not onItemClick.
                        viewHolder.itemView.setOnClickListener((view) -> onItemClickListener.onLocalOfferClick(offer));
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
                    {
                        return new LocalOfferViewHolder(parent);
                    }
                }
        );
        // Removing the old listener first keeps a rebound holder from logging offers of the
        // previous section.
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                if (!visible) return;

                // Only fully visible cards count. When no card is fully visible, both positions
                // are -1 and the loop runs once with i = -1, which the check inside skips.
                final int firstHit = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                final int lastHit = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                for (int i = firstHit; i <= lastHit; i++)
                {
                    if (i != -1)
                    {
                        final ConsumerApiClient.ScreenResponse.Screen.Section.Item offer = model.items.get(i);

                        // add returns true only the first time an offer id enters the session's
                        // set, so each offer is logged at most once per user session, however
                        // often it scrolls past.
                        if (SessionManager.getInstance().getAppSession().getUserSession(SessionManager.getInstance()).localOffersShown.add(offer.offer_id))
                        {
                            Analytics.logLocalOfferShown("Offer slider testgroep");
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }
}
