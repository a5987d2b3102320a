/*
 * RecyclerView list adapter that shows PortraitViewModel.PhotoItem entries as video rows. Lists
 * arrive through submitList, which skips any list equal to the current one. ListAdapter diffs the
 * rest with ItemDiffCallback and then calls onCurrentListChanged, which compares the old and new
 * first items and sends an Outcome to the listener's events. Every created VideoViewHolder shares
 * the interactor's player and the listener.
 */
package photoresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.collage.Outcome;
import app.glide.PlayerItemInteractor;
import app.media.ui.VideoViewHolder;
import app.photo.PortraitViewModel;
import app.player.PlayerItemListener;
import app.res.LayoutIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PlayerItemAdapter extends ListAdapter<PortraitViewModel.PhotoItem, VideoViewHolder> {
    private final PlayerItemListener listener;
    private final PlayerItemInteractor playerItemInteractor;

    public PlayerItemAdapter(PlayerItemListener listener, PlayerItemInteractor playerItemInteractor) {
        // Items are matched by file name and compared for content with equals, as defined in
        // ItemDiffCallback.
        super(new ItemDiffCallback());
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(playerItemInteractor, "playerItemInteractor");
        this.listener = listener;
        this.playerItemInteractor = playerItemInteractor;
    }

    @Override
    public void onCurrentListChanged(List<PortraitViewModel.PhotoItem> previousList, List<PortraitViewModel.PhotoItem> newList) {
        Intrinsics.checkNotNullParameter(previousList, "previousList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        // getOrNull gives null for an empty list, so an empty old or new list needs no index
        // check.
        PortraitViewModel.PhotoItem previousItem = CollectionsKt.getOrNull(previousList, 0);
        PortraitViewModel.PhotoItem newItem = CollectionsKt.getOrNull(newList, 0);
        // Success when the first item's style or collage flag changed, Failure otherwise
        Outcome outcome = Intrinsics.areEqual(previousItem != null ? previousItem.getStyleId() : null, newItem != null ? newItem.getStyleId() : null)
                && Intrinsics.areEqual(previousItem != null ? Boolean.valueOf(previousItem.isCollage()) : null, newItem != null ? Boolean.valueOf(newItem.isCollage()) : null)
                ? Outcome.Failure.INSTANCE : Outcome.Success.INSTANCE;
        // For example, if the old and new first items both have style A and are both non-collage,
        // Failure is sent. If the style changes to B, or only one list is empty, Success is sent.
        // Two empty lists compare null with null, so Failure is sent.
        listener.getEvents().send(outcome);
    }

    @Override
    public void submitList(List<PortraitViewModel.PhotoItem> list) {
        // Lists equal to the current one stop here before reaching ListAdapter, so no diff runs
        // and onCurrentListChanged does not fire for them.
        if (Intrinsics.areEqual(list, getCurrentList())) {
            return;
        }
        super.submitList(list);
    }

    /**
     * Shared binding used by onBindViewHolder. getItem's result is asserted non-null before the
     * holder binds it.
     */
    public void bindItem(VideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PortraitViewModel.PhotoItem item = getItem(position);
        Intrinsics.checkNotNull(item);
        holder.bind(item);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false for attachToRoot leaves it to the RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemVideo, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        // Every holder receives the same player from the interactor, together with the shared
        // listener.
        return new VideoViewHolder(view, playerItemInteractor.getPlayer(), listener);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    private static final class ItemDiffCallback extends DiffUtil.ItemCallback<PortraitViewModel.PhotoItem> {
        public ItemDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(PortraitViewModel.PhotoItem oldItem, PortraitViewModel.PhotoItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Content equality uses PhotoItem.equals, so any changed field makes the row rebind.
            return Intrinsics.areEqual(newItem, oldItem);
        }

        @Override
        public boolean areItemsTheSame(PortraitViewModel.PhotoItem oldItem, PortraitViewModel.PhotoItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the file name: two items with the same file name count as the same row
            // even when their other fields differ.
            return Intrinsics.areEqual(newItem.getFileName(), oldItem.getFileName());
        }
    }
}
