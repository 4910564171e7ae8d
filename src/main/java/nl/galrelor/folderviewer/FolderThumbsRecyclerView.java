/*
 * Lays out its items in one horizontal row, left to right, whatever layout is used.
 */
package nl.galrelor.folderviewer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The horizontal strip of page thumbnails under the viewer. */
public class FolderThumbsRecyclerView extends RecyclerView {

    public FolderThumbsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor, so this replaces any layout manager named in the XML
        // attributes.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
