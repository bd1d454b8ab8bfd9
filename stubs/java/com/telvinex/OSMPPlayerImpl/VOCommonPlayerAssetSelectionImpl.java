// Stand-in for the player SDK (a video renderer that is not rebuilt here): the track lists of an
// open source and the choice among them, shared by the player and the downloader stand-ins.
// An open source has a fixed set of tracks: three video renditions, two audio languages and one
// subtitle. A select* call marks a choice; commitSelection makes the marked choices the playing
// ones; clearSelection drops the marks.
package com.telvinex.OSMPPlayerImpl;

import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;

public class VOCommonPlayerAssetSelectionImpl implements VOCommonPlayerAssetSelection {

    /** Per track: its properties as {key, value} pairs; audio and subtitle tracks start with "language". */
    private static final Object[][][] VIDEO_TRACKS = {
            {{"resolution", "1280x720"}, {"bitrate", "2.5 Mbps"}, {"codec", "H264"}},
            {{"resolution", "854x480"}, {"bitrate", "1.2 Mbps"}, {"codec", "H264"}},
            {{"resolution", "640x360"}, {"bitrate", "600 kbps"}, {"codec", "H264"}},
    };
    private static final Object[][][] AUDIO_TRACKS = {
            {{"language", "eng"}, {"codec", "AAC"}, {"channels", 2}},
            {{"language", "fre"}, {"codec", "AAC"}, {"channels", 2}},
    };
    private static final Object[][][] SUBTITLE_TRACKS = {
            {{"language", "eng"}, {"codec", "WebVTT"}},
    };

    private static final int TYPE_AUDIO = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_SUBTITLE = 2;

    private boolean m_hasTracks = false;
    private final int[] m_playing = {-1, -1, -1};
    private final int[] m_selected = {-1, -1, -1};
    private String[] m_preferredAudio = null;
    private String[] m_preferredSubtitle = null;
    private String m_thumbnailURI = null;

    private static final class AssetIndex implements VOOSMPAssetIndex {
        private final int[] m_index;

        AssetIndex(int[] index) {
            m_index = index.clone();
        }

        @Override
        public int getVideoIndex() {
            return m_index[TYPE_VIDEO];
        }

        @Override
        public int getAudioIndex() {
            return m_index[TYPE_AUDIO];
        }

        @Override
        public int getSubtitleIndex() {
            return m_index[TYPE_SUBTITLE];
        }
    }

    private static final class AssetProperty implements VOOSMPAssetProperty {
        private final Object[][] m_pairs;

        AssetProperty(Object[][] pairs) {
            m_pairs = pairs;
        }

        @Override
        public int getPropertyCount() {
            return m_pairs.length;
        }

        @Override
        public String getKey(int index) {
            return (index >= 0 && index < m_pairs.length) ? (String) m_pairs[index][0] : null;
        }

        @Override
        public Object getValue(int index) {
            return (index >= 0 && index < m_pairs.length) ? m_pairs[index][1] : null;
        }
    }

    /** The source is open: its tracks appear, with the preferred languages (if any) playing. */
    protected void loadTracks() {
        m_hasTracks = true;
        m_playing[TYPE_VIDEO] = 0;
        m_playing[TYPE_AUDIO] = Math.max(0, preferred(AUDIO_TRACKS, m_preferredAudio));
        m_playing[TYPE_SUBTITLE] = preferred(SUBTITLE_TRACKS, m_preferredSubtitle);
        clearMarks();
    }

    /** The source is closed: no tracks. */
    protected void clearTracks() {
        m_hasTracks = false;
        m_playing[TYPE_VIDEO] = -1;
        m_playing[TYPE_AUDIO] = -1;
        m_playing[TYPE_SUBTITLE] = -1;
        clearMarks();
    }

    protected String getThumbnailURI() {
        return m_thumbnailURI;
    }

    private void clearMarks() {
        m_selected[TYPE_VIDEO] = -1;
        m_selected[TYPE_AUDIO] = -1;
        m_selected[TYPE_SUBTITLE] = -1;
    }

    private static int preferred(Object[][][] tracks, String[] languages) {
        if (languages == null) {
            return -1;
        }
        for (String language : languages) {
            for (int i = 0; i < tracks.length; i++) {
                if (language != null && language.trim().equalsIgnoreCase((String) tracks[i][0][1])) {
                    return i;
                }
            }
        }
        return -1;
    }

    private Object[][][] tracks(int type) {
        if (!m_hasTracks) {
            return new Object[0][][];
        }
        return type == TYPE_VIDEO ? VIDEO_TRACKS : (type == TYPE_AUDIO ? AUDIO_TRACKS : SUBTITLE_TRACKS);
    }

    private boolean available(int type, int index) {
        return index >= 0 && index < tracks(type).length;
    }

    private VOOSMPAssetProperty property(int type, int index) {
        return available(type, index) ? new AssetProperty(tracks(type)[index]) : null;
    }

    private VO_OSMP_RETURN_CODE select(int type, int index) {
        if (!m_hasTracks) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        if (!available(type, index)) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        }
        m_selected[type] = index;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public int getVideoCount() {
        return tracks(TYPE_VIDEO).length;
    }

    @Override
    public int getAudioCount() {
        return tracks(TYPE_AUDIO).length;
    }

    @Override
    public int getSubtitleCount() {
        return tracks(TYPE_SUBTITLE).length;
    }

    @Override
    public boolean isVideoAvailable(int index) {
        return available(TYPE_VIDEO, index);
    }

    @Override
    public boolean isAudioAvailable(int index) {
        return available(TYPE_AUDIO, index);
    }

    @Override
    public boolean isSubtitleAvailable(int index) {
        return available(TYPE_SUBTITLE, index);
    }

    @Override
    public VOOSMPAssetProperty getVideoProperty(int index) {
        return property(TYPE_VIDEO, index);
    }

    @Override
    public VOOSMPAssetProperty getAudioProperty(int index) {
        return property(TYPE_AUDIO, index);
    }

    @Override
    public VOOSMPAssetProperty getSubtitleProperty(int index) {
        return property(TYPE_SUBTITLE, index);
    }

    @Override
    public VO_OSMP_RETURN_CODE selectVideo(int index) {
        return select(TYPE_VIDEO, index);
    }

    @Override
    public VO_OSMP_RETURN_CODE selectAudio(int index) {
        return select(TYPE_AUDIO, index);
    }

    @Override
    public VO_OSMP_RETURN_CODE selectSubtitle(int index) {
        return select(TYPE_SUBTITLE, index);
    }

    /** Marks the first index of the list (one track of a kind plays at a time here). */
    @Override
    public VO_OSMP_RETURN_CODE selectMultiTracks(int[] indexes, int type) {
        if (indexes == null || indexes.length == 0 || type < TYPE_AUDIO || type > TYPE_SUBTITLE) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        }
        return select(type, indexes[0]);
    }

    @Override
    public VOOSMPAssetIndex getPlayingAsset() {
        return m_hasTracks ? new AssetIndex(m_playing) : null;
    }

    /** The marked choice of each kind, or the playing one where nothing is marked. */
    @Override
    public VOOSMPAssetIndex getCurrentSelection() {
        if (!m_hasTracks) {
            return null;
        }
        int[] current = new int[3];
        for (int type = 0; type < 3; type++) {
            current[type] = m_selected[type] != -1 ? m_selected[type] : m_playing[type];
        }
        return new AssetIndex(current);
    }

    @Override
    public VO_OSMP_RETURN_CODE commitSelection() {
        if (!m_hasTracks) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        for (int type = 0; type < 3; type++) {
            if (m_selected[type] != -1) {
                m_playing[type] = m_selected[type];
            }
        }
        clearMarks();
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE clearSelection() {
        clearMarks();
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setPreferredAudioLanguage(String[] languages) {
        m_preferredAudio = languages;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setPreferredSubtitleLanguage(String[] languages) {
        m_preferredSubtitle = languages;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setThumbnailURI(String uri) {
        m_thumbnailURI = uri;
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }
}
