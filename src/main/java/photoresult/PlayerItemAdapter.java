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
        PortraitViewModel.PhotoItem previousItem = (PortraitViewModel.PhotoItem) CollectionsKt.getOrNull(previousList, 0);
        PortraitViewModel.PhotoItem newItem = (PortraitViewModel.PhotoItem) CollectionsKt.getOrNull(newList, 0);
        // Success when the first item's style or collage flag changed, Failure otherwise
        Outcome outcome = Intrinsics.areEqual(previousItem != null ? previousItem.getStyleId() : null, newItem != null ? newItem.getStyleId() : null)
                && Intrinsics.areEqual(previousItem != null ? Boolean.valueOf(previousItem.isCollage()) : null, newItem != null ? Boolean.valueOf(newItem.isCollage()) : null)
                ? Outcome.Failure.INSTANCE : Outcome.Success.INSTANCE;
        listener.getEvents().send(outcome);
    }

    @Override
    public void submitList(List<PortraitViewModel.PhotoItem> list) {
        if (Intrinsics.areEqual(list, getCurrentList())) {
            return;
        }
        super.submitList(list);
    }

    public void bindItem(VideoViewHolder videoViewHolder, int i) {
        Intrinsics.checkNotNullParameter(videoViewHolder, "holder");
        PortraitViewModel.PhotoItem item = getItem(i);
        Intrinsics.checkNotNull(item);
        videoViewHolder.bind(item);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemVideo, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new VideoViewHolder(inflate, playerItemInteractor.getPlayer(), listener);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    private static final class ItemDiffCallback extends DiffUtil.ItemCallback<PortraitViewModel.PhotoItem> {
        public ItemDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(PortraitViewModel.PhotoItem oldItem, PortraitViewModel.PhotoItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(newItem, oldItem);
        }

        @Override
        public boolean areItemsTheSame(PortraitViewModel.PhotoItem oldItem, PortraitViewModel.PhotoItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(newItem.getFileName(), oldItem.getFileName());
        }
    }
}
