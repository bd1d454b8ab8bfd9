// Stand-in for the player SDK (a video renderer that is not rebuilt here): the video, audio and
// subtitle tracks of the open source, and choosing among them.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerAssetSelection {

    /** Track indexes; -1 when no track of that kind is chosen. */
    interface VOOSMPAssetIndex {
        int getVideoIndex();

        int getAudioIndex();

        int getSubtitleIndex();
    }

    /** A track's properties as key/value pairs, e.g. "language" = "eng". */
    interface VOOSMPAssetProperty {
        int getPropertyCount();

        String getKey(int index);

        Object getValue(int index);
    }

    int getVideoCount();

    int getAudioCount();

    int getSubtitleCount();

    boolean isVideoAvailable(int index);

    boolean isAudioAvailable(int index);

    boolean isSubtitleAvailable(int index);

    VOOSMPAssetProperty getVideoProperty(int index);

    VOOSMPAssetProperty getAudioProperty(int index);

    VOOSMPAssetProperty getSubtitleProperty(int index);

    VOOSMPType.VO_OSMP_RETURN_CODE selectVideo(int index);

    VOOSMPType.VO_OSMP_RETURN_CODE selectAudio(int index);

    VOOSMPType.VO_OSMP_RETURN_CODE selectSubtitle(int index);

    /** type: 0 audio, 1 video, 2 subtitle. */
    VOOSMPType.VO_OSMP_RETURN_CODE selectMultiTracks(int[] indexes, int type);

    VOOSMPAssetIndex getPlayingAsset();

    VOOSMPAssetIndex getCurrentSelection();

    VOOSMPType.VO_OSMP_RETURN_CODE commitSelection();

    VOOSMPType.VO_OSMP_RETURN_CODE clearSelection();

    VOOSMPType.VO_OSMP_RETURN_CODE setPreferredAudioLanguage(String[] languages);

    VOOSMPType.VO_OSMP_RETURN_CODE setPreferredSubtitleLanguage(String[] languages);

    VOOSMPType.VO_OSMP_RETURN_CODE setThumbnailURI(String uri);
}
