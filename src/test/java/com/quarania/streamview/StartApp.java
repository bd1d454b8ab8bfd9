/*
 * Drives the app end to end under Robolectric and prints what each screen shows. It starts the
 * splash screen and answers the first-run dialog if one is showing. It then follows each screen
 * the app asks for, fills in the login form and waits until the main screen has a list with items.
 * follow turns a recorded intent into a running activity. collect walks the visible view tree, so
 * the printout holds only what a user could see.
 */
package com.quarania.streamview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quarania.streamview.views.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import fj.com.walesi.cmsapp.R;

/**
 * The start command (see README): Robolectric launches SplashActivity against the backend stand-in, the user answers the
 * first-run question, logs in with the seed account, and each screen reached is printed.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("Backend stand-in: " + backend.url());
        SplashActivity splash = start(SplashActivity.class, new Intent());
        print(splash);
        // The dialog is answered only if a MaterialDialog is on screen; otherwise the test goes
        // straight on to the next screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog && dialog.isShowing()) {
            print("Dialog", dialog.getWindow().getDecorView());
            ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
            // Pressing the positive button is expected to have requested permissions. The result
            // is fed back by calling onRequestPermissionsResult directly, with every asked
            // permission marked granted: three asked permissions give three PERMISSION_GRANTED
            // entries.
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(splash.REQUEST_CODE_NOTIFY, asked, granted);
        }
        // follow waits up to 10 s for the splash screen to ask for its next screen, then starts
        // that screen.
        Activity login = follow();
        print(login);
        ((EditText) login.findViewById(R.id.ed_username_or_email)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.ed_password)).setText("secret123");
        System.out.println("-- log in as demo@example.com");
        login.findViewById(R.id.submit_btn).performClick();
        Activity main = follow();
        // A started main screen is not yet a loaded one. Network replies arrive later, so printing
        // waits until some shown list has at least one item.
        waitFor(() -> filledList(main.getWindow().getDecorView()));
        print(main);
    }

    /** Starts the screen the app asked for. */
    private static Activity follow() {
        // A one-element array lets the lambda store the intent it found, since a local variable it
        // captures must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return start(type, next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns true at the first shown RecyclerView whose adapter has
     * items. A shown RecyclerView that is empty returns false without searching its own children.
     */
    private static boolean filledList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (filledList(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        StringBuilder out = new StringBuilder("== " + title + "\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden views are skipped along with everything under them.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and EditTexts are TextViews too, so their labels print. An empty field
            // prints its hint instead, and a view with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(view instanceof EditText ? "  [field] " : "  ").append(shown).append('\n');
            }
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Only the item count is printed here, for example "[list of 3 items]". The rows the
            // list has laid out are still visited by the loop below.
            out.append("  [list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" items]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
