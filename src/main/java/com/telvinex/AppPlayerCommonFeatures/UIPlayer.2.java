package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;
import android.view.View;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerSpecialFeatures.CSpecialFeatures;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerAnalytics;
import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerControl;
import com.telvinex.OSMPPlayer.VOCommonPlayerHTTPConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerRTSPConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerStatus;
import com.telvinex.OSMPPlayer.VOCommonPlayerSubtitle;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOOSMPSphericalVideoViewImpl;
import com.telvinex.Thumbnail.ThumbnailDisplayController;
import com.telvinex.Thumbnail.ThumbnailRequester;

public class UIPlayer {
	private VOCommonPlayerAnalytics m_osmpAnalytics = null;
	private VOCommonPlayerStatus m_osmpStatus = null;
	private VOCommonPlayerControl m_osmpControl = null;
	private VOCommonPlayerConfiguration m_osmpConfiguration = null;
	private VOCommonPlayerRTSPConfiguration m_osmpRTSP = null;
	private VOCommonPlayerHTTPConfiguration m_osmpHTTP = null;
	private VOCommonPlayerAssetSelection m_osmpAsset = null;
	private VOCommonPlayerSubtitle m_osmpSubtitle = null;
	private final APPCommonPlayerAssetHelper m_appAssetHelper = new APPCommonPlayerAssetHelper();
	private CSpecialFeatures m_cSpecialFeatures = null;
    private String m_appPlayerURL = null;
	private VOCommonPlayer m_sdkPlayer = null;
	private CAdFlowManager m_cAdFlowMgr = null;
	private AppBehaviorManager m_appBehavior = null;
	private Context m_context = null;
	private APPUIEventListener m_UIListener = null;
	
	
	private VOOSMPOpenParam m_openParam = null;
	private VOOSMPSphericalVideoViewImpl m_sphericalView = null;
	private View m_playView = null;
	private ThumbnailRequester m_thumbnailRequester = null;
	private ThumbnailDisplayController m_thumbnailDisplayController = null;
	
	private boolean m_bVREnabled = false;
	private String[] m_prepareURLList = null;
	private int m_prepareURLIndex = 0;
	private final APPAnalyticsExport m_analyticsListener = new APPAnalyticsExport();
	private final APPAnalyticsVoExport m_analyticsVoListener = new APPAnalyticsVoExport();
	private APPEarphoneManager m_earphoneManager = null;

	public interface APPUIEventListener {
		public VOOSMPType.VO_OSMP_RETURN_CODE onEvent(APP_UI_EVENT_ID id, int para1, int para2, Object obj);
	}
	
	public VOOSMPType.VO_OSMP_RETURN_CODE setDRMFilePath(String drmPath) {
        voLog.d("@@@UIPlayer", "setDRMFilePath: " + drmPath);
        return m_osmpConfiguration.setDRMFilePath(drmPath);
	}
	
	public void setUIListener(APPUIEventListener listener) {
		m_UIListener = listener;
		// Forwarded only if the earphone manager already exists.
		if(m_earphoneManager != null) {
			m_earphoneManager.setUIListener(listener);
		}
	}
	
	public void setBehavior(AppBehaviorManager appBehavior) {
		// A null behavior is ignored and the previous one is kept.
		if (appBehavior != null) {
			m_appBehavior = appBehavior;
		}
	}
	
	public AppBehaviorManager getBehavior() {
		return m_appBehavior;
	}
	
	public VOOSMPSphericalVideoViewImpl getSphericalVideoView() {
		return m_sphericalView;
	}
	
	public CSpecialFeatures getSpecialPlayer() {
		return m_cSpecialFeatures;
	}

	public ThumbnailDisplayController getThumbnailDisplayController() {
		return m_thumbnailDisplayController;
	}

	public ThumbnailRequester getThumbnailRequester() {
		return m_thumbnailRequester;
	}
	
	public boolean isThumbnailAvailable() {
		// Requires setBehavior to have been called, since m_appBehavior is used without a null
		// check.
		OptionItem optionEnableThumbnail = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_THUMBNAIL_ID.getValue());
		boolean enabled = false;
		if(optionEnableThumbnail != null) {
			enabled = optionEnableThumbnail.getSelect() == 1;
		}
		
		// True only when the SDK reports thumbnails and the option is selected as 1.
		return m_sdkPlayer != null ? (m_sdkPlayer.isThumbnailAvailable() && enabled) : false;
	}

	public VOCommonPlayer getCommplayer() {
		return m_sdkPlayer;
	}
	
	public void createPlayer() {
		voLog.d("@@@UIPlayer", "In UIPlayer " + this + " createPlayer");
		VOOSMPType.VO_OSMP_PLAYER_ENGINE enginetype = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;
		OptionItem optioneEngineType = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENGINETYPE_ID.getValue());
		if (optioneEngineType != null) {
			// An option value that maps to VO_OSMP_PLAYER_ENGINE_MAX is ignored, so the VOME2
			// default stays.
			if(VOOSMPType.VO_OSMP_PLAYER_ENGINE.valueOf(optioneEngineType.getSelect()) != VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_PLAYER_ENGINE_MAX) {
				enginetype = VOOSMPType.VO_OSMP_PLAYER_ENGINE.valueOf(optioneEngineType.getSelect());
			}
		}
		voLog.d("@@@UIPlayer", "UIPlayer engine type:" + enginetype);

		// start timer for initialize
		TimeCal.printStartTime(TimeCal.API_TIME_TYPE.INIT_TIME);

		if (m_sdkPlayer != null) {
			// if the engine type or DRM changed, destroy the old player and recreate a new player
			if (m_sdkPlayer.getPlayerType() != enginetype || FeatureManager.getInstance(m_context).isDifferentDRM(m_sdkPlayer)) {
				FeatureManager.getInstance(m_context).destroyPlayer(this);
			}
		}

        if (null == m_sdkPlayer) {
			// create a new sdk player
			m_sdkPlayer = APPCommonPlayerControlHelper.createPlayer(m_context, enginetype);
            if (m_sdkPlayer != null)
            {
    			m_sdkPlayer.setPlayerConfig(m_analyticsListener.getPlayerConfig(null, m_context));
            }
			// Special features are created even when the SDK player is null.
			m_cSpecialFeatures = new CSpecialFeatures(this);
            voLog.d("@@@UIPlayer", "UIPlayer " + this + " create sdk player " + m_sdkPlayer);
        }
        else
        {
			FeatureManager.getInstance(m_context).setupOptions(m_sdkPlayer, true);
		}

		// The interface fields are set even when creation failed, so they stay null along with
		// m_sdkPlayer, and later null checks on them still work.
		setPlayerInterfaces(m_sdkPlayer);
        m_appAssetHelper.setPlayer(m_sdkPlayer);
        // Return here, before m_osmpControl is used below, which would otherwise throw.
        if (null == m_sdkPlayer) {
			voLog.e("@@@UIPlayer", "UIPlayer " + this + " create sdk player failed!");
			return;
		}
		// end timer for initialize
		TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.INIT_TIME);
		m_osmpControl.setOnEventListener(m_listenerEvent);
		
		String capPath = CommonFunc.getUserPath(m_context);
		String capFile = capPath + "/cap.xml";
		m_osmpConfiguration.setDeviceCapabilityByFile(capFile);
		m_osmpConfiguration.setLicenseContent(CommonFunc.readAsset(m_context, "voVidDec.dat"));
		m_analyticsListener.setPlayer(m_sdkPlayer);
		m_analyticsVoListener.setPlayer(m_sdkPlayer);
		if (m_earphoneManager == null) {
			m_earphoneManager = new APPEarphoneManager(m_context);
		}
		// ad flow module
		m_cAdFlowMgr = CommonFunc.getCAdFlowManager();
		if (m_cAdFlowMgr != null) {
			m_cAdFlowMgr.setSDKPlayer(m_sdkPlayer);
			voLog.d("@@@UIPlayer", "[CAdFlow] UIPlayer attached m_cAdFlowMgr " + m_cAdFlowMgr + " to sdk player " + m_sdkPlayer);
		} else {
			voLog.d("@@@UIPlayer", "[CAdFlow] m_cAdFlowMgr is null");
		}
	}
	
	private void setPlayerInterfaces(VOCommonPlayer player) {
		m_osmpAnalytics = player;
		m_osmpStatus = player;
		m_osmpControl = player;
		m_osmpConfiguration = player;
		m_osmpRTSP = player;
		m_osmpHTTP = player;
		m_osmpAsset = player;
		m_osmpSubtitle = player;
	}

	public void destroyPlayer() {
		voLog.d("@@@UIPlayer", "UIPlayer destroyPlayer().");
		// m_osmpControl is non-null exactly when an SDK player exists, so it guards the whole
		// teardown.
		if (m_osmpControl != null) {
			// Listeners and the ad flow manager are detached before the SDK player is destroyed.
			if (m_analyticsListener != null) {
				m_analyticsListener.destroy();
				m_analyticsListener.setPlayer(null);
			}
			if (m_analyticsVoListener != null) {
				m_analyticsVoListener.destroy();
				m_analyticsVoListener.setPlayer(null);
			}
			// ad flow module
			if (m_cAdFlowMgr != null) {
				m_cAdFlowMgr.setSDKPlayer(null);
				m_cAdFlowMgr = null;
				voLog.d("@@@UIPlayer", "[CAdFlow] UIPlayer detach m_cAdFlowMgr, m_cAdFlowMgr detach player");
			}

			voLog.d("@@@UIPlayer", "UIPlayer " + this + " uninit sdk player " + m_sdkPlayer);
			m_osmpControl.destroy();
			m_sdkPlayer = null;
			// Clear every interface field so later calls see no player.
			setPlayerInterfaces(null);
		}
		
		if (m_earphoneManager != null) {
			m_earphoneManager = null;
		}
		
		// The prepare list and its index are not reset here.
		m_openParam =  null;
		m_sphericalView = null;
		m_bVREnabled = false;
	}
	
	public VOOSMPType.VO_OSMP_RETURN_CODE setPlayView(View view) {
		// The view is kept even when there is no player yet. The call then returns
		// VO_OSMP_ERR_IMPLEMENT.
		m_playView = view;
		voLog.d("@@@UIPlayer", "UIPlayer setPlayView " + view);
		if (m_osmpControl != null) {
			return m_osmpControl.setView(view);
		}
		return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
	}
	
	public View getPlayView() {
		return m_playView;
	}

    public void setPlayerURL(String url) {
        m_appPlayerURL = url;
    }

	public String getPlayerURL() {
		return m_appPlayerURL;
	}	
	
	private void setupClientDVR() {
		if (m_osmpConfiguration == null || m_appBehavior == null) 
			return;
		
		OptionItem optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_CLIENT_DVR_ID.getValue());
		// Client DVR is enabled only when the option is selected as 1. A missing option disables
		// it.
		if (optionItem != null && optionItem.getSelect() == 1) {
			long timeLimit = 0;
			optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SET_CLIENT_DVR_TIME_LIMIT_ID.getValue());
			if (optionItem != null) {
				// Only the first value-list entry is used. If the limit option is absent, the
				// limit passed is 0.
				timeLimit = optionItem.getValueListItem(0).getValue();
				voLog.i("@@@UIPlayer", "time limit: " + timeLimit);
			}

			long storageLimit = 0;
			optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SET_CLIENT_DVR_STORAGE_LIMIT_ID.getValue());
			if (optionItem != null) {
				storageLimit = optionItem.getValueListItem(0).getValue();
				voLog.i("@@@UIPlayer", "storage limit: " + storageLimit);
			}
			
			if (m_sdkPlayer != null) {
				voLog.i("@@@UIPlayer", "Enable client side DVR");
				m_sdkPlayer.enableClientSideDVR(timeLimit, storageLimit);
			}
		} else {
			if (m_sdkPlayer != null) {
				voLog.i("@@@UIPlayer", "Disable client side DVR");
				m_sdkPlayer.disableClientSideDVR();
			}
		}
	}
    
	public boolean isAdFlowEnabled() {
		OptionItem optionAdFlow = null;
		if(m_appBehavior == null) {
			voLog.w("@@@UIPlayer", "m_appBehavior is null");
			return false;
		}
		
		optionAdFlow = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AD_FLOW.getValue());
		if(optionAdFlow != null && optionAdFlow.getSelect() == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Ad flow needs both the option enabled and a manager attached by createPlayer.
	 */
	private boolean isAdFlowMgrReady() {
		return (isAdFlowEnabled() && m_cAdFlowMgr != null);
	}
	
	public VOOSMPType.VO_OSMP_RETURN_CODE start() {
		voLog.d("@@@UIPlayer", "UIPlayer start().");

		VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
		
		// Both are null until createPlayer and setBehavior have run. Without them, this returns
		// VO_OSMP_ERR_IMPLEMENT.
		if (m_osmpConfiguration == null || m_appBehavior == null) 
			return ret;
		
		// Add DRM Content, check the DRM configuration.
		checkDRMSetting();
		
		// Apply the selected player options.
		ret = updatePlayerOption();
		if (ret != VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
			return ret;
		}
        
		// When ad flow is enabled and a manager is attached, the manager gets this player and the
		// URL instead of a direct open.
		if(isAdFlowMgrReady()) {
			voLog.i("@@@UIPlayer", "Before calling CAdFlowManager start, m_appPlayerURL: " + m_appPlayerURL);
			ret = m_cAdFlowMgr.start(this, m_appPlayerURL);
			voLog.i("@@@UIPlayer", "After calling CAdFlowManager start");
		}else {
			ret = callPlayerOpen(m_appPlayerURL, null);
			voLog.d("@@@UIPlayer", "UIPlayer start(), url: " + m_appPlayerURL);
		}
		
		return ret;
	}
	
	public VOOSMPType.VO_OSMP_RETURN_CODE callPlayerOpen(String url, String subtitle) {
		if (subtitle != null) setSubtitleUrl(subtitle);

		TimeCal.printStartTime(TimeCal.API_TIME_TYPE.OPEN_TIME);
		// Opening is always asynchronous, so a success code here does not mean the source is
		// ready.
		VOOSMPType.VO_OSMP_SRC_FLAG openSysnc = VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC;
		voLog.d("@@@UIPlayer", "UIPlayer open sync/async : " + openSysnc);
		VOOSMPType.VO_OSMP_SRC_FORMAT srcFormat = getPlayerSourceFormat();
		voLog.d("@@@UIPlayer", "UIPlayer open source format : " + srcFormat);
		VOOSMPOpenParam param = createPlayerOpenParam();
		
		// Requires createPlayer to have succeeded first, because m_sdkPlayer is used without a
		// null check.
		VOOSMPType.VO_OSMP_RETURN_CODE ret = m_sdkPlayer.open(url, openSysnc, srcFormat, param);
		TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.OPEN_TIME);
		
		voLog.i("@@@UIPlayer", "The open url is : " + url);
		
		// Client DVR is set up after open, on every call.
		setupClientDVR();

		// prepare the next source of the list, if any
		if(m_prepareURLList != null)
		{
			if(m_prepareURLIndex < m_prepareURLList.length)
			{
				VOOSMPType.VO_OSMP_RETURN_CODE prpareRe = m_sdkPlayer.prepare(m_prepareURLList[m_prepareURLIndex], createPlayerOpenParam());
    			voLog.i("@@@UIPlayer", "Prepare source: "+ m_prepareURLList[m_prepareURLIndex] + ", return code is: " +prpareRe);
			}
			
		}
		// The index advances on every open, even without a list, and is never reset here. With a
		// two-entry list, the first open prepares entry 0, the second prepares entry 1, and later
		// opens prepare nothing.
		m_prepareURLIndex++;
		return ret;
	}
	
	public VOOSMPType.VO_OSMP_STATE getPlayerState() {
		if (m_osmpStatus != null) {
			return m_osmpStatus.getPlayerState();
		}
		// Returns null, not a state, when there is no player.
		return null;
	}
	
	public boolean isNowPlaying() {
		if (m_osmpStatus == null) {
			return false;
		}
		return (m_osmpStatus.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
	}
	
	/**
	 * This toggles playback. A paused player is resumed through FeatureManager, and a playing one
	 * is paused. In any other state it returns VO_OSMP_ERR_IMPLEMENT.
	 */
	public VOOSMPType.VO_OSMP_RETURN_CODE pause() {
		voLog.d("@@@UIPlayer", "UIPlayer pause().");		
		VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
		
		if (m_osmpControl != null && m_osmpStatus != null) {
			VOOSMPType.VO_OSMP_STATE state = m_osmpStatus.getPlayerState();
			voLog.d("@@@UIPlayer", "The player playing state is " + state);		
			
			if (state == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
				// start timer for run
				TimeCal.printStartTime(TimeCal.API_TIME_TYPE.RUN_TIME);
				ret = FeatureManager.getInstance(m_context).start(m_sdkPlayer);
				// end timer for run
				TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.RUN_TIME);

			}
			if (state == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
				// start timer for pause
				TimeCal.printStartTime(TimeCal.API_TIME_TYPE.PAUSE_TIME);
				ret = m_osmpControl.pause();
				// end timer for pause
				TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.PAUSE_TIME);				
			}
		}
		return ret;
	}
	
}
