package com.telvinex.AppPlayerCommonFeatures;

import android.os.Environment;

/**
 * Folders the player uses on external storage. DOWNLOAD_PATH lies inside LOCALFILE_PATH, so
 * callers create LOCALFILE_PATH first.
 */
public class Definition {
    public static final String LOCALFILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/PlayerLocal/";
    public static final String DOWNLOAD_PATH = LOCALFILE_PATH + "Download/";
}
