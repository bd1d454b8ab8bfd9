package com.quarania.streamview.data.bean;

import java.io.Serializable;

/**
 * Holds the "ppv_details" object of a VideoItem. The app reads none of its keys, so Gson skips
 * them. It is Serializable because VideoItem is written whole into Intent extras.
 */
public class PpvDetails implements Serializable {
}
