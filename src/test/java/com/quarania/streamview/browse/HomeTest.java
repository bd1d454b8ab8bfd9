/*
 * Robolectric tests of the home screen, a channel's curated video list and the Live tab. Each test
 * opens the main screen through main() and reads what the backend state held when the screen
 * loaded. A test can edit backend.state() lists before main() so the first load sees the change.
 * It can also edit them afterwards and call onRefresh to force a reload. Checks poll RecyclerView
 * row counts with waitFor and read the intent an activity launched through started().
 * currentBanner picks the page the banner pager shows, because the pager holds more children than
 * the one on screen.
 */
package com.quarania.streamview.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.RollPagerView;
import com.quarania.streamview.views.activities.GroupVideosActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.quarania.streamview.views.activities.WebViewActivity;
import com.quarania.streamview.views.fragments.LiveTVFragment;
import com.quarania.streamview.views.fragments.NaviHomeFragment;

import com.google.gson.JsonObject;

import org.junit.Test;

import fj.com.walesi.cmsapp.R;

/** Home (banners, channel strip, live list), a channel's curated videos, the Live tab. */
public class HomeTest extends BrowseTest {

    /** The banner page the pager shows now. */
    private static View currentBanner(MainBSActivity main) {
        // The RollPagerView wraps a plain ViewPager; the test needs that pager to compare child
        // positions with the scroll offset and to set the current page.
        ViewPager pager = ((RollPagerView) main.findViewById(R.id.roll_view_pager)).getViewPager();
        // Before layout every child sits at left 0 with width 0, so the offset match below would
        // be meaningless; waiting for attached, measured pages avoids that.
        waitFor(() -> pager.getChildCount() > 0 && pager.getWidth() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side and the pager scrolls to show one, so the shown page is the
            // child whose left edge equals scrollX; with scrollX 1080 it is the child laid out at
            // left 1080.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no child's edge lines up with the scroll offset, for example while the
        // pager is between pages.
        throw new AssertionError("no current banner page");
    }

    @Test
    public void homeShowsBannersChannelsAndLiveListAndAnImageBannerOpensItsPage() {
        MainBSActivity main = main();
        RecyclerView live = main.findViewById(R.id.recycler_view);
        RecyclerView strip = main.findViewById(R.id.channel_recyclerview);
        // Only the strip is waited for; the live list is then asserted directly, so it must
        // already hold its three rows by the time the strip has three.
        waitFor(() -> count(strip) == 3);
        assertEquals(3, count(live));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.channels_layout).getVisibility());
        assertEquals("Channel One", ((TextView) row(strip, 0).findViewById(R.id.channel_name)).getText().toString());

        // The click goes to the image inside the page now shown; on first load that is the first
        // banner, which links to a web page.
        currentBanner(main).findViewById(R.id.image).performClick();
        Intent web = started(WebViewActivity.class);
        // The expected URL is the backend base plus a path, so the banner's link is resolved
        // against the running backend.
        assertEquals(backend.url() + "/media/promo.html", web.getStringExtra("url"));
        assertEquals("Banner", web.getStringExtra("web_page_type"));
    }

    @Test
    public void aVideoBannerAndALiveRowOpenTheirVideos() {
        MainBSActivity main = main();
        RecyclerView live = main.findViewById(R.id.recycler_view);
        waitFor(() -> count(live) == 3);
        ViewPager pager = ((RollPagerView) main.findViewById(R.id.roll_view_pager)).getViewPager();
        // Passing false skips the scroll animation, so scrollX is final at once and currentBanner
        // finds the second banner, a video banner for 101.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        currentBanner(main).findViewById(R.id.image).performClick();
        assertEquals("101", started(VideoDetailActivity.class).getStringExtra("videoID"));

        // Row 1 is the second live row; its cover opens video 202, named "Sports".
        tap(live, 1, R.id.cover);
        Intent detail = started(VideoDetailActivity.class);
        assertEquals("202", detail.getStringExtra("videoID"));
        assertEquals("Sports", detail.getStringExtra("name"));
    }

    @Test
    public void moreThanFiveBannersShowAPageCounter() {
        // Four copies with ids 3 to 6 take the banner list from two entries to six, hence the
        // expected "1/6" counter.
        for (int i = 3; i <= 6; i++) {
            // deepCopy gives each added banner its own object; adding the same JsonObject and then
            // setting its id would change every added entry.
            JsonObject banner = backend.state().banners.get(0).deepCopy();
            banner.addProperty("id", i);
            backend.state().banners.add(banner);
        }
        MainBSActivity main = main();
        TextView counter = main.findViewById(R.id.banner_page_position);
        // The counter is hidden until it appears, which with six banners is the case this test
        // checks.
        waitFor(() -> counter.getVisibility() == View.VISIBLE);
        assertEquals("1/6", counter.getText().toString());
    }

    @Test
    public void withNoBannersAndNoChannelsHomeShowsTheErrorLayout() {
        // Both lists are cleared before main() so the very first load gets no banners and no
        // channels.
        backend.state().banners.clear();
        backend.state().channels.clear();
        MainBSActivity main = main();
        View error = main.findViewById(R.id.error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.channels_layout).getVisibility());
    }

    @Test
    public void aRefreshAfterTheBackendLostAChannelShowsTheShorterLists() {
        MainBSActivity main = main();
        RecyclerView live = main.findViewById(R.id.recycler_view);
        RecyclerView strip = main.findViewById(R.id.channel_recyclerview);
        // Touching row 2 of both lists first shows they held three rows, so the later null checks
        // show a real shrink.
        row(live, 2);
        row(strip, 2);
        // Dropping the first channel removes "Channel One"; after the refresh both lists have two
        // rows and "Sports" moves to the strip's first cell.
        backend.state().channels.remove(0);
        ((NaviHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        // The count alone could settle before the old third view holder is gone, so the wait also
        // needs position 2 to have no holder in either list.
        waitFor(() -> count(live) == 2 && live.findViewHolderForAdapterPosition(2) == null
                && strip.findViewHolderForAdapterPosition(2) == null);
        assertEquals("Sports", ((TextView) row(strip, 0).findViewById(R.id.channel_name)).getText().toString());
    }

    @Test
    public void aChannelOfTheStripListsItsCuratedVideos() {
        MainBSActivity main = main();
        RecyclerView strip = main.findViewById(R.id.channel_recyclerview);
        tap(strip, 0, R.id.item_channel_layout);
        // Robolectric records startActivity without creating the screen, so the group screen is
        // built from the captured intent.
        GroupVideosActivity group = start(GroupVideosActivity.class, started(GroupVideosActivity.class));
        assertEquals("Channel One", group.getSupportActionBar().getTitle().toString());
        RecyclerView clusters = group.findViewById(R.id.recycler_view);
        waitFor(() -> count(clusters) == 1);
        assertEquals("News Catch-up", ((TextView) row(clusters, 0).findViewById(R.id.video_cluster_name)).getText().toString());

        // Each cluster row holds its own nested RecyclerView of cards; its first card opens video
        // 107.
        tap((RecyclerView) row(clusters, 0).findViewById(R.id.video_recycler_view), 0, R.id.video_card);
        assertEquals("107", started(VideoDetailActivity.class).getStringExtra("videoID"));
    }

    @Test
    public void theLiveTabShowsTheChannelGrid() {
        MainBSActivity main = main();
        // Switching tabs replaces the content fragment with LiveTVFragment, whose grid content()
        // then looks up.
        main.findViewById(R.id.tab_live_layout).performClick();
        RecyclerView grid = content(main, LiveTVFragment.class).findViewById(R.id.recycler_view);
        waitFor(() -> count(grid) == 3);
        // The third grid cell is channel 203, "Island Music".
        tap(grid, 2, R.id.cover);
        Intent detail = started(VideoDetailActivity.class);
        assertEquals("203", detail.getStringExtra("videoID"));
        assertEquals("Island Music", detail.getStringExtra("name"));
    }
}
