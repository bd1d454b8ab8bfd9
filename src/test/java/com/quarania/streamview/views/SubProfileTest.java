/*
 * Tests the profile manager and the profile edit screen against the profiles of account 1 on the
 * stub backend. The list is reached from Main through SettingsTest's openMain, tap and started.
 * names reads each grid cell's label after forcing a layout, and the last cell is the add tile.
 * open taps a cell by its label and starts the edit screen it asks for. Each change is checked by
 * the toast it shows and by serverNames, which lists the backend's profiles in order. The seed
 * account has two profiles, Demo User and Kids.
 */
package com.quarania.streamview.views;

import static com.quarania.streamview.views.SettingsTest.openMain;
import static com.quarania.streamview.views.SettingsTest.started;
import static com.quarania.streamview.views.SettingsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.views.activities.EditProfileActivity;
import com.quarania.streamview.views.activities.ManageProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State.Profile;

import fj.com.walesi.cmsapp.R;

/** Manage sub-profiles: the list, add, edit, delete. */
public class SubProfileTest extends AppTest {

    private ManageProfileActivity openList() {
        // The addProfile tap drains the looper. started then checks the launch, and start runs the
        // list with that intent.
        tap(openMain(), R.id.addProfile);
        return start(ManageProfileActivity.class, started(ManageProfileActivity.class));
    }

    private static RecyclerView grid(ManageProfileActivity list) {
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The grid has no child cells until it is measured and laid out. 1080 by 4000 px makes it
        // bind every cell checked here.
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }

    private static List<String> names(ManageProfileActivity list) {
        RecyclerView grid = grid(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // This includes the add tile, whose label is the R.string.add text.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Taps the cell with this name and opens the edit screen it asks for. */
    private static EditProfileActivity open(ManageProfileActivity list, String name) {
        // Cell order matches names because both come from the same layout. An unknown name gives
        // index -1, getChildAt returns null, and the click throws.
        grid(list).getChildAt(names(list).indexOf(name)).performClick();
        return start(EditProfileActivity.class, started(EditProfileActivity.class));
    }

    private List<String> serverNames() {
        List<String> names = new ArrayList<>();
        // Returns the profile names in the backend's order, as the server now stores them.
        for (Profile p : backend.state().account(1).profiles) {
            names.add(p.name);
        }
        return names;
    }

    private static void save(EditProfileActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.name)).setText(name);
        // No idle follows the click. Callers either wait for the save toast or read a check's
        // toast right away.
        edit.findViewById(R.id.save).performClick();
    }

    private static void delete(EditProfileActivity edit) {
        // The idle lets the delete row's confirmation dialog appear before its Yes button is
        // clicked; the second idle runs what Yes posts.
        edit.findViewById(R.id.deleteLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListAddsAProfileAndShowsItOnReturn() {
        ManageProfileActivity list = openList();
        // The list loads asynchronously. Three cells means both profiles plus the add tile.
        waitFor(() -> names(list).size() == 3);
        assertEquals(List.of("Demo User", "Kids", list.getString(R.string.add)), names(list));

        EditProfileActivity add = open(list, list.getString(R.string.add));
        // A new profile has nothing to delete, so the delete row is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.deleteLayout).getVisibility());
        save(add, "Guests");
        waitFor(() -> "Profile added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Demo User", "Kids", "Guests"), serverNames());

        // Cancel returns by launching the list again. The test checks that launch, then calls
        // onResume on the existing list to make it reload.
        add.findViewById(R.id.cancel).performClick();
        started(ManageProfileActivity.class);
        list.onResume();
        waitFor(() -> names(list).contains("Guests"));
    }

    @Test
    public void aListedProfileIsEditedAndDeleted() {
        ManageProfileActivity list = openList();
        waitFor(() -> names(list).size() == 3);
        EditProfileActivity kids = open(list, "Kids");
        // The edit screen opens prefilled with the tapped profile's name.
        assertEquals("Kids", ((EditText) kids.findViewById(R.id.name)).getText().toString());
        save(kids, "Children");
        waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        // The rename happens in place, and the profile keeps its position after Demo User.
        assertEquals(List.of("Demo User", "Children"), serverNames());

        delete(kids);
        waitFor(() -> "Profile deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Demo User"), serverNames());
    }

    @Test
    public void theOnlyProfileIsNotDeletedAndANameIsRequired() {
        // Removes Kids at index 1, so Demo User is the only profile.
        backend.state().account(1).profiles.remove(1);
        ManageProfileActivity list = openList();
        // Two cells: the single profile plus the add tile.
        waitFor(() -> names(list).size() == 2);
        EditProfileActivity only = open(list, "Demo User");
        delete(only);
        // The delete helper idled the looper, so the refusal toast is already showing when it
        // returns.
        assertEquals("You have only one account, you can't delete this", ShadowToast.getTextOfLatestToast());
        // A name of only spaces counts as empty and is rejected with no request, so the list on
        // the server is unchanged.
        save(only, "   ");
        assertEquals("Name Required to Add", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Demo User"), serverNames());
        assertNull(nextStarted());
    }
}
