package com.caltemex.features.news.fragments.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.NewsWidgetItemLayoutBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.features.news.activities.INewsClickListener;
import com.caltemex.global.models.News;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Horizontal widget list of news that leaves out the item currently being viewed.
 */
public class NewsWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<News> items;
    private final INewsClickListener clickListener;

    public NewsWidgetAdapter(Activity activity, List<News> items, News notThis, INewsClickListener clickListener) {
        // Works on a copy, so later changes to the caller's list do not reach this adapter.
        this.items = withoutNews(items, notThis);
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsWidgetItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.news_widget_item_layout, parent, false);
        return new NewsWidgetAdapter.NewsWidgetViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        News news = items.get(holder.getAdapterPosition());
        NewsWidgetItemLayoutBinding binding = ((NewsWidgetViewHolder) holder).getBinding();

        // Item width and margins come from the widget helper so every widget card has the same
        // size.
        binding.itemNewContent.setLayoutParams(WidgetsUtils.getInstance().getWidgetItemWidthAndMargins(activity.getApplicationContext()));

        binding.itemNewTitle.setText(news.newTitle);
        if(news.category.equals("text")){
            binding.itemNewBg.setVisibility(View.GONE);
            binding.itemNewTextType.setVisibility(View.VISIBLE);

            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Noticia",news.getId(), news.newTitle, news.newDescription);
            binding.itemNewTextType.setText(HtmlParser.setTextViewHTML(params, activity, false));

        }else{
            // INVISIBLE rather than GONE keeps the text view's space in the layout, unlike
            // NewsAdapter.
            binding.itemNewTextType.setVisibility(View.INVISIBLE);
            BitmapsUtils.GlideLoadImage(activity.getApplicationContext(), news.imgWidget, R.drawable.not_found_drawable, binding.itemNewBg, null, null,true, true, null);
        }

        binding.itemNewContent.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clickListener.onClickNew(news);
            }
        });

        // There is no else branch, so a recycled holder that once showed the badge keeps it
        // visible for news without video.
        if(news.videoUrl != null && !news.videoUrl.isEmpty()) {
            binding.itemNewVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // items is always a non-null list built by withoutNews, so the null check never takes the
        // 0 path.
        return (items != null) ? items.size() : 0;
    }

    // Copies the list, leaving out any news with the same id as notThis
    private List<News> withoutNews(List<News> items, News notThis) {
        List<News> withoutNews = new ArrayList<>();
        if(items != null) {
            for(News nItem : items) {
                if(notThis != null) {
                    if(nItem.getId().intValue() != notThis.getId().intValue()) {
                        withoutNews.add(nItem);
                    }
                } else {
                    withoutNews.add(nItem);
                }
            }
        }
        return withoutNews;
    }


    static class NewsWidgetViewHolder extends RecyclerView.ViewHolder {
        private final NewsWidgetItemLayoutBinding binding;

        public NewsWidgetViewHolder(NewsWidgetItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public NewsWidgetItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
