/*
 * Checks browsing on the main screen: the catch-up, public, home and films tabs, the drawer's
 * category list, and the grids and sub-category screens those lead to. Most tests log in, switch
 * tabs, wait for the lists to fill from the backend's seed data, then tap rows and check the
 * extras of the screen the app asks to start. One test drives VideoAdapter alone, with no
 * activity. The last test revokes the sessions on the server to check that the app returns to the
 * login screen.
 */
package com.quarania.streamview.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.VideoAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.SubCategoryActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.quarania.streamview.views.activities.VideosActivity;
import com.quarania.streamview.views.fragments.NaviHomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fj.com.walesi.cmsapp.R;

/** Catch-up / public / series / films clusters, drawer categories, sub-categories and video grids. */
public class ClustersTest extends BrowseTest {

    /**
     * Waits until the row at that position is laid out, then reads its cluster name.
     */
    private static String title(RecyclerView clusters, int position) {
        return ((TextView) row(clusters, position).findViewById(R.id.video_cluster_name)).getText().toString();
    }

    /**
     * The list belongs to the current content fragment. The tests call this again after each tab
     * change instead of keeping a list found earlier.
     */
    private static RecyclerView clusters(MainBSActivity main) {
        return content(main, NaviHomeFragment.class).findViewById(R.id.recycler_view);
    }

    /**
     * Catch-up shows two clusters in seed order. On the films tab, the first cluster's inner list
     * holds two videos, and tapping the first card of the second cluster must open the detail
     * screen for video "102".
     */
    @Test
    public void catchUpPublicAndTheFilmsTabListTheirClusters() {
        MainBSActivity main = main();
        select(main, R.id.navi_catch_up);
        RecyclerView catchUp = clusters(main);
        waitFor(() -> count(catchUp) == 2);
        assertEquals("News Catch-up", title(catchUp, 0));
        assertEquals("Sport Replays", title(catchUp, 1));

        select(main, R.id.navi_public);
        waitFor(() -> count(clusters(main)) == 2);
        assertEquals("Live TV", title(clusters(main), 1));

        select(main, R.id.navi_home);
        main.findViewById(R.id.tab_films_layout).performClick();
        waitFor(() -> count(clusters(main)) == 2);
        RecyclerView films = clusters(main);
        assertEquals("Action", title(films, 0));
        assertEquals(2, count(row(films, 0).findViewById(R.id.video_recycler_view)));
        tap((RecyclerView) row(films, 1).findViewById(R.id.video_recycler_view), 0, R.id.video_card);
        // videoID travels as a String extra, so the assertion compares "102" and not a number.
        assertEquals("102", started(VideoDetailActivity.class).getStringExtra("videoID"));
    }

    @Test
    public void aDrawerCategoryShowsItsContent() {
        // Opens the drawer, then the category list. Tapping the second of its four entries must
        // retitle the screen and load that category's clusters.
        MainBSActivity main = main();
        main.findViewById(R.id.me_button).performClick();
        main.findViewById(R.id.category).performClick();
        RecyclerView menu = main.findViewById(R.id.cate_list);
        waitFor(() -> count(menu) == 4);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(menu, 1, R.id.nav_cate_name);
        assertEquals("Series", ((TextView) main.findViewById(R.id.title_view)).getText().toString());
        waitFor(() -> count(clusters(main)) == 1);
        assertEquals("Village Voices", title(clusters(main), 0));
        assertEquals(3, count(row(clusters(main), 0).findViewById(R.id.video_recycler_view)));
    }

    /**
     * The first tap loads four categories. The server's list is then emptied, so the later taps
     * can only hide and show the list, and it must still hold four rows.
     */
    @Test
    public void laterTapsOnCategoryOnlyToggleTheList() {
        MainBSActivity main = main();
        main.findViewById(R.id.category).performClick();
        RecyclerView menu = main.findViewById(R.id.cate_list);
        waitFor(() -> count(menu) == 4);
        backend.state().categories.clear();
        main.findViewById(R.id.category).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        main.findViewById(R.id.category).performClick();
        waitFor(() -> menu.getVisibility() == View.VISIBLE);
        assertEquals(4, count(menu));
    }

    @Test
    public void aClusterHeaderOpensTheGridOfItsVideos() {
        // Tapping the second cluster's header asks for the video grid, with sub_category_id 32.
        MainBSActivity main = main();
        select(main, R.id.navi_catch_up);
        waitFor(() -> count(clusters(main)) == 2);
        row(clusters(main), 1).findViewById(R.id.video_cluster_name).performClick();
        Intent intent = started(VideosActivity.class);
        assertEquals("videos_of_menu_category", intent.getStringExtra("videos_type"));
        // getIntExtra falls back to 0, so an intent without the extra fails this check instead of
        // passing.
        assertEquals(32, intent.getIntExtra("sub_category_id", 0));

        // The grid screen is started from the very intent the app produced, so its title and its
        // single video come from those extras.
        VideosActivity videos = start(VideosActivity.class, intent);
        assertEquals("Sport Replays", videos.getSupportActionBar().getTitle().toString());
        RecyclerView grid = videos.findViewById(R.id.recycler_view);
        waitFor(() -> count(grid) == 1);
        tap(grid, 0, R.id.cover);
        assertEquals("108", started(VideoDetailActivity.class).getStringExtra("videoID"));
    }

    @Test
    public void aPublicCategoryClusterOpensItsSubCategoriesAndItsChipsOpenTheirVideos() {
        MainBSActivity main = main();
        select(main, R.id.navi_public);
        waitFor(() -> count(clusters(main)) == 2);
        assertEquals("Movies", title(clusters(main), 0));
        tap((RecyclerView) row(clusters(main), 0).findViewById(R.id.video_recycler_view), 0, R.id.video_card);
        Intent chip = started(VideosActivity.class);
        assertEquals("videos_of_sub_category", chip.getStringExtra("videos_type"));
        assertEquals(11, chip.getIntExtra("sub_category_id", 0));

        row(clusters(main), 0).findViewById(R.id.video_cluster_name).performClick();
        Intent intent = started(SubCategoryActivity.class);
        assertEquals(1, intent.getIntExtra("category_id", 0));
        SubCategoryActivity sub = start(SubCategoryActivity.class, intent);
        RecyclerView list = sub.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 2);
        tap(list, 1, R.id.cover);
        Intent open = started(VideosActivity.class);
        assertEquals("videos_of_sub_category", open.getStringExtra("videos_type"));
        assertEquals(12, open.getIntExtra("sub_category_id", 0));

        VideosActivity videos = start(VideosActivity.class, open);
        RecyclerView grid = videos.findViewById(R.id.recycler_view);
        waitFor(() -> count(grid) == 2);
        tap(grid, 0, R.id.cover);
        assertEquals("102", started(VideoDetailActivity.class).getStringExtra("videoID"));
    }

    @Test
    public void landscapeCardsShowTheSubCategoriesTheyAreGiven() {
        // Drives the adapter directly, with no screen, so only its view holder creation, binding
        // and click wiring are tested.
        VideoAdapter adapter = new VideoAdapter();
        // the live-videos cluster's cards
        adapter.setOrientation(LinearLayoutManager.VERTICAL);
        List<SubCategoryItem> tapped = new ArrayList<>();
        // Only the overload that receives a view records the tap. If the adapter called the other
        // one, tapped would stay empty and the last assertion would fail.
        adapter.setOnSubCategoryListener(new OnItemClickListener<SubCategoryItem>() {
            @Override
            public void onItemClick(SubCategoryItem item, int position) {
            }

            @Override
            public void onItemClick(SubCategoryItem item, View view, int position) {
                tapped.add(item);
            }
        });
        SubCategoryItem news = new SubCategoryItem();
        news.setName("News");
        adapter.setSubCategories(List.of(news));

        // A horizontal RecyclerView serves only as the parent for creating the view holder; the
        // adapter is never attached to it.
        RecyclerView row = new RecyclerView(RuntimeEnvironment.getApplication());
        row.setLayoutManager(new LinearLayoutManager(row.getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(row, adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);
        assertEquals("News", ((TextView) card.itemView.findViewById(R.id.video_title)).getText().toString());
        card.itemView.findViewById(R.id.video_card).performClick();
        // Exactly one tap must be delivered, carrying the same item that was bound at position 0.
        assertEquals(List.of(news), tapped);
    }

    @Test
    public void aRevokedSessionOnCatchUpSendsTheUserToLogIn() {
        MainBSActivity main = main();
        // Waiting for the three channels proves the session worked before every session on the
        // server is revoked.
        waitFor(() -> count(main.findViewById(R.id.channel_recyclerview)) == 3);
        backend.state().sessions.forEach(s -> s.revoked = true);
        // The next request, made when switching to catch-up, must be rejected. The app then has to
        // open the login screen, show the server's message as a toast and finish the main screen.
        select(main, R.id.navi_catch_up);
        started(LoginNewActivity.class);
        assertEquals("Invalid token", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
