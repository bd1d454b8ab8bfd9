/*
 * Lets callers address video, audio and subtitle tracks through one AssetType argument instead of
 * the separate per-kind methods of the player's asset-selection interface. Each method first
 * checks that setPlayer has been called, and if not returns a fixed value: -1 for counts and
 * indexes, false, null, or VO_OSMP_ERR_STATUS. Selecting, committing and clearing are each
 * forwarded on their own, so any order between them is left to the player. Single-track selection
 * and commit are bracketed by TimeCal timing calls.
 */
package com.telvinex.AppPlayerCommonFeatures;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.telvinex.OSMPPlayer.VOOSMPType;

public class APPCommonPlayerAssetHelper {

    /**
     * The declaration order matters: selectMultiAssets sends ordinal() to the player, so
     * Asset_Audio is 0, Asset_Video is 1 and Asset_Subtitle is 2. Reordering these changes what
     * the player receives.
     */
    public enum AssetType {
        Asset_Audio, Asset_Video, Asset_Subtitle
    }

    public enum AssetStatus {
        Asset_Playing, Asset_Selected
    }

    /**
     * Assigned from a VOCommonPlayer in setPlayer. It stays null until that call, and every method
     * checks for null first.
     */
    protected VOCommonPlayerAssetSelection m_osmpAsset;

    public void setPlayer(VOCommonPlayer player) {
        m_osmpAsset = player;
    }

    /**
     * Returns -1 when no player is set, which is different from a real count of 0.
     */
    public int getAssetCount(AssetType type) {

        if (m_osmpAsset == null) {
            return -1;
        }

        int count = 0;
        // Each of these three assignments replaces count only when its type matches, so just one
        // getter runs; a null type leaves 0.
        count = (type == AssetType.Asset_Video) ? m_osmpAsset.getVideoCount()
                : count;
        count = (type == AssetType.Asset_Audio) ? m_osmpAsset.getAudioCount()
                : count;
        count = (type == AssetType.Asset_Subtitle) ? m_osmpAsset
                .getSubtitleCount() : count;
        return count;
    }

    public boolean isTrackAvailable(AssetType type, int nIndex) {
        if (m_osmpAsset == null) {
            return false;
        }

        if (type == AssetType.Asset_Video)
            return m_osmpAsset.isVideoAvailable(nIndex);
        if (type == AssetType.Asset_Audio)
            return m_osmpAsset.isAudioAvailable(nIndex);
        if (type == AssetType.Asset_Subtitle)
            return m_osmpAsset.isSubtitleAvailable(nIndex);
        return false;
    }

    public int getAssetIndex(AssetType type, AssetStatus status) {
        if (m_osmpAsset == null) {
            return -1;
        }

        // Asset_Playing reads what is playing now, and Asset_Selected reads the current selection;
        // if the chosen one is null, the method returns -1.
        VOCommonPlayerAssetSelection.VOOSMPAssetIndex assetindex = null;
        assetindex = (status == AssetStatus.Asset_Playing) ? m_osmpAsset
                .getPlayingAsset() : assetindex;
        assetindex = (status == AssetStatus.Asset_Selected) ? m_osmpAsset
                .getCurrentSelection() : assetindex;
        if (assetindex == null) {
            return -1;
        }

        // For example, Asset_Audio with Asset_Playing returns getPlayingAsset().getAudioIndex(). A
        // type matching none of the three keeps -1.
        int index = -1;
        index = (type == AssetType.Asset_Video) ? assetindex.getVideoIndex()
                : index;
        index = (type == AssetType.Asset_Audio) ? assetindex.getAudioIndex()
                : index;
        index = (type == AssetType.Asset_Subtitle) ? assetindex
                .getSubtitleIndex() : index;

        return index;
    }

    public VOCommonPlayerAssetSelection.VOOSMPAssetProperty getAssetProperty(
            AssetType type, int nIndex) {
        if (m_osmpAsset == null) {
            return null;
        }

        if (type == AssetType.Asset_Video)
            return m_osmpAsset.getVideoProperty(nIndex);
        if (type == AssetType.Asset_Audio)
            return m_osmpAsset.getAudioProperty(nIndex);
        if (type == AssetType.Asset_Subtitle)
            return m_osmpAsset.getSubtitleProperty(nIndex);

        return null;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE selectAsset(AssetType type,
            int nIndex) {
        if (m_osmpAsset == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }

        // Stays VO_OSMP_ERR_IMPLEMENT only when type matches none of the three branches.
        VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        if(type == AssetType.Asset_Video) {
            // The timing calls wrap just the player call, so the logged time covers the selection
            // alone.
            TimeCal.printStartTime(TimeCal.API_TIME_TYPE.SELECT_VIDEO);
            ret = m_osmpAsset.selectVideo(nIndex);
            TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SELECT_VIDEO_COMPLETE);
        }
        if(type == AssetType.Asset_Audio) {
            TimeCal.printStartTime(TimeCal.API_TIME_TYPE.SELECT_AUDIO);
            ret = m_osmpAsset.selectAudio(nIndex);
            TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SELECT_AUDIO_COMPLETE);
        }
        if(type == AssetType.Asset_Subtitle) {
            TimeCal.printStartTime(TimeCal.API_TIME_TYPE.SELECT_SUBTITLE);
            ret = m_osmpAsset.selectSubtitle(nIndex);
            TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SELECT_SUBTITLE_COMPLETE);
        }

        return ret;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE selectMultiAssets(int[] indexArray,
                                                            AssetType type) {
        if (m_osmpAsset == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }

        VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;

        // A null array returns VO_OSMP_ERR_IMPLEMENT without calling the player.
        if (indexArray != null) {

            // The track kind goes to the player as its enum position; for example, Asset_Subtitle
            // is sent as 2.
            ret = m_osmpAsset.selectMultiTracks(indexArray, type.ordinal());

        }
        return ret;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE commitSelection() {
        if (m_osmpAsset == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }

        TimeCal.printStartTime(TimeCal.API_TIME_TYPE.COMMIT_SELECTION);
        // The player's return code is passed back unchanged. Timing covers only this call.
        VOOSMPType.VO_OSMP_RETURN_CODE ret = m_osmpAsset.commitSelection();
        TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.COMMIT_SELECTION);

        return ret;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE clearSelection() {
        if (m_osmpAsset == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }

        VOOSMPType.VO_OSMP_RETURN_CODE ret = m_osmpAsset.clearSelection();

        return ret;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setPreferredAudioLanguage(
            String[] sLanPrio) {
        if (m_osmpAsset == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }

        // The language array is passed through as given, in priority order, and the result is the
        // player's own code.
        VOOSMPType.VO_OSMP_RETURN_CODE ret = m_osmpAsset
                .setPreferredAudioLanguage(sLanPrio);

        return ret;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setPreferredSubtitleLanguage(
            String[] sLanPrio) {
        if (m_osmpAsset == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }

        VOOSMPType.VO_OSMP_RETURN_CODE ret = m_osmpAsset
                .setPreferredSubtitleLanguage(sLanPrio);

        return ret;
    }

    // Not supported: always reports an argument error.
    public VOOSMPType.VO_OSMP_RETURN_CODE setChoiceType() {

        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
    }

}
