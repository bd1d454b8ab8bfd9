/*
 * Robolectric tests of the profile's saved-video pages: My List, watch history and paid videos.
 * Each test seeds the stub backend's state for account 1 (wishlist, history, bought videos or
 * revoked sessions), logs in, opens the page from the MainBSActivity drawer or from an intent, and
 * waits for the list to load, since loading is asynchronous. Taps, long-press deletes and
 * clear-all go through the real views, and each confirmation is accepted with the dialog's
 * positive button. Checks then cover both the grid and the backend list the page edits.
 */
package com.quarania.streamview.views;

import static com.quarania.streamview.views.VideoScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.PaidVideoListActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.quarania.streamview.views.fragments.VideoHistoryFragment;
import com.quarania.streamview.views.fragments.WishListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import fj.com.walesi.cmsapp.R;
import stubserver.State;

/** My List, watch history, my paid videos. */
public class MyVideosTest extends AppTest {

    /**
     * The tests hold this profile's lists by reference, so asserts on them see the changes the
     * backend makes after a delete or clear.
     */
    private State.Profile demoProfile() {
        return backend.state().account(1).profiles.get(0);
    }

    /** Logs in, opens main and taps the drawer entry; returns the page that it put in the content area. */
    private static Fragment fromDrawer(int entry) {
        // Login comes before starting the main screen. The looper idle lets the page change posted
        // by the click run, so the content lookup finds the new page rather than the one shown
        // before.
        login();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The cover of the grid item titled {@code title}. */
    private static View cover(RecyclerView grid, String title) {
        // withText finds a view somewhere inside an item. Climbing parents until the direct child
        // of the grid gives the item root, which holds the cover. The title must be on screen, or
        // there is no view to climb from.
        View item = withText(grid, title);
        while (item.getParent() != grid) {
            item = (View) item.getParent();
        }
        return item.findViewById(R.id.cover);
    }

    /**
     * Presses yes on whichever dialog opened last, so it must follow the click that opened the
     * confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Takes the next activity the app started and checks that it is the detail screen and that the
     * video id travels as a string extra.
     */
    private static void assertOpensDetail(String videoId) {
        Intent next = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(videoId, next.getStringExtra("videoID"));
    }

    @Test
    public void myListOpensRemovesAndClearsItsVideos() {
        // Seeded before the page opens so the first load lists all three. Removing 109 later
        // leaves [101, 102] in their original order.
        List<Integer> myList = demoProfile().wishlist;
        myList.addAll(Arrays.asList(101, 109, 102));
        Fragment page = fromDrawer(R.id.my_ist);
        assertTrue(page instanceof WishListFragment);
        RecyclerView grid = page.getView().findViewById(R.id.recycler_view);
        // The grid fills asynchronously, so the test waits for the count rather than asserting it
        // at once.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        cover(grid, "Reef Runners").performClick();
        assertOpensDetail("101");

        // A long press asks whether to remove the item. After confirming, both the grid and the
        // backend list lose that video.
        cover(grid, "Coral Coast").performLongClick();
        confirm();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertNull(withText(grid, "Coral Coast"));
        assertEquals(Arrays.asList(101, 102), myList);

        // Clear all also needs a confirmation. Afterwards the grid is empty and the empty-page
        // layout is visible.
        page.getView().findViewById(R.id.clear_all_btn).performClick();
        confirm();
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertTrue(myList.isEmpty());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void historyOpensRemovesAndClearsItsVideos() {
        // Two entries; tapping 108 only opens it, and the same item is then removed, leaving
        // [101].
        List<Integer> history = demoProfile().history;
        history.addAll(Arrays.asList(108, 101));
        Fragment page = fromDrawer(R.id.history);
        assertTrue(page instanceof VideoHistoryFragment);
        RecyclerView grid = page.getView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        cover(grid, "Rugby Sevens Final").performClick();
        assertOpensDetail("108");

        cover(grid, "Rugby Sevens Final").performLongClick();
        confirm();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList(101), history);

        page.getView().findViewById(R.id.clear_all_btn).performClick();
        confirm();
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertTrue(history.isEmpty());
    }

    @Test
    public void paidVideosFromTheDrawerListTheBoughtVideos() {
        // One bought video with its purchase date, which the row must show next to its price.
        backend.state().account(1).ppvBought.put(103, "2025-12-01");
        login();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        main.findViewById(R.id.my_paid_videos).performClick();
        // This drawer entry starts a new activity rather than swapping the content page, so the
        // test starts that screen from the captured intent.
        Intent opened = nextStarted();
        assertEquals(PaidVideoListActivity.class.getName(), opened.getComponent().getClassName());
        PaidVideoListActivity screen = start(PaidVideoListActivity.class, opened);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The rows load asynchronously; the title appearing marks the end of the load.
        waitFor(() -> withText(list, "Cyclone Season") != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(withText(list, "FJ$4.99"));
        assertNotNull(withText(list, "2025-12-01"));

        // The only row; tapping its card opens that video's detail screen.
        list.getChildAt(0).findViewById(R.id.card).performClick();
        assertOpensDetail("103");
    }

    @Test
    public void anEmptyMyListShowsTheEmptyPageWithoutClearAll() {
        // Nothing is seeded, so the load returns no videos. The page shows its empty layout and
        // hides clear all.
        Fragment page = fromDrawer(R.id.my_ist);
        View empty = page.getView().findViewById(R.id.error_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getView().findViewById(R.id.clear_all_btn).getVisibility());
        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheItem() {
        // The page loads both videos, and then 109 is removed from the backend behind the page's
        // back. The delete is refused with a toast, and the grid keeps both items.
        List<Integer> myList = demoProfile().wishlist;
        myList.addAll(Arrays.asList(101, 109));
        Fragment page = fromDrawer(R.id.my_ist);
        RecyclerView grid = page.getView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        myList.remove((Integer) 109);

        cover(grid, "Coral Coast").performLongClick();
        confirm();
        waitFor(() -> "Not in My List".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void paidVideosWithAnEndedSessionSendTheUserToLogIn() {
        // Every session is revoked after login, so the token the app holds is rejected on the
        // first request.
        login();
        for (State.Session s : backend.state().sessions) {
            s.revoked = true;
        }
        PaidVideoListActivity screen = start(PaidVideoListActivity.class, new Intent());
        // A one-slot array lets the lambda keep the intent it polls for, since waitFor repeats the
        // check until a started activity appears. The expected result is the login screen, the
        // error toast, an emptied login type and the paid-videos screen finishing.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(LoginNewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Invalid token", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPref.getKey(screen, "login_type"));
        assertTrue(screen.isFinishing());
    }
}
