/*
 * Tests the video detail screen, opened as a video card would open it, after login against the
 * stub backend's video data. Details load asynchronously. Each test first waits for a known loaded
 * value, such as the likes count or a related title, before it asserts. Server-side effects are
 * read back from the first profile of account 1 or from account fields. Some tests change backend
 * data before opening the screen: they add videos, mark a purchase or revoke sessions. These
 * changes are seen because the screen reads from the server when it opens.
 */
package com.quarania.streamview.views;

import static com.quarania.streamview.views.VideoScreens.text;
import static com.quarania.streamview.views.VideoScreens.texts;
import static com.quarania.streamview.views.VideoScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.like.LikeButton;
import com.quarania.streamview.AppTest;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import fj.com.walesi.cmsapp.R;
import stubserver.State;

/** Video detail, like / unlike, My List toggle. */
public class VideoDetailTest extends AppTest {

    /** Opens the detail page with the extras that a video card gives it. */
    private static VideoDetailActivity open(String videoId, String name) {
        // Carries the three extras a video card sends: the id, a display name and an empty cover.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("videoID", videoId);
        intent.putExtra("name", name);
        intent.putExtra("video_cover", "");
        return start(VideoDetailActivity.class, intent);
    }

    private State.Profile demoProfile() {
        // Likes and the wishlist are read from the first profile of account 1.
        return backend.state().account(1).profiles.get(0);
    }

    @Test
    public void detailShowsTheVideoAndSharesItsLink() {
        login();
        VideoDetailActivity screen = open("101", "Reef Runners");
        View genreList = screen.findViewById(R.id.series_recycler);
        // The related title appears only after both the detail and the genre list have loaded, so
        // later reads see the filled screen.
        waitFor(() -> withText(genreList, "Cyclone Season") != null);
        assertEquals("Reef Runners", text(screen, R.id.video_headLine));
        assertEquals("12 likes", text(screen, R.id.likes));
        assertEquals("13+", text(screen, R.id.age));
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.videoRatings)).getRating(), 0.01f);
        assertEquals("Two divers race a storm across the reef.", text(screen, R.id.des));
        assertEquals("Mere Tui, Josefa Nand", String.join("", texts(screen.findViewById(R.id.cast_crew))));
        assertTrue(texts(screen.findViewById(R.id.including_item_video_cluster)).contains("Cyclone Season"));
        assertEquals("Action", text(screen, R.id.genre_view));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.including_static_banner_ad).getVisibility());
        // Video 101 needs no payment, so the paid prompt is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.paidLayout).getVisibility());

        shadowOf(screen).clickMenuItem(R.id.action_share);
        // The share action launches a chooser, and the actual send intent is inside its
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared link is built from the backend's base URL plus the video's watch path.
        assertEquals("Watch \"Reef Runners\": " + backend.url() + "/media/watch-101.html",
                send.getStringExtra(Intent.EXTRA_TEXT));

        withText(genreList, "Cyclone Season").performClick();
        Intent next = nextStarted();
        // A related item opens another detail screen, carrying that item's id.
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("videoID"));
    }

    @Test
    public void likeAndUnlikeFollowTheServerAndALikeStays() {
        login();
        VideoDetailActivity screen = open("101", "Reef Runners");
        LikeButton like = screen.findViewById(R.id.thumbbutton);
        // Waiting for 12 likes means the detail is loaded, so the liked state read next is the
        // server's.
        waitFor(() -> text(screen, R.id.likes).equals("12 likes"));
        assertFalse(like.isLiked());
        like.performClick();
        waitFor(like::isLiked);
        // The count rises from 12 to 13 once the server accepts, and 101 is added to the profile's
        // likes.
        assertEquals("13 likes", text(screen, R.id.likes));
        assertTrue(demoProfile().likes.contains(101));

        // A fresh screen must show the like from the server: 13 likes and the button already
        // liked.
        VideoDetailActivity again = open("101", "Reef Runners");
        LikeButton likeAgain = again.findViewById(R.id.thumbbutton);
        waitFor(() -> text(again, R.id.likes).equals("13 likes"));
        assertTrue(likeAgain.isLiked());
        likeAgain.performClick();
        waitFor(() -> !likeAgain.isLiked());
        // Unliking brings the count back to 12 and removes 101 on the server.
        assertEquals("12 likes", text(again, R.id.likes));
        assertFalse(demoProfile().likes.contains(101));
    }

    @Test
    public void myListButtonAddsAndRemovesTheVideo() {
        login();
        VideoDetailActivity screen = open("101", "Reef Runners");
        TextView label = screen.findViewById(R.id.wishlist);
        waitFor(() -> text(screen, R.id.likes).equals("12 likes"));
        assertEquals("My List", label.getText().toString());
        screen.findViewById(R.id.add_wishList).performClick();
        // The label reads Added after the server reply, and the wishlist holds only 101.
        waitFor(() -> label.getText().toString().equals("Added"));
        assertEquals("Added to My List", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(101), demoProfile().wishlist);

        // A second tap on the same button removes the video, and the label returns to My List.
        screen.findViewById(R.id.add_wishList).performClick();
        waitFor(() -> label.getText().toString().equals("My List"));
        assertEquals("Removed from My List", ShadowToast.getTextOfLatestToast());
        assertTrue(demoProfile().wishlist.isEmpty());
    }

    @Test
    public void genrePopupSwitchesTheGenreList() {
        login();
        VideoDetailActivity screen = open("102", "Harbour Lights");
        TextView genre = screen.findViewById(R.id.genre_view);
        // Video 102 loads with Drama as its genre.
        waitFor(() -> genre.getText().toString().equals("Drama"));
        genre.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup lists the four genres in this order.
        assertEquals(Arrays.asList("Action", "Drama", "Documentary", "Sport"), texts(popup.getContentView()));
        ((View) withText(popup.getContentView(), "Documentary").getParent()).performClick();
        // Choosing a genre closes the popup, relabels the genre view and reloads the list with
        // that genre's titles.
        assertFalse(popup.isShowing());
        assertEquals("Documentary", genre.getText().toString());
        waitFor(() -> withText(screen.findViewById(R.id.series_recycler), "Coral Coast") != null);
    }

    /** A drag on the genre list that comes to rest before the finger lifts (no fling follows). */
    private static void drag(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. The finger
        // goes down at y 400 and moves up to 200 at +50 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        // The finger holds still at 200 until +900 ms, so the velocity at the release at +1000 ms
        // is near zero and no fling follows.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 200, 0));
    }

    private void addStormVideo(int id) {
        // deepCopy keeps video 103 unchanged while the copy gets a new id, admin id and title.
        JsonObject v = backend.state().video(103).deepCopy();
        v.addProperty("id", id);
        v.addProperty("admin_video_id", String.valueOf(id));
        v.addProperty("title", "Storm Part " + id);
        backend.state().videos.add(v);
    }

    @Test
    public void genreListPagesOnDragUntilAnEmptyPage() {
        // Adds 11 videos, ids 301 to 311 inclusive, so the genre list has more than one page.
        for (int id = 301; id <= 311; id++) {
            addStormVideo(id);
        }
        login();
        VideoDetailActivity screen = open("101", "Reef Runners");
        RecyclerView list = screen.findViewById(R.id.series_recycler);
        View loading = screen.findViewById(R.id.bottom_loading);
        // The first page holds 10 items.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        drag(list);
        // The loading bar shows as soon as the drag asks for more.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The next page raises the count from 10 to 13.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        drag(list);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The third drag gets an empty page, so loading hides and the count stays 13.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(13, list.getAdapter().getItemCount());

        addStormVideo(312);
        drag(list);
        // After the empty page, a drag loads nothing more even though video 312 now exists: the
        // loading bar stays hidden.
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void adBannerOpensTheFullImageAndCloses() {
        login();
        VideoDetailActivity screen = open("101", "Reef Runners");
        View banner = screen.findViewById(R.id.including_static_banner_ad);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        ViewPager pager = ((RollPagerView) screen.findViewById(R.id.ads_view_pager)).getViewPager();
        View shown = null;
        // The pager can hold several page views, and the one shown is the child whose left edge
        // equals the current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        // If no child matched, shown is null and this click throws.
        shown.findViewById(R.id.image).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(full.findViewById(R.id.image));
        // The close button dismisses the full-image dialog.
        full.findViewById(R.id.close_btn).performClick();
        assertFalse(full.isShowing());

        // The banner's delete button hides the whole banner.
        screen.findViewById(R.id.delete_ad_banner).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aSeriesEpisodeShowsTheAutoplayRowWhoseChoiceIsKept() {
        login();
        VideoDetailActivity episode = open("104", "Village Voices S1 E1");
        View row = episode.findViewById(R.id.auto_Play_layout);
        // Episode 104 shows the autoplay row, and its switch starts checked.
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        SwitchCompat autoplay = episode.findViewById(R.id.auto_play_switch);
        assertTrue(autoplay.isChecked());
        autoplay.performClick();

        VideoDetailActivity film = open("101", "Reef Runners");
        waitFor(() -> text(film, R.id.likes).equals("12 likes"));
        // On the film the row is INVISIBLE. The switch still shows the unchecked choice made on
        // the episode, so the choice is kept across screens.
        assertEquals(View.INVISIBLE, film.findViewById(R.id.auto_Play_layout).getVisibility());
        assertFalse(((SwitchCompat) film.findViewById(R.id.auto_play_switch)).isChecked());
    }

    @Test
    public void payPerViewPriceShowsUntilTheVideoIsBought() {
        login();
        VideoDetailActivity unpaid = open("103", "Cyclone Season");
        TextView prompt = unpaid.findViewById(R.id.paidLayout);
        // 7 likes marks video 103 as loaded.
        waitFor(() -> text(unpaid, R.id.likes).equals("7 likes"));
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // Video 103 is pay per view and not yet bought, so its price prompt shows.
        assertEquals("Pay FJ$4.99 to watch this video", prompt.getText().toString());

        // Recording 103 as bought on the server before opening a new screen makes the prompt hide.
        backend.state().account(1).ppvBought.put(103, "2025-12-01");
        VideoDetailActivity bought = open("103", "Cyclone Season");
        waitFor(() -> text(bought, R.id.likes).equals("7 likes"));
        assertEquals(View.GONE, bought.findViewById(R.id.paidLayout).getVisibility());
    }

    @Test
    public void unknownVideoShowsTheServersErrorAndStays() {
        login();
        VideoDetailActivity screen = open("999", "Gone");
        waitFor(() -> "Video not found".equals(ShadowToast.getTextOfLatestToast()));
        // The headline keeps the name extra because no detail arrived, and the screen stays open.
        assertEquals("Gone", text(screen, R.id.video_headLine));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEndedSessionSendsTheUserToLogIn() {
        login();
        // With every session revoked, the detail request fails.
        for (State.Session s : backend.state().sessions) {
            s.revoked = true;
        }
        VideoDetailActivity screen = open("101", "Reef Runners");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        // The failure sends the user to Login, and the detail screen finishes.
        assertEquals(LoginNewActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
