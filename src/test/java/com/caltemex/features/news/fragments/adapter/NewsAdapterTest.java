/*
 * Covers the paged adapters and a news row. A data observer records each insert that NewsAdapter
 * and ChallengesListAdapter announce when a page is added. A RecyclerView is measured and laid out
 * by hand so that a text news row gets bound and can then be reused for an image news. The News
 * objects are built from JSON through Gson.
 */
package com.caltemex.features.news.fragments.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.features.challenges.fragments.adapter.ChallengesListAdapter;
import com.caltemex.global.models.Challenge;
import com.caltemex.global.models.News;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The paged lists of news and challenges: each page appended is announced whole, and a news row
 * reused for another kind of news shows that kind's parts.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    /**
     * Gson fills the fields from JSON, so no setters are needed. The category decides the kind of
     * row. For example, news(2, "image") gives id 2 and the title "Noticia 2".
     */
    private static News news(int id, String category) {
        return new Gson().fromJson("{\"id\": " + id + ", \"newTitle\": \"Noticia " + id
                + "\", \"newDescription\": \"Texto\", \"category\": \"" + category + "\"}", News.class);
    }

    /** The rows the list is told were added, page by page. */
    private static List<Integer> insertedCounts(RecyclerView.Adapter<?> adapter) {
        // Only onItemRangeInserted is recorded. Change and whole-set notifications leave the list
        // untouched.
        List<Integer> counts = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                counts.add(itemCount);
            }
        });
        return counts;
    }

    @Test
    public void eachAppendedPageIsAnnouncedWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsAdapter news = new NewsAdapter(item -> { }, activity);
        List<Integer> newsInserted = insertedCounts(news);
        news.addNews(List.of(news(1, "text"), news(2, "text")));
        news.addNews(List.of(news(3, "text"), news(4, "text"), news(5, "text")));
        // [2, 3] means one insert per page. An insert per item would give [1, 1, 1, 1, 1].
        assertEquals(List.of(2, 3), newsInserted);

        ChallengesListAdapter challenges = new ChallengesListAdapter(activity, null);
        List<Integer> challengesInserted = insertedCounts(challenges);
        // A single page of three challenges must give a single insert of 3.
        challenges.addChallenges(List.of(new Challenge(), new Challenge(), new Challenge()));
        assertEquals(List.of(3), challengesInserted);
    }

    @Test
    public void aTextNewsRowReusedForAnImageNewsShowsTheImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        NewsAdapter adapter = new NewsAdapter(item -> { }, activity);
        list.setAdapter(adapter);

        adapter.addNews(List.of(news(1, "text")));
        layOut(list);
        NewsAdapter.NewsItemViewHolder row = (NewsAdapter.NewsItemViewHolder) list.findViewHolderForAdapterPosition(0);
        // A text news row hides itemNewBg.
        assertEquals(View.GONE, row.getBinding().itemNewBg.getVisibility());

        // a refresh: the list cleared and a new page, whose first news has an image
        adapter.clearData();
        adapter.notifyDataSetChanged();
        adapter.addNews(List.of(news(2, "image")));
        layOut(list);
        // The same holder object comes back for position 0, so the check below sees a reused row.
        assertEquals(row, list.findViewHolderForAdapterPosition(0));
        assertEquals(View.VISIBLE, row.getBinding().itemNewBg.getVisibility());
    }

    /**
     * The pending main-looper work runs first, then the list is measured and laid out at exactly
     * 1080x4000 px so that its rows are bound and have holders.
     */
    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
