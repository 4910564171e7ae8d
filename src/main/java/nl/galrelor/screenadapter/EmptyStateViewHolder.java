/*
 * Shows an EmptyStateModel as an image, title, message and one button. The views are looked up
 * once in the constructor and filled on every bind. A click on the button hands the whole model
 * back to the adapter's listener.
 */
package nl.galrelor.screenadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import nl.galrelor.reclamefolderandroid.R;

public class EmptyStateViewHolder extends ScreenAdapter.BaseViewHolder {
    public ImageView imageView;
    public TextView titleTextView;
    public TextView messageTextView;
    public Button button;

    public EmptyStateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; parent is
        // passed only for layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list_empty_state, parent, false));

        this.imageView = itemView.findViewById(R.id.imageView);
        this.titleTextView = itemView.findViewById(R.id.titleTextView);
        this.messageTextView = itemView.findViewById(R.id.messageTextView);
        this.button = itemView.findViewById(R.id.button);
    }

    @Override
    public void bind(Object viewModel, @Nullable ScreenAdapter.OnItemClickListener listener) {
        EmptyStateModel model = (EmptyStateModel) viewModel;
        // Glide is bound to the ImageView, so a later load into the same view replaces this one
        // when the holder is recycled.
        Glide.with(imageView).load(model.emptyStateImageUrl).into(imageView);
        titleTextView.setText(model.emptyStateTitle);
        messageTextView.setText(model.emptyStateText);
        button.setText(model.emptyStateButtonLabel);
        // The listener receives the model rather than just the link, so it can read
        // emptyStateButtonLink and the other fields itself.
        button.setOnClickListener((view) -> {
            listener.onEmptyStateButtonClick(model);
        });
    }
}
