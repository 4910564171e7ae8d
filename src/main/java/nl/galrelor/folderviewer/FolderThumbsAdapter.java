/*
 * Binds each pager item of the folder viewer to a thumbnail cell, showing its title and one page
 * image loaded with Glide. A tap passes that item's model to the listener. The adapter holds the
 * caller's list directly, so changes to that list need a matching notify call.
 */
package nl.galrelor.folderviewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.reclamefolderandroid.R;

/** Thumbnails of the pager items; a tap jumps to that item. */
public class FolderThumbsAdapter extends RecyclerView.Adapter<FolderThumbsAdapter.ViewHolder> {

    public interface OnPageThumbClickListener {
        void onPageThumbClick(FolderPagerModel target);
    }

    public final ConsumerApiClient.FolderResponse.Folder folder;
    public final List<FolderPagerModel> items;
    public final OnPageThumbClickListener listener;

    public FolderThumbsAdapter(ConsumerApiClient.FolderResponse.Folder folder, List<FolderPagerModel> items, OnPageThumbClickListener listener) {
        this.folder = folder;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_thumb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FolderPagerModel model = items.get(position);
        CharSequence title = model.getPageTitle();
        holder.titleTextView.setText(title);
        // The center page is tried first, then the left, then the right; for example, a model with
        // no center page but a left one shows the left page.
        ConsumerApiClient.FolderResponse.Folder.Page page = model.getCenterPage() != null ? model.getCenterPage()
                : model.getLeftPage() != null ? model.getLeftPage() : model.getRightPage();
        // When no page or no page image is found, the drawable is cleared so a recycled cell
        // doesn't keep an earlier item's image.
        if (page != null && page.assets != null && page.assets.pageImage != null) {
            Glide.with(holder.imageView).load(page.assets.pageImage.imageUrl).into(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        // The listener is set again on each bind, so a recycled cell reports the model it now
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onPageThumbClick(model));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the image and title views once per cell, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.folder_thumb_image);
            titleTextView = itemView.findViewById(R.id.folder_thumb_title);
        }
    }
}
