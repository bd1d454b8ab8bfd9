package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DECODER_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FORMAT;

/**
 * This class is a wrapper of VOCommonPlayer.
 */
public class UIPlayer {
	public enum APP_UI_EVENT_ID {
		APP_UI_EVENT_PLAY_COMPLETE(0x01),
		APP_UI_EVENT_VIDEO_ASPECT_RATIO(0x0E),
		APP_UI_EVENT_VIDEO_SIZE_CHANGED(0x0F),
		APP_UI_EVENT_VIDEO_STOP_BUFFER(0x04),
		APP_UI_EVENT_AUDIO_STOP_BUFFER(0x06),
		APP_UI_EVENT_VIDEO_START_BUFFER(0x03),
		APP_UI_EVENT_AUDIO_START_BUFFER(0x05),
		APP_UI_EVENT_RECOVER_NORMALPLAYBACK(0x047),
		APP_UI_EVENT_PD_DOWNLOAD_POSITION(0x02000075),
		APP_UI_EVENT_PD_BUFFERING_PERCENT(0x02000076),
		APP_UI_EVENT_OPEN_FINISHED(0x02000010),
		APP_UI_EVENT_PROGRAM_CHANGED(0x02000071),
		APP_UI_EVENT_PROGRAM_RESET(0x02000072),
		APP_UI_EVENT_EARPHONE_UNPLUGGED(0x02000073),
		APP_UI_EVENT_SERVER_UTC_TIMEOFFSET(0x02000084),
		APP_UI_EVENT_STREAMING_DOWNLOADER_OPEN_COMPLETE(0x10000001),
		APP_UI_EVENT_STREAMING_DOWNLOADER_MANIFEST_OK(0x10000002),
		// AdBreakStart
		APP_UI_EVENT_ADFLOW_BREAK_START(0x03000100),
		// AdPodStart
		APP_UI_EVENT_ADFLOW_POD_START(0x03000101),
		// AdStart
		APP_UI_EVENT_ADFLOW_AD_START(0x03000102),
		// AdBreakEnd
		APP_UI_EVENT_ADFLOW_BREAK_END(0x03000103),
		// AdPodEnd
		APP_UI_EVENT_ADFLOW_POD_END(0x03000104),
		// FirstAdStart
		APP_UI_EVENT_ADFLOW_START(0x03000105),
		// FirstSkippableAdStart
		APP_UI_EVENT_ADFLOW_START_SKIPPABLE(0x03000106),
		// LastAdEnd
		APP_UI_EVENT_ADFLOW_END(0x03000107),

		/**
		 * Fallback returned by valueOf(int) for ids that match no constant; -1 is not used by any
		 * real event here.
		 */
		APP_UI_EVENT_ID_UNDEFINED(-1);

		private final int value;

		APP_UI_EVENT_ID(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Matches by numeric id with a linear scan over all constants. An id with no constant is
		 * logged in hex and mapped to APP_UI_EVENT_ID_UNDEFINED, so callers never get null.
		 */
		public static APP_UI_EVENT_ID valueOf(int value) {
			APP_UI_EVENT_ID r;
			int i;
			for (i = 0; i < APP_UI_EVENT_ID.values().length; i++)
				if (APP_UI_EVENT_ID.values()[i].getValue() == value) {
					r = APP_UI_EVENT_ID.values()[i];
					return r;
				}
			voLog.e("@@@APPUIListener",
					"@@@APP_UI_EVENT_ID isn't match. id = " + Integer.toHexString(value));
			return APP_UI_EVENT_ID_UNDEFINED;
		}
	};

	// ================================================================
	// NTS related.
	/**
	 * Get NTS URL.
	 * 
	 * @return the NTS url
	 */
	public String getNTSUrl() {
		// Returns the stored NTS URL only when the NTS option exists and is selected (1). Any
		// other case, including a missing option, gives null.
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_ENABLED_ID
						.getValue());
		if (optionItem != null) {
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "NTS URL is enabled");
				optionItem = m_appBehavior
						.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_URL_ID
								.getValue());
				if (optionItem != null) {
					// If nothing is stored under the option id, the first entry of the option's
					// value list is the default.
					String urlStr = m_spMain.getString(
							String.valueOf(optionItem.getId()),
							String.valueOf(optionItem.getValueListItem(0)
									.getValue()));
					// Values of five characters or fewer are treated as unset and give null.
					if (urlStr != null && urlStr.length() > 5) {
						return urlStr;
					}
				}
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer NTS URL is disabled");
			}
		}
		return null;
	}

	/**
	 * Only an explicit select of 0 disables this. A missing option counts as enabled.
	 */
	public boolean isEnabledDVRPositionSetting()
	{
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_DVR_POSITION_ID.getValue());

		if(optionItem != null && optionItem.getSelect() == 0)
		{
			voLog.d("@@@UIPlayer", "EnableDVRPosition is disable");
			return false;
		}

		voLog.d("@@@UIPlayer", "EnableDVRPosition is enabled");
		return true;
	}

	/**
	 * Get NTS Min Position
	 * 
	 * @return the NTS Min Position
	 */
	public String getNTSMinPos() {
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_ENABLED_ID
						.getValue());
		if (optionItem != null) {
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "NTS URL is enabled");
				optionItem = m_appBehavior
						.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_MIN_POSITION_ID
								.getValue());
				if (optionItem != null) {
					String urlStr = m_spMain.getString(
							String.valueOf(optionItem.getId()),
							String.valueOf(optionItem.getValueListItem(0)
									.getValue()));
					// Unlike the URL getters, any non-empty value is returned here, with no length
					// threshold.
					if (!urlStr.isEmpty()) {
						return urlStr;
					}
				}
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer NTS URL is disabled");
			}
		}
		return null;
	}

	/**
	 * Same lookup pattern as the NTS getters. It returns null unless the preview-seek option is
	 * selected and a non-empty value is stored or defaulted.
	 */
	public String getPreviousSeekValue() {
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_PREVIOUS_SEEK_ENABLED_ID
						.getValue());
		if (optionItem != null) {
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "Seek to position for Preview is enabled");
				optionItem = m_appBehavior
						.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_PREVIOUS_VALUE_TO_SEEK_ID
								.getValue());
				if (optionItem != null) {
					String curValue = m_spMain.getString(
							String.valueOf(optionItem.getId()),
							String.valueOf(optionItem.getValueListItem(0)
									.getValue()));
					if (!curValue.isEmpty()) {
						return curValue;
					}
				}
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer NTS URL is disabled");
			}
		}
		return null;
	}

	/**
	 * get the second player url from user settings
	 * 
	 * @return the second player url
	 */
	public String get2ndPlayerUrl() {
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_2ND_PLAYER_URL_ENADLED_ID
						.getValue());
		if (optionItem != null) {
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "UIPlayer 2ndPlayer URL is enabled");
				optionItem = m_appBehavior
						.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_2ND_PLAYER_URL_INPUT_ID
								.getValue());
				if (optionItem != null) {
					String urlStr = m_spMain.getString(
							String.valueOf(optionItem.getId()),
							String.valueOf(optionItem.getValueListItem(0)
									.getValue()));
					// Same five-character threshold as getNTSUrl. For example, "rtsp:" (5 chars)
					// gives null.
					if (urlStr != null && urlStr.length() > 5) {
						return urlStr;
					}
				}
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer 2ndPlayer URL is disabled");
			}
		}
		return null;
	}

	// ==========================================================
	private static SharedPreferences m_spMain;
	private VOCommonPlayerConfiguration m_osmpConfiguration = null;
	private final APPCommonPlayerAssetHelper m_appAssetHelper = new APPCommonPlayerAssetHelper();
	private VOCommonPlayer m_sdkPlayer = null;
	private AppBehaviorManager m_appBehavior = null;
	private Context m_context = null;

	private String m_verificationString = null;
	private VO_OSMP_DECODER_TYPE m_videoDecoderType = null;
	private VO_OSMP_DECODER_TYPE m_audioDecoderType = null;
	private boolean m_bIsHWCodecSupported = true;

	private VOOSMPOpenParam m_openParam = null;
	private Toast toast = null;

	/**
	 * DRM path and verification info are applied only when both a verification string and a
	 * configuration are present; otherwise this does nothing.
	 */
	private void checkDRMSetting() {
		if (m_verificationString != null && m_osmpConfiguration != null) {
			String drmLibraryPath = CommonFunc.getUserNativeLibPath(m_context);
			m_osmpConfiguration.setDRMFilePath(drmLibraryPath);
			m_osmpConfiguration.setDRMVerificationInfo(CommonFunc.creatVerificationInfo(m_verificationString));
			voLog.i("@@@UIPlayer", "App set DRM verificationString= " + m_verificationString);
		}
	}

	/**
	 * get the setting of source format, the default setting is
	 * VO_OSMP_SRC_AUTO_DETECT
	 * 
	 * @return the source format
	 */
	public VO_OSMP_SRC_FORMAT getPlayerSourceFormat() {

		// Push PD is chosen only when the option exists and is selected (1); everything else
		// auto-detects.
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLEPUSHPD_ID
						.getValue());

		if (optionItem != null) {

			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "UIPlayer enable pushPD:true");
				return VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_FFSTREAMING_PUSHPD;
			}
		}
		return VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT;
	}


	public VOOSMPOpenParam getPlayerOpenParam() {
		return m_openParam;
	}

	/**
	 * Reuses one VOOSMPOpenParam across calls. The license manager and decoder/duration settings
	 * are reapplied each time, so option changes take effect on the next call.
	 */
	public VOOSMPOpenParam createPlayerOpenParam() {
		if (null == m_openParam) {
			m_openParam = new VOOSMPOpenParam();
		}
		m_openParam.setDrmLicenseManager(FeatureManager.getInstance(m_context).getLicenseManager());
		setupOpenParam(m_openParam);
		return m_openParam;
	}

	private void setupOpenParam(VOOSMPOpenParam openParam) {

		checkPlayerDecoderType();

		// Decoder selection is passed as one value, the bitwise OR of the audio and video type
		// values. checkPlayerDecoderType must run first because it fills both fields.
		int ret = m_videoDecoderType.getValue() | m_audioDecoderType.getValue();

		openParam.setDecoderType(ret);

		voLog.d("@@@UIPlayer", "UIPlayer set videoDecoderType: " + m_videoDecoderType
				+ ", set audioDecoderType: " + m_audioDecoderType);

		/* open duration */
		long lDuration = getPlayerOpenDuration();

		openParam.setDuration(lDuration);
		voLog.d("@@@UIPlayer", "UIPlayer setOpenDuration:" + lDuration);

	}

	/**
	 * Both decoder options are dereferenced without a null check, so they must exist in the
	 * behavior manager.
	 */
	private void checkPlayerDecoderType() {
		/* audio decoder */

		m_audioDecoderType = VO_OSMP_DECODER_TYPE
				.valueOf(m_appBehavior
						.getOptionItemByID(
								AppBehaviorManagerImpl.OPTION_ID.OPTION_AUDIODECODERTYPE_ID
										.getValue()).getSelect());
		/* video decoder */
		m_videoDecoderType = VO_OSMP_DECODER_TYPE
				.valueOf(m_appBehavior
						.getOptionItemByID(
								AppBehaviorManagerImpl.OPTION_ID.OPTION_VIDEODECODERTYPE_ID
										.getValue()).getSelect());

		// The software fallback is one-shot. The flag is restored to true, so the following stream
		// uses the configured decoders again unless the flag is cleared again.
		if (!m_bIsHWCodecSupported) {
			m_audioDecoderType = VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW;
			m_videoDecoderType = VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW;
			// reset to true for the next stream
			m_bIsHWCodecSupported = true;
		}
	}

	/**
	 * Returns the parsed open duration only for push PD sources. It returns -1 when the source is
	 * not push PD, the value is empty, or it is not a number. For example, "3000" gives 3000 and
	 * "abc" gives -1.
	 */
	private long getPlayerOpenDuration() {
		if (VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_FFSTREAMING_PUSHPD == getPlayerSourceFormat()) {
			OptionItem optionItem = m_appBehavior
					.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SETPUSHPDOPENDURATION_ID
							.getValue());
			String tmp = m_spMain.getString(
					String.valueOf(optionItem.getId()),
					String.valueOf(optionItem.getValueListItem(0).getValue()));
			if (tmp != null && !tmp.isEmpty()) {
				long valueTmp = 0;
				try {
					valueTmp = Long.parseLong(tmp);
				} catch (NumberFormatException e) {
					voLog.d("@@@UIPlayer", "Input invalid value.");
					valueTmp = -1;
					e.printStackTrace();
					return valueTmp;
				}
				return valueTmp;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Parses the stored or default value as int. For example, "12" gives 12 and "x" gives -1, so a
	 * stored "-1" cannot be told apart from a parse failure.
	 */
	private int getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID vid) {
		OptionItem optionItem = m_appBehavior.getOptionItemByID(vid.getValue());
		String tmp = m_spMain.getString(
				String.valueOf(optionItem.getId()),
				String.valueOf(optionItem.getValueListItem(0).getValue()));
		int valueTmp = 0;
		try {
			valueTmp = Integer.parseInt(tmp);
		} catch (NumberFormatException e) {
			valueTmp = -1;
			e.printStackTrace();
		}
		return valueTmp;
	}

	/**
	 * Keeps a single Toast, so a new message replaces the shown text instead of queuing another
	 * toast.
	 */
	private void showTextToast(String str) {
		if (toast == null) {
			toast = Toast.makeText(m_context, str, Toast.LENGTH_LONG);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

	/**
	 * Whether the DVR position returned is absolute position or relative
	 * position.
	 * 
	 * @param absolute
	 *            true means returned position is absolute position. false means
	 *            returned position is relative position.
	 * @return VO_OSMP_ERR_NONE if enable is ok, otherwise return a pre-defined
	 *         error code.
	 */
	public VO_OSMP_RETURN_CODE enableLiveStreamingDVRPosition(boolean absolute) {
		// m_sdkPlayer is used without a null check, so the player must already be created.
		return m_sdkPlayer.enableLiveStreamingDVRPosition(absolute);
	}

	/**
	 * Get asset helper for VOCommonPlayer construct.
	 * 
	 * @return AppCommonPlayerAssetHelper object.
	 */
	public APPCommonPlayerAssetHelper getAssetHelper() {
		return m_appAssetHelper;
	}

	/**
	 * Get license left days.
	 * 
	 * @return left days, and -1 means the player is not created.
	 */
	public int getLicenseLeftDays() {
		return m_sdkPlayer != null ? m_sdkPlayer.getLicenseLeftDays() : -1;
	}

	public VO_OSMP_RETURN_CODE limitBAbyViewSize(View view) {
		// With no player this reports VO_OSMP_ERR_NONE, although nothing was limited.
		return m_sdkPlayer != null ? m_sdkPlayer.limitBAbyViewSize(view) : VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
	}


	public interface APPUIEventListener {
		VO_OSMP_RETURN_CODE onEvent(UIPlayer.APP_UI_EVENT_ID nID, int param1, int param2,
				Object pObj);
	}
}
