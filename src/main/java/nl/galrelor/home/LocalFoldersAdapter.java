/*
 * Shows local folders as grid cells, each with a cover thumbnail and a read marker. The host fills
 * the public items list and must then notify the adapter. Binding sets the marker from
 * ReadFolders, starts an asynchronous thumbnail load through ImageManager and passes clicks to the
 * supplied listener. Each ViewHolder keeps its current folder, its numeric folder id and the
 * subscription of its pending load, so a recycled holder can cancel the old load before starting
 * the new one.
 */
package nl.galrelor.home;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import nl.galrelor.App;
import nl.galrelor.LocalFoldersQuery;
import nl.galrelor.api.CdnClient;
import nl.galrelor.database.tables.ReadFolders;
import nl.galrelor.folderviewer.ImageManager;
import nl.galrelor.reclamefolderandroid.R;

public class LocalFoldersAdapter extends RecyclerView.Adapter {

	public final String TAG = LocalFoldersAdapter.class.getSimpleName();

	/**
	 * Owned by the caller, which replaces its contents and must then notify the adapter; stable
	 * ids are derived from each entry's id.
	 */
	public final List<LocalFoldersQuery.LocalFolder> items = new ArrayList<>();

	public OnItemClickListener onItemClickListener = OnItemClickListener.DEFAULT;


	public LocalFoldersAdapter(OnItemClickListener onItemClickListener) {
		super();
		this.onItemClickListener = onItemClickListener;
		setHasStableIds(true);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		LocalFoldersQuery.LocalFolder item = items.get(position);
		// Stable ids come from the hash of the folder's string id, so the same folder keeps the
		// same id when items is refilled.
		return item.id.hashCode();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		final LocalFoldersQuery.LocalFolder folder = items.get(position);
		viewHolder.localFolder = folder;
		viewHolder.isReadTextView.setVisibility(ReadFolders.isRead(folder.id) ? View.VISIBLE : View.GONE);
		// Clears the previous thumbnail so a recycled cell shows nothing until its own image
		// arrives.
		viewHolder.thumbImageView.setImageDrawable(null);
		viewHolder.itemView.setOnClickListener(v -> {
			onItemClickListener.onItemClick(folder);
			// Refresh the list shortly after opening so the read marker is updated
			viewHolder.itemView.postDelayed(LocalFoldersAdapter.this::notifyDataSetChanged, 200L);
		});
		// The folder id must be a numeric string, or Integer.parseInt throws
		// NumberFormatException; the fragment's scroll listener reads this value when it records
		// impressions.
		viewHolder.folderVersionId = Integer.parseInt(folder.id);

		// Disposes the load started for the holder's previous folder so that its late bitmap
		// cannot land in this cell.
		if (viewHolder.imageLoaderDisposable != null && !viewHolder.imageLoaderDisposable.isDisposed())
			viewHolder.imageLoaderDisposable.dispose();

		viewHolder.imageLoaderDisposable = ImageManager.getBitmap(folder.cover.imageUrl, CdnClient.ImageSize.thumbs)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(bitmap -> {
			viewHolder.setBitmap(bitmap);
		}, throwable -> {
				App.logToCrashlytics(TAG, "Error while loading folder thumb", throwable);
			});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_local_folders, parent, false);
		return new ViewHolder(v);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public int folderVersionId;

		public ImageView thumbImageView;

		public TextView isReadTextView;

		public LocalFoldersQuery.LocalFolder localFolder;

		public Disposable imageLoaderDisposable;

		public ViewHolder(View itemView) {
			super(itemView);
			this.thumbImageView = itemView.findViewById(R.id.folder_thumb_image);
			this.isReadTextView = itemView.findViewById(R.id.isReadTextView);
		}

		public final void setBitmap(Bitmap bitmap) {
			thumbImageView.setImageBitmap(bitmap);

			// The read marker is set on bind and refreshed again when a thumbnail arrives.
			isReadTextView.setVisibility(ReadFolders.isRead(this.localFolder.id) ? View.VISIBLE : View.GONE);
		}
	}

	public interface OnItemClickListener {

		/**
		 * No-op listener that stays in place until the constructor assigns the caller's listener.
		 */
		OnItemClickListener DEFAULT = item -> {
		};

		void onItemClick(LocalFoldersQuery.LocalFolder item);
	}
}
