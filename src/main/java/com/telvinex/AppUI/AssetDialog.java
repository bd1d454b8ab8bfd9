package com.telvinex.AppUI;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvinex.AppPlayerCommonFeatures.APPCommonPlayerAssetHelper;
import com.telvinex.AppPlayerCommonFeatures.APPCommonPlayerAssetHelper.AssetStatus;
import com.telvinex.AppPlayerCommonFeatures.APPCommonPlayerAssetHelper.AssetType;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;

import fj.com.walesi.cmsapp.databinding.PlayerAssetBinding;

/**
 * Track selection dialog: one radio list each for video, audio and subtitle tracks of the player
 * (or downloader) behind an APPCommonPlayerAssetHelper. Commit selects the checked tracks and
 * commits them; Cancel drops pending selections.
 */
public class AssetDialog extends Dialog {
    private static final String TAG = "@@@AssetDialog";

    /**
     * Video track index that lets the player choose the bitrate itself.
     */
    private static final int AUTO_INDEX = -1;

    /**
     * When false, the codec entry is left out of video track labels.
     */
    private static boolean s_bVideoCodecDisplay = true;

    private final PlayerAssetBinding m_binding;
    private APPCommonPlayerAssetHelper m_assetHelper = null;

    public AssetDialog(Context context) {
        this(context, 0);
    }

    public AssetDialog(Context context, int themeResId) {
        super(context, themeResId);
        m_binding = PlayerAssetBinding.inflate(getLayoutInflater());
        setContentView(m_binding.getRoot());
        m_binding.btnCommit.setOnClickListener(v -> {
            commit();
            dismiss();
        });
        m_binding.btnCancel.setOnClickListener(v -> {
            if (m_assetHelper != null) {
                m_assetHelper.clearSelection();
            }
            dismiss();
        });
    }

    public static void setVideoCodecDisplay(boolean display) {
        s_bVideoCodecDisplay = display;
    }

    /**
     * Rebuilds the three lists from the helper's current tracks, checking the selected ones (or,
     * without a selection, the playing ones).
     */
    public void updateAssetInfo(APPCommonPlayerAssetHelper assetHelper) {
        m_assetHelper = assetHelper;
        fillGroup(m_binding.rgVideo, AssetType.Asset_Video);
        fillGroup(m_binding.rgAudio, AssetType.Asset_Audio);
        fillGroup(m_binding.rgSubtitle, AssetType.Asset_Subtitle);
    }

    private void fillGroup(RadioGroup group, AssetType type) {
        // RadioGroup keeps the checked id across removeAllViews, and check() ignores that same id.
        group.clearCheck();
        group.removeAllViews();
        int count = m_assetHelper.getAssetCount(type);
        if (count < 0) {
            count = 0;
        }
        int checked = m_assetHelper.getAssetIndex(type, AssetStatus.Asset_Selected);
        if (checked < 0) {
            checked = m_assetHelper.getAssetIndex(type, AssetStatus.Asset_Playing);
        }
        if (type == AssetType.Asset_Video && count > 1) {
            addButton(group, AUTO_INDEX, "Auto", true, checked == AUTO_INDEX);
        }
        for (int i = 0; i < count; i++) {
            addButton(group, i, trackLabel(type, i), m_assetHelper.isTrackAvailable(type, i), i == checked);
        }
        voLog.d(TAG, "%s: %d tracks, checked %d", type, count, checked);
    }

    private void addButton(RadioGroup group, int index, String label, boolean enabled, boolean checked) {
        RadioButton button = new RadioButton(getContext());
        // View ids must be positive, so the track index is shifted by 2 (Auto, -1, becomes 1).
        button.setId(index + 2);
        button.setText(label);
        button.setEnabled(enabled);
        group.addView(button);
        if (checked) {
            group.check(button.getId());
        }
    }

    /**
     * "Video 1", followed by the values of the track's properties (language, bitrate, ...).
     */
    private String trackLabel(AssetType type, int index) {
        String name = type == AssetType.Asset_Video ? "Video" : type == AssetType.Asset_Audio ? "Audio" : "Subtitle";
        StringBuilder label = new StringBuilder(name).append(' ').append(index + 1);
        VOCommonPlayerAssetSelection.VOOSMPAssetProperty property = m_assetHelper.getAssetProperty(type, index);
        if (property != null) {
            String separator = " - ";
            for (int i = 0; i < property.getPropertyCount(); i++) {
                String key = property.getKey(i);
                Object value = property.getValue(i);
                if (value == null || String.valueOf(value).isEmpty()) {
                    continue;
                }
                if (type == AssetType.Asset_Video && !s_bVideoCodecDisplay && "codec".equalsIgnoreCase(key)) {
                    continue;
                }
                label.append(separator).append(value);
                separator = ", ";
            }
        }
        return label.toString();
    }

    private void commit() {
        if (m_assetHelper == null) {
            return;
        }
        selectChecked(m_binding.rgVideo, AssetType.Asset_Video);
        selectChecked(m_binding.rgAudio, AssetType.Asset_Audio);
        selectChecked(m_binding.rgSubtitle, AssetType.Asset_Subtitle);
        voLog.i(TAG, "commitSelection: %s", m_assetHelper.commitSelection());
    }

    /**
     * Selects the checked track when it differs from the one already selected.
     */
    private void selectChecked(RadioGroup group, AssetType type) {
        int id = group.getCheckedRadioButtonId();
        if (id == -1) {
            return;
        }
        int index = id - 2;
        int current = m_assetHelper.getAssetIndex(type, AssetStatus.Asset_Selected);
        if (index != current) {
            voLog.i(TAG, "select %s %d: %s", type, index, m_assetHelper.selectAsset(type, index));
        }
    }
}
