package net.cyritro.libuniversiacore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled down to its last {@link #VISIBLE_THRESHOLD}
 * items. After asking it stays quiet until setLoaded() is called, so one page is requested at a
 * time. It starts in the loading state: callers call setLoaded() once the list is set up.
 */
public class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public static final int VISIBLE_THRESHOLD = 2;

    public interface OnLoadMoreListener {
        void onLoadMore();

        /**
         * The list was scrolled to its end and there is no further page to ask for.
         */
        void onAllItemsLoaded();
    }

    private final LinearLayoutManager layoutManager;
    private final OnLoadMoreListener listener;
    private boolean loading = true;
    private boolean hasNextPage = true;
    private boolean onlyNotify = false;
    private int totalItems = Integer.MAX_VALUE;

    public InfiniteScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls move towards the next page.
        if (dy <= 0 || loading || listener == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible + VISIBLE_THRESHOLD < itemCount) {
            return;
        }
        // In notify-only mode the caller keeps track of the last page itself; otherwise no more is
        // asked once the server says there is no next page or every item is already shown.
        if (!onlyNotify && (!hasNextPage || itemCount >= totalItems)) {
            listener.onAllItemsLoaded();
            return;
        }
        loading = true;
        listener.onLoadMore();
    }

    /**
     * The requested page has arrived (or failed): the next threshold may ask again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setOnlyNotify(boolean onlyNotify) {
        this.onlyNotify = onlyNotify;
    }
}
