package com.telvinex.AppPlayerCommonFeatures;

import android.content.SharedPreferences;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppUI.AssetDialog;
import com.telvinex.AppUI.BasePlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerControl;
import com.telvinex.OSMPPlayer.VOCommonPlayerSubtitle;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures.VOOSMPDolbyEndPoint;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures.VOOSMPDolbyInputMode;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures.VOOSMPDolbyProgram;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;

import java.util.Arrays;

public class UIPlayer {
	private static SharedPreferences	m_spMain;
	
	private VOCommonPlayerControl		m_osmpControl = null;
	private VOCommonPlayerConfiguration	m_osmpConfiguration =null;
	private VOCommonPlayerSubtitle m_osmpSubtitle = null;
	
	private AppBehaviorManager m_appBehavior = null;

	
	/**
	 * Pushes the post-processing options into the player. A missing option is skipped, so the
	 * player keeps its current setting. Only a failed SEI post-process call stops early; later
	 * steps then do not run. Otherwise the result of the Dolby features call is returned, or
	 * VO_OSMP_ERR_NONE if that call was not reached.
	 */
	private VO_OSMP_RETURN_CODE updatePostprocessingSettings()
	{
		VO_OSMP_RETURN_CODE nRet = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
		OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_ID.getValue());
		if(item !=null){
			// Only a selection of exactly 1 means on. Any other value turns the effect off.
			boolean enabled = 1 == item.getSelect();
			m_osmpConfiguration.enableAudioEffect(enabled);
			if(enabled){
				// The endpoint is set only when enabling. Disabling leaves the last endpoint in
				// place.
				m_osmpConfiguration.setAudioEffectEndpointType(VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE.VO_OSMP_AUDIO_EFFECT_ENDPOINT_HEADPHONE);
			}
			voLog.d("@@@UIPlayer", "UIPlayer enableAudioEffect:"+enabled);
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLESEIPOSIPROCESSVIDEO_ID.getValue());
		if(item != null)
		{
			boolean enable=  (1 == item.getSelect());
			voLog.d("@@@UIPlayer", "UIPlayer enableSEIPostProcessVideo:"+enable);
			nRet = m_osmpConfiguration.enableSEIPostProcessVideo(enable);
			// The codec line in the asset dialog is hidden while SEI post-processing is on.
			AssetDialog.setVideoCodecDisplay(!enable);
			
			if(nRet != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE)
				return nRet;
		}
		
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_POST_PROCESS_LOW_RES_ID.getValue());
		if(item != null)
		{
			boolean enable = (1 == item.getSelect());
			if(enable) {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SEI_POST_PROCESS_LOW_RES_ENHANCEMENT_ON);
				voLog.d("@@@UIPlayer", "UIPlayer enableLowResolution: ON");
			} else {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SEI_POST_PROCESS_LOW_RES_ENHANCEMENT_OFF);
				voLog.d("@@@UIPlayer", "UIPlayer enableLowResolution: OFF");
			}
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_ADAPTIVE_NIGHT_VISION.getValue());
		if(item != null)
		{
			boolean enable = (1 == item.getSelect());
			if(enable) {
				// Only a license failure is reported to the base player. Other return codes from
				// this call are ignored.
				VO_OSMP_RETURN_CODE ret = m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_ADAPTIVE_NIGHT_VISION_ON);
				voLog.d("@@@UIPlayer", "UIPlayer enableAdaptiveNightVision: ON");
				if(VO_OSMP_RETURN_CODE.VO_OSMP_ERR_LICENSE_FAIL == ret )
				{
					voLog.w("@@@UIPlayer", "enableAdaptiveNightVision: ON license check fail, retCode:"+ret);
					// A failure while reporting is only logged, so the remaining options are still
					// applied.
					try {
						BasePlayer.getBasePlayerInstance().onProcessReturnCode("enableAdaptiveNightVision", ret);
					} catch (Exception e) {
						e.printStackTrace();
						voLog.e("@@@UIPlayer", "enableAdaptiveNightVision: ON license check fail, retCode:"+ret);
					}
				}
			} else {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_ADAPTIVE_NIGHT_VISION_OFF);
				voLog.d("@@@UIPlayer", "UIPlayer enableAdaptiveNightVision: OFF");
			}
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NIGHT_VISION_DEMO_MODE.getValue());
		if(item != null)
		{
			boolean enable = (1==item.getSelect());
			if(enable) {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NIGHT_VISION_DEMO_MODE_ON);
				voLog.d("@@@UIPlayer", "UIPlayer enableNightVisionDemoMode: ON");
			} else {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NIGHT_VISION_DEMO_MODE_OFF);
				voLog.d("@@@UIPlayer", "UIPlayer enableNightVisionDemoMode: OFF");
			}
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_DOLBY_FEATURES.getValue());
		if(item != null)
		{
			boolean enable  = (1 == item.getSelect());
			// The features object is only built and sent when this option is on. When it is off,
			// nothing is sent, so any features set earlier stay as they were.
			if(enable){
				voLog.d("@@@UIPlayer", "UIPlayer dolbyFeatures: Enable");
				VOOSMPAudioDolbyFeatures features = new VOOSMPAudioDolbyFeatures();
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_ENDPOINT.getValue());
				if(item != null)
				{
					int select = item.getSelect();
					// Any selection other than 1 or 2 leaves the endpoint at the object's default.
					if(select == 1){
						features.setEndPoint(VOOSMPDolbyEndPoint.STEREO_SPEAKER);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesEndPoint: speaker");
					} else if(select == 2){
						features.setEndPoint(VOOSMPDolbyEndPoint.STEREO_HEADPHONE);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesEndPoint: headphone");
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_POSTPROCESSING.getValue());
				if(item != null){
					boolean selectPostProcessing = (1 == item.getSelect());
					if(selectPostProcessing){
						features.setPostprocessing(true);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesPostprocessing: ON");
						OptionItem item2 = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_DIALOGUE_ENHANCEMENT.getValue());
						if(item2 != null){
							// The level comes from the first value-list entry, not from the
							// selection. Values outside 0..12 are logged and not applied, for
							// example 13.
							int value = item2.getValueListItem(0).getValue();
							if( value >= 0 && value <= 12){
								features.setDialogueEnhancementLevel(value);
								voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesDialogueEnhancement level: "+value);
							} else {
								voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesDialogueEnhancement level(invalid): "+value);
							}
						}
					} else {
						features.setPostprocessing(false);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesPostprocessing: OFF");
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_DUAL_DECODING_MIXING.getValue());
				if(item != null){
					boolean b = (1 == item.getSelect());
					if(b){
						features.setDualDecodingAndMixing(true);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesDualDecode: Dual Decoding and Mixing");
						
						OptionItem item2 = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_MIXING_BALANCE.getValue());
						if(item2 != null){
							int value = item2.getValueListItem(0).getValue();
							// Balance must lie in -32..32. Anything outside is logged and left
							// unset.
							if( value >= -32 && value<= 32){
								features.setMixingBalance(value);
								voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesMixingBalance: "+value);
							} else {
								voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesMixingBalance (invalid): "+value);
							}
						}
					} else {
						features.setDualDecodingAndMixing(false);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesDualDecode: Decode main only");
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_INPUTMODE.getValue());
				if(item != null){
					if(1==item.getSelect()){
						features.setInputMode(VOOSMPDolbyInputMode.DUAL);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesInputmode: DualInput");
					} else {
						features.setInputMode(VOOSMPDolbyInputMode.SINGLE);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesInputmode: SingleInput");
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_AUDIO_PROGRAM.getValue());
				if(item != null){
					int select = item.getSelect();
					// A selection of 0, or anything outside 1..3, leaves the program unset. Values
					// 1..3 map straight to the enum through valueOf.
					if(select == 0){
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesAudioProgram 0 (disable)");
					} else if( select >= 1 && select <= 3){
						features.setProgram(VOOSMPDolbyProgram.valueOf(select));
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesAudioProgram: "+select);
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_ENABLE_JOC.getValue());
				if(item != null) {
					boolean enableJOC = (1 == item.getSelect());
					if(enableJOC){
						features.setEnableJOC(true);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesJoc: enable");
					} else {
						features.setEnableJOC(false);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesJoc: disable");
					}
				}
				
				// This overwrites any earlier result, so the method returns the outcome of this
				// call.
				nRet = m_osmpConfiguration.setAudioDolbyFeatures(features);
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer dolbyFeatures: Disable");
			}
		}
		
		return nRet;
	}
	
	/**
	 * Returns false when the option is missing, as well as when it is not selected.
	 */
	public boolean isAdaptiveNightVisionOn()
	{
		OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_ADAPTIVE_NIGHT_VISION.getValue());
		if(item !=null){
			if(1 == item.getSelect()){
				return true;
			}
		}
		return false;
	}
	
	private void setSubtitleUrl(String pathName) {
		// The path is accepted only if it has a dot after the first character. This rejects the
		// stored default "0", and also names such as ".srt".
		if (pathName.indexOf(".") > 0) {
			m_osmpSubtitle.setSubtitlePath(pathName);
			voLog.d("@@@UIPlayer", "UIPlayer setSubtitlePath: " + pathName);
		}
	}
	
	/**
	 * Applies the subtitle options. As above, each missing option leaves the player setting
	 * unchanged.
	 */
	private void updateSubtitleCommonItems(){
		voLog.d("@@@UIPlayer", "UIPlayer updateSubtitleCommonItems().");
		OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SUBTITLE_ID.getValue());
		if(item != null){
			boolean enable = (1==item.getSelect());
			m_osmpSubtitle.enableSubtitle(enable);
			voLog.d("@@@UIPlayer", "UIPlayer enableSubtitle: "+enable);
		}
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_SUBTITLE_TO_EVENT_ID.getValue());
		if(item != null){
			if(1 == item.getSelect()){
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SUBTITLE_TO_EVENT);
				voLog.i("@@@UIPlayer", "UIPlayer enable subtitle to be sent by event but not rendered");
			} else {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SUBTITLE_TO_DISPLAY);
				voLog.i("@@@UIPlayer", "UIPlayer enable subtitle to be rendered normally");
			}
		}
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SUBTITLEURL_ID.getValue());
		if(item != null){
			// The stored path is keyed by the option ID as a string. When nothing is stored, "0"
			// is returned, and setSubtitleUrl then sets no path.
			setSubtitleUrl(m_spMain.getString(String.valueOf(item.getId()), "0"));
		}
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLEDEFAULTSUBTITLELANGUAGE_ID.getValue());
		if(item != null){
			if(1 == item.getSelect()){
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SETDEFAULTSUBTITLELANGUAGE_ID.getValue());
				if(item != null){
					String value = item.getValueListItem(0).getText();
					// The languages are stored as one semicolon-separated string. For example,
					// "eng;fre" becomes ["eng", "fre"] and is passed on in that order.
					String[] sts = value.split("\\;");
					CommonFunc.getUIPlayer().getAssetHelper().setPreferredSubtitleLanguage(sts);
					voLog.d("@@@UIPlayer", "UIPlayer setPreferredSubtitleLanguage:"+Arrays.toString(sts));			
				}
			}
		}
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_CCMPEG2_CEATYPE_ID.getValue());
		if(item != null){
			if(1 == item.getSelect()){
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETCCMPEG2_CEATYPE.getValue());
				// Unlike the Dolby levels, this value is read from the value-list entry at the
				// selected index.
				int value = item.getValueListItem(item.getSelect()).getValue();
				m_osmpSubtitle.setCCMpeg2CEAType(value);
				voLog.d("@@@UIPlayer", "UIPlayer setCCMpeg2CEAType: "+value);
			}
		}
	}
}
