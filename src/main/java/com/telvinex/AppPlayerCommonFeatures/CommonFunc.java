package com.telvinex.AppPlayerCommonFeatures;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shared player objects (behaviour manager, UI player, ad flow manager, downloader), the
 * preference store the player screens use, and file helpers.
 */
public class CommonFunc {
    private static final String TAG = "@@@CommonFunc";

    /**
     * Broadcast action that asks the player screens to close.
     */
    public static final String ACTION_EXIT = "com.telvinex.action.EXIT";

    private static SharedPreferences s_spMain = null;
    private static AppBehaviorManager s_appBehaviorManager = null;
    private static UIPlayer s_uiPlayer = null;
    private static CAdFlowManager s_cAdFlowManager = null;
    private static CDownloader s_cDownloader = null;

    public static void setApplicationSharedPreference(SharedPreferences sp) {
        s_spMain = sp;
    }

    /**
     * Returns "" for a missing key or when no preference store is set.
     */
    public static String getStringPreferenceValue(String key) {
        if (s_spMain == null) {
            return "";
        }
        return s_spMain.getString(key, "");
    }

    public static void saveStringPreferenceValue(String key, String value) {
        if (s_spMain == null) {
            voLog.e(TAG, "No preference store, %s not saved", key);
            return;
        }
        s_spMain.edit().putString(key, value).apply();
    }

    public static synchronized void setAppBehaviorManager(AppBehaviorManager manager) {
        s_appBehaviorManager = manager;
    }

    public static synchronized AppBehaviorManager getAppBehaviorManager() {
        return s_appBehaviorManager;
    }

    public static synchronized void setUIPlayer(UIPlayer player) {
        s_uiPlayer = player;
    }

    public static synchronized UIPlayer getUIPlayer() {
        return s_uiPlayer;
    }

    public static synchronized void setCAdFlowManager(CAdFlowManager manager) {
        s_cAdFlowManager = manager;
    }

    public static synchronized CAdFlowManager getCAdFlowManager() {
        return s_cAdFlowManager;
    }

    public static synchronized void setCDownloader(CDownloader downloader) {
        s_cDownloader = downloader;
    }

    public static synchronized CDownloader getCDownloader() {
        return s_cDownloader;
    }

    /**
     * Releases the shared player, ad flow manager and downloader. Only the objects registered
     * when the call starts are released; a player registered later by another screen stays.
     */
    public static void destroyPlayer(Context context) {
        UIPlayer player;
        CAdFlowManager adFlowManager;
        CDownloader downloader;
        synchronized (CommonFunc.class) {
            player = s_uiPlayer;
            adFlowManager = s_cAdFlowManager;
            downloader = s_cDownloader;
        }
        if (player != null) {
            FeatureManager.getInstance(context).destroyPlayer(player);
        }
        if (adFlowManager != null) {
            adFlowManager.unInit();
        }
        if (downloader != null) {
            downloader.destroy();
        }
        synchronized (CommonFunc.class) {
            if (s_uiPlayer == player) s_uiPlayer = null;
            if (s_cAdFlowManager == adFlowManager) s_cAdFlowManager = null;
            if (s_cDownloader == downloader) s_cDownloader = null;
        }
        voLog.i(TAG, "destroyPlayer done, player %s", player);
    }

    /**
     * The app's private files folder; cap.xml and the DRM files live here.
     */
    public static String getUserPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getUserNativeLibPath(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }

    /**
     * Copies the asset srcName to targetName in getUserPath(). Returns false when the asset is
     * missing or the copy fails.
     */
    public static boolean copyfile(Context context, String srcName, String targetName) {
        File target = new File(getUserPath(context), targetName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(srcName);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            voLog.e(TAG, "copyfile %s -> %s failed: %s", srcName, target.getPath(), e.toString());
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Returns the asset's bytes, or null when the app does not ship it.
     */
    public static byte[] readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return readAll(in);
        } catch (IOException e) {
            voLog.w(TAG, "readAsset %s: %s", name, e.toString());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Reads a text file; isAsset reads path from the assets instead of the file system. Returns
     * null when it can't be read.
     */
    public static String readFile(Context context, String path, boolean isAsset) {
        InputStream in = null;
        try {
            in = isAsset ? context.getAssets().open(path) : new FileInputStream(path);
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            voLog.w(TAG, "readFile %s: %s", path, e.toString());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Adds each non-empty line of fileName (in getUserPath(), else the asset of that name) that
     * does not start with '#'.
     */
    public static void ReadUrlInfoFromFile(Context context, ArrayList<String> list, String fileName) {
        File file = new File(getUserPath(context), fileName);
        String text = file.exists() ? readFile(context, file.getPath(), false) : readFile(context, fileName, true);
        if (text == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new java.io.StringReader(text));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    list.add(line);
                }
            }
        } catch (IOException e) {
            voLog.e(TAG, "ReadUrlInfoFromFile %s: %s", fileName, e.toString());
        }
    }

    /**
     * Adds the path of every file in folder; nothing when the folder is missing.
     */
    public static void getLocalFiles(ArrayList<String> list, String folder) {
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                list.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Adds the finished downloads that CDownloaderBase records under DOWNLOADED_CONTENT.
     */
    public static void getReadyToPlayDownloadFiles(ArrayList<String> list, Context context) {
        String content = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(CDownloaderBase.DOWNLOADED_CONTENT, "");
        for (String entry : content.split(CDownloaderBase.URL_SPLIT)) {
            if (!entry.trim().isEmpty() && !list.contains(entry.trim())) {
                list.add(entry.trim());
            }
        }
    }

    /**
     * Binds editText to the preference key: it shows the stored value and saves every edit. The
     * button offers the entries of list; picking one puts it in the field.
     */
    public static void initURLListener(final Context context, final String key, final ArrayList<String> list,
                                       final EditText editText, ImageButton imageButton) {
        editText.setText(getStringPreferenceValue(key));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                saveStringPreferenceValue(key, s.toString());
            }
        });
        imageButton.setOnClickListener(v -> {
            if (list.isEmpty()) {
                return;
            }
            final String[] items = list.toArray(new String[0]);
            new AlertDialog.Builder(context)
                    .setItems(items, (dialog, which) -> editText.setText(items[which]))
                    .show();
        });
    }

    /**
     * Accepts decimal and 0x hexadecimal, with an optional sign. Returns 0 for null or
     * unreadable text.
     */
    public static long parseNumber(String text) {
        if (text == null) {
            return 0;
        }
        String s = text.trim();
        boolean negative = false;
        if (s.startsWith("-")) {
            negative = true;
            s = s.substring(1).trim();
        }
        try {
            long value;
            if (s.startsWith("0x") || s.startsWith("0X")) {
                value = Long.parseLong(s.substring(2), 16);
            } else {
                value = Long.parseLong(s);
            }
            return negative ? -value : value;
        } catch (NumberFormatException e) {
            voLog.e(TAG, "parseNumber: not a number: %s", text);
            return 0;
        }
    }

    /**
     * Formats seconds as H:MM:SS, or MM:SS under an hour.
     */
    public static String formatTime(long seconds) {
        long s = Math.abs(seconds);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Verification info carrying the given string (flag 1: verification string).
     */
    public static VOOSMPVerificationInfo creatVerificationInfo(String verificationString) {
        VOOSMPVerificationInfo info = new VOOSMPVerificationInfo();
        info.setDataFlag(1);
        info.setVerificationString(verificationString);
        return info;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
