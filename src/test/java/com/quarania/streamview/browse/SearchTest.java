/*
 * Robolectric tests of the search screen reached from the main screen's search button. openSearch
 * clicks that button and builds SearchNewActivity from the intent it recorded. search() types a
 * query and fires the keyboard's search action. The tests then check the result grid count, the
 * empty layout, and the move to login after the backend marks every session revoked.
 */
package com.quarania.streamview.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.SearchNewActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import fj.com.walesi.cmsapp.R;

/** Search. */
public class SearchTest extends BrowseTest {

    private SearchNewActivity openSearch() {
        MainBSActivity main = main();
        main.findViewById(R.id.search_btn).performClick();
        // Robolectric only records the started intent, so the search screen is created from it
        // here.
        return start(SearchNewActivity.class, started(SearchNewActivity.class));
    }

    private static void search(SearchNewActivity screen, String text) {
        EditText edit = screen.findViewById(R.id.search_edit);
        edit.setText(text);
        // The query is sent by this editor action, not by the text change: the empty-query test
        // shows results staying after the text alone is cleared.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsMatchingVideosAndOpensOne() {
        SearchNewActivity screen = openSearch();
        search(screen, "village");
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        waitFor(() -> count(grid) == 3);
        assertEquals(View.GONE, screen.findViewById(R.id.error_layout).getVisibility());
        tap(grid, 1, R.id.cover);
        assertEquals("105", started(VideoDetailActivity.class).getStringExtra("videoID"));
    }

    @Test
    public void anEmptyQueryClearsTheResultsAndShowsTheEmptyLayout() {
        SearchNewActivity screen = openSearch();
        search(screen, "reef");
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        waitFor(() -> count(grid) == 1);
        // The clear button empties the field, but the single "reef" result stays until an empty
        // query is actually submitted.
        screen.findViewById(R.id.search_clear).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.search_edit)).getText().toString());
        assertEquals(1, count(grid));
        search(screen, "");
        View empty = screen.findViewById(R.id.error_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, count(grid));
        // An empty query removes every row and hides the grid as well as showing the error layout.
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void aRevokedSessionClosesSearchAndAsksForALogIn() {
        SearchNewActivity screen = openSearch();
        // Sessions are revoked only after the screen is open, so the search request is the first
        // call that meets the invalid token.
        backend.state().sessions.forEach(s -> s.revoked = true);
        search(screen, "reef");
        started(LoginNewActivity.class);
        assertEquals("Invalid token", ShadowToast.getTextOfLatestToast());
        // Besides starting the login screen, search finishes itself, so going back does not return
        // to it.
        assertTrue(screen.isFinishing());
    }
}
