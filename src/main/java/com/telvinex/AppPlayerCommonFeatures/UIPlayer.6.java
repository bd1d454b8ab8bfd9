package com.telvinex.AppPlayerCommonFeatures;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl.OPTION_ID;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerControl;
import com.telvinex.OSMPPlayer.VOCommonPlayerHTTPConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerRTSPConfiguration;
import com.telvinex.OSMPPlayer.VOOSMPHTTPProxy;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;

/**
 * Copies option settings from the app behavior manager into the player's control, configuration,
 * RTSP and HTTP interfaces.
 */
public class UIPlayer {

	private AppBehaviorManager m_appBehavior = null;
	private VOCommonPlayerControl m_osmpControl = null;
	private VOCommonPlayerConfiguration m_osmpConfiguration = null;
	private VOCommonPlayerRTSPConfiguration m_osmpRTSP = null;
	private VOCommonPlayerHTTPConfiguration m_osmpHTTP = null;

	/**
	 * Pushes the HTTP-related options into the player. An option is skipped when its item is
	 * absent, and most also need select == 1 to take effect.
	 */
	private void updateHTTPSettings()
	{
		OptionItem	Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLERTSPHTTPVERIFICATIONINFO_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			VOOSMPVerificationInfo verInfo = new VOOSMPVerificationInfo();

			String stringUserName = null;
			String stringPsd = null;
			String stringTemp = null;
			OptionItem	UserItem=m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPHTTPVERIFICATIONUSERNAME_ID.getValue());
			if(null ==UserItem)
			{
				stringUserName =null;
			}else
			{
				stringUserName = UserItem.getValueListItem(0).getText();
			}

			OptionItem	psdItem=m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPHTTPVERIFICATIONPASSWORD_ID.getValue());
			if(null ==psdItem)
			{
				stringPsd =null;
			}else
			{
				stringPsd = psdItem.getValueListItem(0).getText();
			}

			// The username and password are sent as one string joined by a colon, so "user" and
			// "pass" give "user:pass".
			stringTemp = stringUserName + ":" + stringPsd;
			verInfo.setVerificationString(stringTemp);
			verInfo.setDataFlag(1);
			m_osmpHTTP.setHTTPVerificationInfo(verInfo);
			voLog.d("@@@UIPlayer", "UIPlayer setHTTPVerificationInfo,userName: " + stringUserName + ", password: ***");

		}

		//set http retry timeout
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_HTTPRETRYTIMEOUT_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			// The enable flag and the timeout value are separate items, and the value item is read
			// only when the flag is on.
			Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPRETRYTIMEOUT_ID.getValue());
			if (Item != null)
			{
				int nParam = Item.getValueListItem(0).getValue();
				// A timeout of -1 also sets the connection retry count to -1. Any other timeout
				// caps the retry count at 2.
				if(nParam == -1)
				{
					m_osmpConfiguration.setPDConnectionRetryCount(-1);
				}
				else{
					m_osmpConfiguration.setPDConnectionRetryCount(2);	
				}
				m_osmpHTTP.setHTTPRetryTimeout(nParam);
				voLog.d("@@@UIPlayer", "UIPlayer setHTTPRetryTimeout:" + nParam);
			}
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEHTTPGZIPREQUEST_ID.getValue());
		if (Item != null)
		{
			boolean bEnableHTTPGzip = Item.getSelect() == 1? true: false;
			// Only select == 1 enables gzip. Any other value disables it.
			m_osmpHTTP.enableHTTPGzipRequest(Item.getSelect() == 1?true:false);
			voLog.d("@@@UIPlayer", "UIPlayer enableHTTPGzipRequest:" + bEnableHTTPGzip);
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEHTTPPROXY_ID.getValue());
		if (Item !=null && Item.getSelect() == 1)
		{

			String strHost = null;
			int port = 0;
			// Once the proxy is enabled, the host and port items are dereferenced without a null
			// check, so both must exist.
			strHost = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPPROXYHOST_ID.getValue()).getValueListItem(0).getText();
			port = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPPROXYPORT_ID.getValue()).getValueListItem(0).getValue();

			VOOSMPHTTPProxy proxyItem = new VOOSMPHTTPProxy(strHost, port);
			m_osmpHTTP.setHTTPProxy(proxyItem);
			voLog.d("@@@UIPlayer", "UIPlayer setHTTPProxy: " + "host = " + strHost + ", port = " + port);
		}
		else
		{
			// When the proxy is off, an empty host with port 0 is still passed, so every call
			// hands the HTTP configuration a proxy value.
			VOOSMPHTTPProxy proxyItem = new VOOSMPHTTPProxy( "", 0);
			m_osmpHTTP.setHTTPProxy(proxyItem);
			voLog.d("@@@UIPlayer", "UIPlayer setHTTPProxy: " + "host = " + proxyItem.getProxyHost() + ", port = " + proxyItem.getProxyPort());
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEHTTPHEADER_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			String  nItem;
			String  nValue;

			int nCount = 0;
			// Only the first entry of the header name list and the first entry of the value list
			// are used, as one pair.
			nItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPHEADER_NAME_ID.getValue()).getValueListItem(nCount).getText();
			nValue = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPHEADER_VALUE_ID.getValue()).getValueListItem(nCount).getText();
			m_osmpHTTP.setHTTPHeader(nItem, nValue);
			voLog.d("@@@UIPlayer", "UIPlayer setHTTPHeader: ItemName = " + nItem + ", value = " + nValue);
		}

		//set url query string
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLE_URL_QUERY_STRING_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			OptionItem ItemString = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_QUERY_STRING_ID.getValue());
			if (ItemString != null)
			{
				String nParam = ItemString.getValueListItem(0).getText();
				m_osmpConfiguration.setURLQueryString(nParam);
				voLog.d("@@@UIPlayer", "UIPlayer setURLQueryString: " + nParam);
			}
		}


		//set prefer ipv4 or ipv6
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SDKPREFERENCE_CONNECTION_IPV4_PRIOR_ID.getValue());
		if (Item != null)
		{
			VOOSMPType.VO_OSMP_PREFERENCE param = VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CONNECTION_IPV6_PRIOR;//default ipv6
			int select=Item.getSelect();
			// The select index is mapped straight to a preference value.
			param=VOOSMPType.VO_OSMP_PREFERENCE.valueOf(select);
			// VO_OSMP_PREF_MAX is treated as "no such preference" and replaced by IPv6 prior.
			if(param==VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_MAX)
			{
				voLog.e("@@@UIPlayer", "No such preference for select : " + select);
				//fall back to the default
				param=VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CONNECTION_IPV6_PRIOR;
			}
			m_osmpControl.setPreference(param);
			voLog.d("@@@UIPlayer", "UIPlayer setConnectionPrior : " + param);
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLE_HTTP_DOWNLOAD_FAILURE_WITH_PAYLOAD.getValue());
		if (Item != null)
		{
			boolean bFlag = (Item.getSelect()==1?true:false);
			// The preference is set whether the flag is on or off, so the player always gets an
			// explicit choice when the item exists.
			if( bFlag ){
				m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_HTTP_DOWNLOAD_FAILURE_CB_WITH_PAYLOAD);
			}else{
				m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_HTTP_DOWNLOAD_FAILURE_CB_WITHOUT_PAYLOAD);
			}
			voLog.d("@@@UIPlayer", "UIPlayer enableHTTPDownloadFailureWithPayload: " + bFlag);
		}

		//set https ca certpath
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_CACERTPATH_ID.getValue());
		if (Item != null){
			String nParam = Item.getValueListItem(0).getText();
			// A null or empty path leaves the configuration unchanged.
			if(nParam!=null && nParam.length() > 0){
				m_osmpConfiguration.setSSLCaCertPath(nParam);
				voLog.d("@@@UIPlayer", "UIPlayer SSLConfig CertPath: " + nParam);
			}
		}

		//set https ssl pub key
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_PUBLICKEY_ID.getValue());
		if (Item != null){
			String nParam = Item.getValueListItem(0).getText();
			if(nParam!=null && nParam.length() > 0){
				m_osmpConfiguration.setSSLPinnedPublicKey(nParam);
				voLog.d("@@@UIPlayer", "UIPlayer SSLConfig PubKey: " + nParam);
			}
		}

		//set https ssl pkcs12 info
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_PKCS12INFO_ID.getValue());
		if (Item != null && Item.getSelect() == 1){
			// The passphrase and path items must both exist once PKCS12 is enabled.
			String passphrase = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_PKCS12INFO_PASSWD_ID.getValue()).getValueListItem(0).getText();
			String pathname = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_PKCS12INFO_PATH_ID.getValue()).getValueListItem(0).getText();
			// Both passphrase and path must be non-empty, otherwise nothing is set.
			if(passphrase!=null && passphrase.length() > 0 && pathname!=null && pathname.length() > 0){
				m_osmpConfiguration.setCertPassphrase(passphrase, pathname);
				voLog.d("@@@UIPlayer", "UIPlayer SSLConfig PKS12Info pwd: ***, path: " + pathname);
			}
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETSOCKET_OPTIONS_ID.getValue());
		if (Item != null && Item.getSelect() == 1){
			// The receive and send timeouts are set together in one call.
			int socketRecvTimeout = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETSOCKET_OPTIONS_RECVTIMEOUT_ID.getValue()).getValueListItem(0).getValue();
			int socketSendTimeout = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETSOCKET_OPTIONS_SENDTIMEOUT_ID.getValue()).getValueListItem(0).getValue();
			m_osmpConfiguration.setSocketOptions(socketRecvTimeout, socketSendTimeout);
			voLog.d("@@@UIPlayer", "UIPlayer SocketOptions: "+socketRecvTimeout+", "+socketSendTimeout);
		}
		
	}

	/**
	 * Pushes the RTSP-related options into the player, skipping any option whose item is absent.
	 */
	private void updateRTSPSettings()
	{
		OptionItem	Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_RTSP_ID.getValue());
		if (Item != null)
		{
			// The select index of the RTSP item is mapped straight to a connection type.
			VOOSMPType.VO_OSMP_RTSP_CONNECTION_TYPE type = VOOSMPType.VO_OSMP_RTSP_CONNECTION_TYPE.valueOf(Item.getSelect());
			m_osmpRTSP.setRTSPConnectionType(type);
			voLog.d("@@@UIPlayer", "UIPlayer setRTSPConnectionType:" + type);
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLELOWLATENCYVIDEO_ID.getValue());
		if (Item != null)
		{
			boolean flag = (Item.getSelect()  == 1 )?true:false;
			m_osmpConfiguration.enableLowLatencyVideo(flag);
			voLog.d("@@@UIPlayer", "UIPlayer enableLowLatencyVideo:" + flag);
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLERTSPHTTPPORT_ID.getValue());
		if (Item != null)
		{
			// The port is set only when RTSP over HTTP is enabled. When disabled, only the flag is
			// passed and the port item is not read.
			if (Item.getSelect() == 1)
			{
				m_osmpRTSP.enableRTSPOverHTTP(true);
				voLog.d("@@@UIPlayer", "UIPlayer enableRTSPOverHTTP:true");

				Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPHTTPPORT_ID.getValue());
				if (Item != null)
				{
					int port = Item.getValueListItem(0).getValue();
					m_osmpRTSP.setRTSPOverHTTPConnectionPort(port);
					voLog.d("@@@UIPlayer", "UIPlayer setRTSPOverHTTPConnectionPort:" + port);
				}
			}
			else
			{
				m_osmpRTSP.enableRTSPOverHTTP(false);
				voLog.d("@@@UIPlayer", "UIPlayer enableRTSPOverHTTP:false");
			}
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLERTSPSOCKETERROR_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			// The limit comes from a separate item, read only when the enable flag is 1.
			Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPSOCKETERROR_ID.getValue());
			if (Item != null)
			{
				int nCount = 0;
				int nError = Item.getValueListItem(nCount).getValue();
				m_osmpRTSP.setRTSPMaxSocketErrorCount(nError);
				voLog.d("@@@UIPlayer", "UIPlayer setRTSPMaxSocketErrorCount:" + nError);
			}
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLERTSPCONNECTIONTIMEOUT_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPCONNECTIONTIMEOUT_ID.getValue());
			if (Item != null)
			{
				int nError = Item.getValueListItem(0).getValue();
				m_osmpRTSP.setRTSPConnectionTimeout(nError);
				voLog.d("@@@UIPlayer", "UIPlayer setRTSPConnectionTimeout:" + nError);
			}
		}
	}
}
