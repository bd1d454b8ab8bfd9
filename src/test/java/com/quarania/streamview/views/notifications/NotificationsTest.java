/*
 * These tests drive the notification list screen and the messaging service under Robolectric,
 * using the helpers and the backend state inherited from AppTest. The list is reached from the
 * main screen's notifications button and checked row by row. A push message is fed straight into
 * the service's onMessageReceived, and the test reads back the notification it posts and that
 * notification's tap intent. Two token tests check that a new token is stored under FCM_TOKEN, and
 * that it reaches account 1's device tokens whether it arrives before or after login(). The last
 * two cover an empty list and a revoked session.
 */
package com.quarania.streamview.views.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.quarania.streamview.AppTest;
import com.quarania.streamview.gcm.MessagingServices;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.NotificationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fj.com.walesi.cmsapp.R;

/** Notifications list, push message and token refresh. */
public class NotificationsTest extends AppTest {

    /**
     * Holds the intent the notifications button started, so the list screen can then be started
     * with exactly that intent.
     */
    private Intent started;

    /**
     * Reads the title of the row bound at an adapter position; it throws a NullPointerException if
     * that row has no view holder yet, so callers must first wait for the holder.
     */
    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void drawerOpensTheListWithTheAccountsAndEveryonesNotificationsNewestFirst() {
        login();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        // The result is dropped so that the next call returns the intent started by the
        // notifications click, not one started earlier.
        nextStarted();
        main.findViewById(R.id.notifications).performClick();
        started = nextStarted();
        assertEquals(NotificationListActivity.class.getName(), started.getComponent().getClassName());
        NotificationListActivity screen = start(NotificationListActivity.class, started);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waiting for position 2 to be bound matters because the title and image checks below
        // dereference that holder directly.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Your trial", rowTitle(list, 0));
        assertEquals("Welcome", rowTitle(list, 2));
        // Row 0 hides its image while row 2 shows one, so the adapter sets image visibility per
        // item.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheList() {
        // create() runs only onCreate, with no start command; the message is then delivered by
        // calling onMessageReceived directly.
        MessagingServices service = Robolectric.buildService(MessagingServices.class).create().get();
        Bundle data = new Bundle();
        // Plain keys in this bundle become data entries, not a notification payload, so the
        // asserted title and body can only come from the message's data.
        data.putString("from", "123456");
        data.putString("title", "Tonight");
        data.putString("body", "The final is live at 8pm");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the id the service posts this notification under.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Tonight", shadowOf(shown).getContentTitle().toString());
        assertEquals("The final is live at 8pm", shadowOf(shown).getContentText().toString());
        // The saved intent is the one wrapped by the PendingIntent, so this shows what a tap would
        // open.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationListActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsSentWhenLoggedIn() {
        login();
        MessagingServices service = Robolectric.buildService(MessagingServices.class).create().get();
        service.onNewToken("fcm-token-new");
        // The token is stored at once, while reaching the backend happens asynchronously, hence
        // the wait that follows.
        assertEquals("fcm-token-new", SharedPref.getKey(service, "FCM_TOKEN"));
        waitFor(() -> backend.state().account(1).deviceTokens.contains("fcm-token-new"));
    }

    @Test
    public void aTokenReceivedLoggedOutWaitsAndIsSentAtLogin() {
        MessagingServices service = Robolectric.buildService(MessagingServices.class).create().get();
        // No session exists yet, so the token can only be kept locally until login() runs.
        service.onNewToken("fcm-token-early");
        assertEquals("fcm-token-early", SharedPref.getKey(service, "FCM_TOKEN"));
        login();
        waitFor(() -> backend.state().account(1).deviceTokens.contains("fcm-token-early"));
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        login();
        // Clearing the list after login but before the screen starts makes the screen's first
        // fetch come back empty.
        backend.state().notifications.clear();
        NotificationListActivity screen = start(NotificationListActivity.class, new Intent());
        // Both conditions are required: the empty view shows, and the shimmer_live loading
        // placeholder has been hidden.
        waitFor(() -> screen.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.shimmer_live).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aRevokedSessionSendsTheUserToLogin() {
        login();
        // This revokes the session of the TOKEN stored by login(), so the backend rejects the
        // screen's request.
        backend.state().session(SharedPref.getKey(RuntimeEnvironment.getApplication(), "TOKEN")).revoked = true;
        NotificationListActivity screen = start(NotificationListActivity.class, new Intent());
        // The screen finishes itself on that rejection; the toast text and the login intent are
        // checked only after it does.
        waitFor(screen::isFinishing);
        assertEquals("Invalid token", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
