/*
 * Shows one retailer's details: its logo, description, website and map buttons, and a collapsible
 * horizontal strip of its folders. onCreate reads the retailer id from the intent, looks the
 * retailer and its folders up in DataManager's static maps, and wires each button to its action.
 * RetailerFoldersAdapter binds each folder to a RetailerFoldersViewHolder, which loads the cover
 * thumbnail through ImageManager and opens FolderViewerActivity on tap. Each holder keeps at most
 * one image subscription, and the adapter disposes it on rebind and on recycling.
 */
package nl.galrelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.galrelor.api.CdnClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Folder;
import nl.galrelor.data.Retailer;
import nl.galrelor.folderviewer.FolderViewerActivity;
import nl.galrelor.folderviewer.ImageManager;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.ComScore;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.events.LinkOpenEvent;
import nl.galrelor.stats.events.RFEvent;

public class RetailerActivity extends AlrorenBaseActivity {
    public static final String TAG = RetailerActivity.class.getSimpleName();

    public Retailer retailer;
    public List<Folder> folders;

    public ImageView logo;
    public TextView description;
    public TextView folderCount;
    public View toggleShowFoldersIcon;
    public View toggleShowFoldersContainer;

    public RecyclerView recycler;
    public RetailerFoldersAdapter adapter;



    /**
     * Puts the id under the "retailerId" extra, which is the key onCreate reads back.
     */
    public static void start(Activity activity , String retailerId) {
        Intent intent = new Intent(activity, RetailerActivity.class);
        intent.putExtra("retailerId", retailerId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        logo = findViewById(R.id.fragment_meer_retailer_detail_logo);
        description = findViewById(R.id.fragment_meer_retailer_description);
        folderCount = findViewById(R.id.fragment_meer_retailer_container_folders_number);
        toggleShowFoldersIcon = findViewById(R.id.fragment_meer_retailer_container_toggle_show_folders_icon);
        toggleShowFoldersContainer = findViewById(R.id.fragment_meer_retailer_container_folders_expand_bar);

        recycler = (RecyclerView) findViewById(R.id.fragment_meer_retailer_container_folders_recycler_view);
        // Horizontal layout, not reversed, so folders scroll sideways in list order.
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        final String id = getIntent().getStringExtra("retailerId");

        // Without loaded data the lookups below cannot succeed, so a deep link to this retailer is
        // stored in App.deeplinkUri and the screen closes instead of showing an empty page.
        if (!DataManager.dataLoaded()) {
            App.deeplinkUri = Uri.parse("alroren://?retailer=" + id);
            finish();
            return;
        }
        retailer = DataManager.retailers.get(id);
        if (retailer == null) {
            App.logToCrashlytics(TAG, "msg", new NullPointerException("Retailer object is null"));
            finish();
            return;
        }
        setTitle(retailer.name);

        // Folders of this retailer with zero or negative pages are left out of the strip; they
        // only switch on the location notice in the count label. For example, three matching
        // folders of which one has 0 pages give "(2) " followed by the location_required string.
        boolean useFolderRequiringLocation = false;
        folders = new ArrayList<>();
        for (Folder folder : DataManager.folders.values()) {
            if (folder.retailerId.equals(retailer.id)) {
                if (folder.pages <= 0) {
                    useFolderRequiringLocation = true;
                } else {
                    folders.add(folder);
                }
            }
        }
        folderCount.setText("(" + folders.size() + ") " + (useFolderRequiringLocation ? App.resources.getString(R.string.location_required) : ""));
        adapter = new RetailerFoldersAdapter(folders, this);
        recycler.setAdapter(adapter);

        setTitle(retailer.name);

        description.setText(retailer.description);

        Button btnGoToWebsite = (Button) findViewById(R.id.fragment_meer_retailer_detail_button_go_to_website);
        Button btnShowOnMap = (Button) findViewById(R.id.fragment_meer_retailer_detail_button_show_on_map);

        // The map button is hidden when the preferences hold no location or the retailer has no
        // stores; otherwise it opens RetailerMapActivity for this retailer.
        if (!App.preferences.hasLocation() || retailer.stores.size() == 0) {
            btnShowOnMap.setVisibility(View.GONE);
        } else {
            btnShowOnMap.setOnClickListener(view -> RetailerMapActivity.start(RetailerActivity.this, retailer.id));
        }

        final String url = retailer.url;
        if (url == null || url.length() <= 0) {
            btnGoToWebsite.setVisibility(View.GONE);
        } else {
            // The link-open event is logged only when openLink reports success, with the billable
            // flag taken from SessionManager for the retailer's URL.
            btnGoToWebsite.setOnClickListener(v -> {
                if (openLink(retailer.url)) {
                    RFEvent<LinkOpenEvent> statsEvent = new LinkOpenEvent();
                    statsEvent.setDestination(RFEvent.LinkOpenDestination.website);
                    statsEvent.setSource(OfferOpenSource.Retailer);
                    statsEvent.setParam(EventParam.retailer_id, retailer.id);
                    statsEvent.setParam(EventParam.retailer_name, retailer.name);
                    statsEvent.setParam(EventParam.retailer_category, retailer.categoryName);
                    statsEvent.setBillable(SessionManager.getInstance().isBillable(retailer.url));
                    statsEvent.log();
                }
            });
        }

        // Flips the strip between VISIBLE and GONE. The rotation is absolute, so the icon sits at
        // 180 degrees while the strip is shown and returns to 0 when it is hidden, however often
        // it is toggled.
        toggleShowFoldersContainer.setOnClickListener(v -> {
            boolean visible = recycler.getVisibility() == View.VISIBLE;
            recycler.setVisibility(visible ? View.GONE : View.VISIBLE);
            toggleShowFoldersIcon.animate().rotation( (visible ? 0f : 180f) ).start();
        });

        final String logoUrl = retailer.logoUrl;

        Glide.with(this).load(retailer.logoUrl).into(logo);

        ComScore.log("index");
    }

    /**
     * Untyped adapter, so the bind, recycle and create methods cast each holder to
     * RetailerFoldersViewHolder.
     */
    public static class RetailerFoldersAdapter extends RecyclerView.Adapter {
        public List<Folder> folders = new ArrayList<>();
        /**
         * Formats a folder's end date as day/month/year with a Dutch locale.
         */
        public SimpleDateFormat dateFormatEnd = new SimpleDateFormat("dd/MM/yyyy", new Locale("nl"));
        public final LayoutInflater inflater;

        /**
         * Keeps a reference to the caller's list rather than a copy; a null list leaves the empty
         * default, so getItemCount returns 0.
         */
        public RetailerFoldersAdapter(List<Folder> folders, Context context) {
            this.inflater = LayoutInflater.from(context);
            if (folders != null) {
                this.folders = folders;
            }
        }

        @Override
        public int getItemCount() {
            return this.folders.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            RetailerFoldersAdapter.RetailerFoldersViewHolder holder = (RetailerFoldersAdapter.RetailerFoldersViewHolder) holder1;
            Folder folder = folders.get(position);

            // The end date is shown as "t/m " followed by the dateFormatEnd pattern.
            String expiration = "t/m " + this.dateFormatEnd.format(folder.endDate);
            holder.folderExpiration.setText(expiration);

            // Stored on the holder so its click listener opens whichever folder is currently
            // bound.
            holder.folder = folder;

            // The last item gets all margins zeroed so no spacing trails the row; other items get
            // their layout margins back.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            if (folders.size() > 0 && position == folders.size() - 1) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(holder.defaultMargins[0], holder.defaultMargins[1], holder.defaultMargins[2], holder.defaultMargins[3]);
            }

            // A reused holder may still be loading the previous folder's thumbnail; disposing it
            // keeps a late result from overwriting this folder's image.
            if (holder.imageLoaderDisposable != null && !holder.imageLoaderDisposable.isDisposed()) {
                holder.imageLoaderDisposable.dispose();
            }
            // The placeholder shows until the bitmap arrives or the load fails.
            holder.folderImage.setImageDrawable(folder.getPlaceholderDrawable());

            // Results are delivered on the main thread because setImage touches views; load errors
            // are only logged, leaving the placeholder in place.
            holder.imageLoaderDisposable = ImageManager.getBitmap(folder.coverImageUrl, CdnClient.ImageSize.thumbs)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(holder::setImage, error -> App.logToCrashlytics("RetailerFoldersAdapter", "Error while loading folder thumb", error));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without attaching, since RecyclerView adds the item view itself.
            View view = inflater.inflate(R.layout.view_holder_retailer_folders_item, viewGroup, false);
            return new RetailerFoldersAdapter.RetailerFoldersViewHolder(view);
        }

        /**
         * Cancels any pending thumbnail load when the holder leaves the screen.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder1) {
            RetailerFoldersViewHolder holder = (RetailerFoldersViewHolder) holder1;
            if (holder.imageLoaderDisposable != null && !holder.imageLoaderDisposable.isDisposed()) {
                holder.imageLoaderDisposable.dispose();
            }
        }

        public static class RetailerFoldersViewHolder extends RecyclerView.ViewHolder {
            public Disposable imageLoaderDisposable;
            public ImageView folderImage;
            public TextView folderExpiration;
            public LinearLayout container;
            public Folder folder;
            /**
             * The container's margins as first inflated, in left, top, right, bottom order, so a
             * holder that was zeroed as the last item gets its spacing back when rebound
             * elsewhere.
             */
            private final int[] defaultMargins;

            public RetailerFoldersViewHolder(final View itemView) {
                super(itemView);
                folderImage = itemView.findViewById(R.id.fragment_meer_winkels_folder_thumb_image);
                folderExpiration = itemView.findViewById(R.id.fragment_meer_winkels_folder_expiration);
                container = (LinearLayout) itemView.findViewById(R.id.fragment_meer_winkels_folder_thumb_container);
                RecyclerView.LayoutParams initialParams = (RecyclerView.LayoutParams) container.getLayoutParams();
                defaultMargins = new int[]{initialParams.leftMargin, initialParams.topMargin, initialParams.rightMargin, initialParams.bottomMargin};
                // The folder is read at click time, and its folderVersionId is parsed as an int
                // and passed to the viewer together with the source label "Retailer".
                folderImage.setOnClickListener(v -> FolderViewerActivity.startFolderActivity(itemView.getContext(), "Retailer", Integer.parseInt(folder.folderVersionId)));
            }

            /**
             * Replaces the placeholder and switches to FIT_CENTER so the whole cover fits the
             * thumbnail.
             */
            private void setImage(Bitmap result) {
                folderImage.setImageBitmap(result);
                folderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }
}
