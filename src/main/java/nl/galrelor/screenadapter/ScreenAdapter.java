/*
 * Turns a screen response from the consumer API into a flat list of row models and shows them in a
 * RecyclerView. setScreenResponse walks the visible sections and picks a layout for each, adding
 * headers, ads, show-more buttons or empty states. It then diffs the new list against the current
 * one and swaps it in. Each model reports its view type and stable id; onCreateViewHolder maps the
 * type to a holder, and onBindViewHolder hands the model and the shared click listener to that
 * holder's bind.
 */
package nl.galrelor.screenadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import nl.galrelor.App;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.stats.SessionManager;

public class ScreenAdapter extends RecyclerView.Adapter {

  /**
   * Column count used when placing ads and capping rows; it is read only inside setScreenResponse,
   * so a change takes effect on the next response.
   */
  public int spanCount = 3;

  public interface OnItemClickListener {

    /**
     * No-op implementation for callers that need a listener but ignore clicks.
     */
    OnItemClickListener DEFAULT = new OnItemClickListener() {
      @Override
      public void onEmptyStateButtonClick(EmptyStateModel item) {
      }

      @Override
      public void onSectionHeaderActionClick(SectionHeaderModel sectionHeaderModel) {
      }

      @Override
      public void onShowMoreButtonClick(String sectionId) {
      }

      @Override
      public void onItemClick(FolderVersionModel folderVersionModel) {
      }

      @Override
      public void onItemClick(FolderEditionModel folderEditionModel) {
      }

      @Override
      public void onItemClick(LegacyFolderVersionModel legacyFolderVersionModel) {
      }

      @Override
      public void onItemClick(LegacyFolderEditionModel legacyFolderEditionModel) {
      }

      @Override
      public void onItemClick(int position) {

      }

      @Override
      public void onLocalOfferClick(ConsumerApiClient.ScreenResponse.Screen.Section.Item item) {
      }

      @Override
      public void onAddFavoriteButtonClick(String folderName) {

      }

      @Override
      public void onRemoveFavoriteButtonClick(String folderName) {

      }

    };

    void onItemClick(FolderVersionModel folderVersionModel);

    void onItemClick(FolderEditionModel folderEditionModel);

    void onItemClick(LegacyFolderVersionModel legacyFolderVersionModel);

    void onItemClick(LegacyFolderEditionModel legacyFolderEditionModel);

    void onItemClick(int position);

    void onSectionHeaderActionClick(SectionHeaderModel sectionHeaderModel);

    void onShowMoreButtonClick(String sectionId);

    void onEmptyStateButtonClick(EmptyStateModel item);

    void onLocalOfferClick(ConsumerApiClient.ScreenResponse.Screen.Section.Item item);

    void onAddFavoriteButtonClick(String folderName);

    void onRemoveFavoriteButtonClick(String folderName);

  }

  public final OnItemClickListener onItemClickListener;
  /**
   * Replaced wholesale in setScreenResponse; code that edits it directly must notify the adapter
   * itself.
   */
  public final ArrayList<BaseModel> items = new ArrayList<>();

  public ScreenAdapter(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
    // Stable ids come from each model's getItemId, so RecyclerView can keep views matched to rows
    // across updates.
    setHasStableIds(true);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    return items.get(position).getItemId();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getItemViewType();
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder,
      int position
  ) {
    // Raw cast: assumes each holder created below extends BaseViewHolder with a type that matches
    // the model at this position; otherwise bind throws ClassCastException.
    BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
    BaseModel item = items.get(position);
    baseViewHolder.bind(item, onItemClickListener);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent,
      int viewType
  ) {
    // Any non-negative view type gets an ad holder. Negative types select a holder by exact value,
    // and unknown ones, including BaseModel's default -16, fall to OtherViewHolder.
    if (viewType >= 0) {
      return new AdViewHolder(parent);
    }
    switch (viewType) {
      case -130:
        return new LegacyFolderEditionViewHolder(parent);
      case -120:
        return new LegacyFolderVersionViewHolder(parent);
      case -17:
        return new ShowMoreButtonViewHolder(parent);
      case -15:
        return new SectionHeaderViewHolder(parent);
      case -20:
        return new OfferSliderViewHolder(parent);
      case 0:
        return new AdViewHolder(parent);
      case -19:
        return new EmptyStateViewHolder(parent);
      case -12:
        return new FolderVersionViewHolder(parent);
      case -13:
        return new FolderEditionViewHolder(parent);
      default:
        return new OtherViewHolder(parent);
    }
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    ((BaseViewHolder) holder).onViewRecycled();
  }

  public void setScreenResponse(
      ConsumerApiClient.ScreenResponse response
  ) {
    App.log();
    // Built fully before items is touched, so the diff below can compare the old and new lists.
    ArrayList<BaseModel> newItems = new ArrayList<>();

    for (ConsumerApiClient.ScreenResponse.Screen.Section section : response.screen.sections) {

      // A section whose visibility is not visible is dropped entirely, with no header or empty
      // state.
      if (!ConsumerApiClient.Visibility.visible.equals(section.visibility)) {
        continue;
      }

      ArrayList<BaseModel> sectionModels = new ArrayList<>();

      // Layouts are checked in this order, so a section listing several of them uses the first
      // match here; a section with none of them yields no models.
      if (section.preferredLayouts.contains("folder_listing_5_legacy")) {
        sectionModels = new ArrayList<>();
        for (ConsumerApiClient.ScreenResponse.Screen.Section.Item item : section.items) {
          if (item.type.equals("folder") && item.kind.equals("version") && item.preferredLayouts.contains("folder_thumb_5_legacy")) {
            sectionModels.add(new LegacyFolderVersionModel(item));
          } else if (item.type.equals("folder") && item.kind.equals("edition") && item.preferredLayouts.contains("folder_location_required_5_legacy")) {
            sectionModels.add(new LegacyFolderEditionModel(item));
          }
        }

        // Two ad slots are placed, each clamped to the list end, and each AdModel gets its
        // insertion index plus one. With spanCount 3 and 20 items, mid1 goes in at index 12 and
        // mid2 is appended at 21; with 5 items, both are appended.
        int i = Math.min(sectionModels.size(), spanCount * 4);
        sectionModels.add(i, new AdModel("mid1", i + 1));
        i = Math.min(sectionModels.size(), spanCount * 12 + 1);
        sectionModels.add(i, new AdModel("mid2", i + 1));
      } else if (section.preferredLayouts.contains("folder_listing_5")) {
        // Sections the user has unfolded this session show all eligible items, overriding both the
        // fold and the row cap.
        boolean sectionExpanded = SessionManager.getInstance().getAppSession().getUserSession(SessionManager.getInstance()).unfoldedSections.contains(section.id);

        sectionModels = new ArrayList<>();
        boolean showMoreButton = false;
        int eligibleItemsCount = 0;
        for (ConsumerApiClient.ScreenResponse.Screen.Section.Item item : section.items) {
          if (item.type.equals("folder") && item.kind.equals("version") && item.preferredLayouts.contains("folder_thumb_5")) {
            eligibleItemsCount++;
            // An item is shown unless it lies below the fold of a folded section or past
            // maxRows*spanCount. For example, maxRows 2 and spanCount 3 show the first six items,
            // and any hidden item triggers the show-more button.
            if ((!section.folded || !item.belowFold || sectionExpanded)
                && (section.maxRows == null || eligibleItemsCount <= section.maxRows * spanCount || sectionExpanded)) {
              // The count includes hidden items, so it gives the item's one-based rank among the
              // eligible folders.
              sectionModels.add(new FolderVersionModel(item, eligibleItemsCount));
            } else {
              showMoreButton = true;
            }
          } else if (item.type.equals("folder") && item.kind.equals("edition") && item.preferredLayouts.contains("folder_location_required_5")) {
            eligibleItemsCount++;
            if ((!section.folded || !item.belowFold || sectionExpanded)
                && (section.maxRows == null || eligibleItemsCount <= section.maxRows * spanCount || sectionExpanded)) {
              sectionModels.add(new FolderEditionModel(item, eligibleItemsCount));
            } else {
              showMoreButton = true;
            }
          }
        }
        if (showMoreButton) {
          sectionModels.add(new ShowMoreButtonModel(section.id));
        }
      } else if (section.preferredLayouts.contains("offer_slider_5")) {
        sectionModels = new ArrayList<>();
        OfferSliderModel offerSliderModel = new OfferSliderModel(section);
        // An offer slider with no items is left out, so the section falls through to the
        // empty-state handling below.
        if (offerSliderModel.items.size() > 0) {
          sectionModels.add(offerSliderModel);
        }
      }

      if (sectionModels.size() > 0) {
        // A header is prepended unless the section header is explicitly marked as not visible.
        if (section.sectionHeader == null || section.sectionHeader.visibility == null || ConsumerApiClient.Visibility.visible.equals(section.sectionHeader.visibility)) {
          sectionModels.add(0, new SectionHeaderModel(section));
        }
      } else if (!(
          (section.emptyStates != null && section.emptyStates.regionSetEmptyState != null && section.emptyStates.regionSetEmptyState.sectionHidden && App.preferences.hasLocation())
              || (section.emptyStates != null && section.emptyStates.defaultEmptyState != null && section.emptyStates.defaultEmptyState.sectionHidden)
      )) {
        // An empty section gets a header plus an empty state unless an empty state hides it; the
        // region-set one counts only when a location is stored.
        sectionModels.add(new SectionHeaderModel(section));
        sectionModels.add(new EmptyStateModel(section));
      }

      newItems.addAll(sectionModels);
    }

    // areItemsTheSame asks the old model. Model types that keep BaseModel's default of false are
    // removed and reinserted rather than moved.
    DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
      @Override
      public int getOldListSize() {
        return items.size();
      }

      @Override
      public int getNewListSize() {
        return newItems.size();
      }

      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return items.get(oldItemPosition).areItemsTheSame(newItems.get(newItemPosition));
      }

      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Always false, so every matched row is reported as changed and rebound.
        return false;
      }
    };

    // Computed while items still holds the old list, since the callback reads it.
    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

    items.clear();
    items.addAll(newItems);

    // Dispatched after the swap so that the notified counts agree with getItemCount.
    diffResult.dispatchUpdatesTo(this);
  }

  public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
      super(itemView);
    }

    public abstract void bind(T t, OnItemClickListener onItemClickListener);

    public void onViewRecycled() {
    }
  }

  /**
   * The defaults give id 0, view type -16 and no match when diffing; subclasses override what they
   * need.
   */
  public static class BaseModel {

    public long getItemId() {
      return 0L;
    }

    public int getItemViewType() {
      return -16;
    }

    public boolean areItemsTheSame(BaseModel baseModel) {
      return false;
    }
  }

}
