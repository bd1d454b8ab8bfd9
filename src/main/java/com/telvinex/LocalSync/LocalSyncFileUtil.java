/*
 * Resolves the app's data directory and native-library path, and reads or copies bundled assets.
 * getUserNativeLibPath starts from the data directory's lib folder, falls back to nativeLibraryDir
 * when that folder cannot be listed, and, when libraries are not extracted, points inside a split
 * apk matching the preferred ABI or else the base apk. readAsset loads a whole asset into memory,
 * while copyFile streams an asset into the directory that getUserPath reports.
 */
package com.telvinex.LocalSync;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalSyncFileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Returns the data directory reported by PackageManager; only if the package lookup fails is
     * the hard-coded /data/data/<package> guess returned.
     */
    public static String getUserPath(Context context) {
        String pkgName = context.getPackageName();
        String userPath = "/data/data/" + pkgName;
        try {
            userPath = context.getPackageManager()
                    .getPackageInfo(pkgName, 0)
                    .applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return userPath;
    }

    public static String getUserNativeLibPath(Context context) {
        String pkgName = context.getPackageName();
        String libPath = "/data/data/" + pkgName + "/lib/";
        try {
            libPath = context.getPackageManager()
                    .getPackageInfo(pkgName, 0)
                    .applicationInfo.dataDir + "/lib";
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot find the default directory assigned to the package.");
        }

        // The lib folder under the data directory is kept only if it exists and listFiles gives a
        // non-null result, which it does not for a non-directory or an I/O error; otherwise
        // nativeLibraryDir replaces it.
        File f = new File(libPath);
        if (!f.exists() || f.listFiles() == null) {
            try {
                libPath = context.getPackageManager()
                        .getPackageInfo(pkgName, 0)
                        .applicationInfo.nativeLibraryDir;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "Cannot find the native JNI libraries.");
            }
        }

        // Non-extracted libraries are addressed inside an apk, e.g. base apk /x/base.apk on
        // arm64-v8a gives "/x/base.apk!/lib/arm64-v8a/" once the trailing slash is added.
        if (!isExtractNativeLibs(context)) {
            String libSubPath = getSplitUserPath(context);
            if (libSubPath != null) {
                libPath = libSubPath;
            } else {
                // Reached when no split apk path contains the ABI, so the base apk's sourceDir is
                // used.
                ApplicationInfo info = context.getApplicationInfo();
                if (info != null) {
                    libPath = info.sourceDir; //apk path
                }
            }
            // libraries are read from inside the apk: "<apk>!/lib/<abi>"
            libPath = libPath + "!/lib/" + getCPU_ABI();
        }
        // Every branch ends with a trailing slash so callers can append a library file name
        // directly.
        libPath += "/";
        Log.i(TAG, "getUserNativeLibPath: " + libPath);
        return libPath;
    }

    /**
     * Below API 23 the flag is not read and extraction is assumed; a null context also gives true,
     * so callers keep the plain directory path.
     */
    public static boolean isExtractNativeLibs(Context context) {
        if (context == null || Build.VERSION.SDK_INT < 23) {
            Log.e(TAG, "context is null");
            return true;
        }

        boolean ENL = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS)!= 0;
        return ENL;
    }

    private static String getSplitUserPath(Context context) {
        if (context == null) {
            Log.e(TAG, "context is null");
            return null;
        }

        ApplicationInfo info = context.getApplicationInfo();
        if (info.splitSourceDirs == null) {
            Log.i(TAG, "info.splitSourceDirs is null");
            return null;
        }

        // The ABI is compared with underscores for hyphens, e.g. arm64-v8a becomes arm64_v8a, and
        // the first split path containing it wins.
        String abi = getCPU_ABI().replace("-", "_");
        for (String subPath : info.splitSourceDirs) {
            if (subPath.contains(abi)) {
                return subPath;
            }
        }

        return null;
    }

    private static String getCPU_ABI() {
        // The first entry of SUPPORTED_ABIS is the device's most preferred ABI.
        String uABI = Build.SUPPORTED_ABIS[0];
        return uABI;
    }

    /**
     * Reads the asset in 16 KiB chunks until read returns -1; any failure, including a missing
     * asset, becomes a RuntimeException naming the path, so callers never get a partial array.
     */
    public static byte[] readAsset(Context context, String filepath)
    {
        byte[] result = new byte[0];
        try {
            InputStream is=context.getAssets().open(filepath);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] bytes = new byte[16384];
                int position;
                for(;;) {
                    position = is.read(bytes, 0, 16384);
                    if (position == -1) {
                        break;
                    }
                    bos.write(bytes, 0, position);
                }

                result = bos.toByteArray();
                bos.flush();
                bos.close();
            } finally {
                is.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not load asset: " + filepath);
        }

        return result;
    }

    /**
     * Copies an asset to dstfilename under the data directory, truncating any existing file;
     * IOExceptions are only printed, so the caller cannot tell whether the copy finished.
     */
    public static void copyFile(Context context, String srcfilename, String dstfilename)
    {
        try {
            InputStream is=context.getAssets().open(srcfilename);
            try {
                File desFile = new File(getUserPath(context) + "/" + dstfilename);
                desFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(desFile);
                try {
                    byte[] b = new byte[4 * 1024];
                    int len = -1;
                    while ((len = is.read(b)) != -1) {
                        fos.write(b, 0, len);
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
