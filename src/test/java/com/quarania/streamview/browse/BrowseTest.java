package com.quarania.streamview.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.views.activities.MainBSActivity;

import fj.com.walesi.cmsapp.R;

/** Browsing starts on the main screen after a log-in; the lists are read and tapped as a user does. */
abstract class BrowseTest extends AppTest {

    /** Logs in with the seed account and opens the main screen the log-in asked for. */
    protected static MainBSActivity main() {
        login();
        return start(MainBSActivity.class, nextStarted());
    }

    /** The item view at position once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with the id inside the item at position. */
    protected static void tap(RecyclerView list, int position, int id) {
        View view = row(list, position).findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** The next screen the app starts, checked to be of the given class. */
    protected static Intent started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The view of the fragment that the main screen shows, once it is one of the given class. */
    protected static View content(MainBSActivity main, Class<? extends Fragment> type) {
        waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content))
                && main.getSupportFragmentManager().findFragmentById(R.id.content).getView() != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    /** Taps the bottom navigation item (its item view carries the menu item's id). */
    protected static void select(MainBSActivity main, int itemId) {
        View item = main.findViewById(itemId);
        assertNotNull(item);
        item.performClick();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
