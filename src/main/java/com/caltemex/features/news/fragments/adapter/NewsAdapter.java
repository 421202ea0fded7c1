/*
 * Displays a paged list of News in a RecyclerView, where a null entry in the list stands for a
 * progress row at the end. The host appends pages with addNews and brackets each load with
 * addNullData and removeNull. getItemViewType maps a News to type 0 and null to type 1, and
 * onCreateViewHolder picks the matching binding. Clicks on an item are forwarded to the
 * INewsClickListener.
 */
package com.caltemex.features.news.fragments.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.databinding.NewsListItemLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.news.activities.INewsClickListener;
import com.caltemex.global.models.News;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list; it may hold null entries, which render as loading rows rather than news.
     */
    private final List<News> items = new ArrayList<>();
    private final INewsClickListener clickListener;
    private final Activity activity;

    public NewsAdapter(INewsClickListener clickListener, Activity activity) {
        this.clickListener = clickListener;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            NewsListItemLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.news_list_item_layout, parent, false);
            return new NewsItemViewHolder(binding);
        } else {
            ListProgressLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.list_progress_layout, parent, false);
            return new LoadingViewHolder(binding);
        }
    }

    /**
     * Appends a null placeholder, which shows as the progress row through view type 1.
     */
    public void addNullData() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes the placeholder only when the last entry is null. Example: five news plus the null
     * give size 6; index 5 is removed, size becomes 5, and notifyItemRemoved(5) reports the old
     * index.
     */
    public void removeNull() {
         if (items.size() > 0 && getItemViewType(items.size() - 1) == 1) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
         }
    }

    /**
     * The insert range starts at the size before adding, so with 10 items and 4 new ones,
     * positions 10 to 13 are notified.
     */
    public void addNews(List<News> news) {
        int initialSize = items.size();
        items.addAll(news);
        notifyItemRangeInserted(initialSize, news.size());
    }

    public void clearData() {
        items.clear();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only news rows need binding; the progress row has nothing to fill.
        if(holder instanceof NewsAdapter.NewsItemViewHolder) {
            News news = items.get(holder.getAdapterPosition());
            NewsListItemLayoutBinding binding = ((NewsItemViewHolder) holder).getBinding();
            binding.itemNewTitle.setText(news.newTitle);
            // Items of category text show their description rendered as HTML in place of the
            // image; all others load imgWidget with a fallback drawable. Both views are toggled on
            // every bind because holders are recycled.
            if(news.category.equals("text")){
                binding.itemNewBg.setVisibility(View.GONE);
                binding.itemNewTextType.setVisibility(View.VISIBLE);

                HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Noticia",news.getId(), news.newTitle, news.newDescription);
                binding.itemNewTextType.setText(HtmlParser.setTextViewHTML(params, activity, false));

            }else{
                binding.itemNewTextType.setVisibility(View.GONE);
                binding.itemNewBg.setVisibility(View.VISIBLE);
                BitmapsUtils.GlideLoadImage(binding.itemNewBg.getContext(), news.imgWidget, R.drawable.not_found_drawable, binding.itemNewBg, null, null,true, true, null);

            }

            // The listener captures the News bound now, so a recycled holder reports the item it
            // currently shows.
            binding.itemNewContent.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    clickListener.onClickNew(news);
                }
            });

            // The video indicator shows only for a non-null, non-empty videoUrl.
            if(items.get(holder.getAdapterPosition()).videoUrl != null && !items.get(holder.getAdapterPosition()).videoUrl.isEmpty()) {
                binding.itemNewVideoView.setVisibility(View.VISIBLE);
            } else {
                binding.itemNewVideoView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position) != null) ? 0 : 1;
    }

    static class NewsItemViewHolder extends RecyclerView.ViewHolder {
        private final NewsListItemLayoutBinding binding;

        NewsItemViewHolder(NewsListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public NewsListItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
