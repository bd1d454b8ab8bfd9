/*
 * Checks the collections list, the episode screen a collection opens, paging of the collections
 * list, and the market's deals. Each test sets up or edits the backend's seed data, logs in,
 * reaches the screen through the drawer or the bottom navigation, and waits for the lists to fill
 * before tapping rows. The episode test keeps its own ActivityController so that it can recreate
 * the screen and check the content again.
 */
package com.quarania.streamview.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarania.streamview.views.activities.CollectionEpisodeActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.quarania.streamview.views.fragments.CollectionFragment;
import com.quarania.streamview.views.fragments.MarketFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import fj.com.walesi.cmsapp.R;

/** Collections and their episodes, market deals. */
public class CollectionsAndMarketTest extends BrowseTest {

    @Test
    public void aCollectionOpensItsEpisodes() {
        // The drawer is opened before its collections entry is tapped.
        MainBSActivity main = main();
        main.findViewById(R.id.me_button).performClick();
        main.findViewById(R.id.collections).performClick();
        RecyclerView list = content(main, CollectionFragment.class).findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 2);
        assertEquals("Best of Sport", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());
        tap(list, 0, R.id.cover);

        // Built through a kept controller instead of start, because the controller is needed later
        // to recreate the activity.
        ActivityController<CollectionEpisodeActivity> screen = Robolectric.buildActivity(CollectionEpisodeActivity.class, started(CollectionEpisodeActivity.class)).setup();
        CollectionEpisodeActivity episodes = screen.get();
        assertEquals("Village Voices - Season 1", episodes.getSupportActionBar().getTitle().toString());
        RecyclerView grid = episodes.findViewById(R.id.recycler_view);
        waitFor(() -> count(grid) == 3);
        tap(grid, 2, R.id.cover);
        assertEquals("106", started(VideoDetailActivity.class).getStringExtra("videoID"));

        // turning the phone recreates the screen, which shows the same collection again
        screen.recreate();
        // recreate replaces the activity instance, so the list and the title are read from
        // screen.get() again, not from the earlier references.
        RecyclerView again = screen.get().findViewById(R.id.recycler_view);
        waitFor(() -> count(again) == 3);
        assertEquals("Village Voices - Season 1", screen.get().getSupportActionBar().getTitle().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfCollections() {
        // Five copies of the first collection, with ids 3 to 7, are added before the log-in. The
        // server then holds seven collections. deepCopy keeps the edits off the seed object
        // itself.
        for (int i = 3; i <= 7; i++) {
            JsonObject collection = backend.state().collections.get(0).deepCopy();
            collection.addProperty("id", i);
            collection.addProperty("title", "Collection " + i);
            backend.state().collections.add(collection);
        }
        MainBSActivity main = main();
        main.findViewById(R.id.collections).performClick();
        RecyclerView list = content(main, CollectionFragment.class).findViewById(R.id.recycler_view);
        // The first page shows six collections. Scrolling to the last of them, position 5, must
        // fetch the rest, raising the count to seven.
        waitFor(() -> count(list) == 6);
        list.smoothScrollToPosition(5);
        waitFor(() -> count(list) == 7);
        // Row 6 is scrolled into place so that row can wait for its view holder and read its
        // title.
        list.scrollToPosition(6);
        assertEquals("Collection 7", ((TextView) row(list, 6).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aDealOpensItsFullImage() {
        MainBSActivity main = main();
        select(main, R.id.navi_market);
        RecyclerView deals = content(main, MarketFragment.class).findViewById(R.id.recycler_view);
        waitFor(() -> count(deals) == 2);
        assertEquals("Free delivery at Island Mart", ((TextView) row(deals, 1).findViewById(R.id.title)).getText().toString());
        tap(deals, 0, R.id.cover);
        // Tapping a deal's cover must open a dialog holding the image. The close button must
        // dismiss that same dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.image) != null);
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNoDealsTheMarketShowsItsEmptyLayout() {
        // Emptied before the log-in, so the market's first load already finds no deals. The page
        // must show its error layout over a list with no items.
        backend.state().deals.clear();
        MainBSActivity main = main();
        select(main, R.id.navi_market);
        View page = content(main, MarketFragment.class);
        waitFor(() -> page.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, count(page.findViewById(R.id.recycler_view)));
    }
}
