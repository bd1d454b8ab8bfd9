/*
 * Wraps one streaming downloader SDK object for the player app. createDownloader builds the SDK
 * object and initializes it with this class as its event listener. open then reads download
 * settings from the default shared preferences, using option items from the behavior manager,
 * builds a DRM license manager and opens the stream. start, stop, pause, resume, close and destroy
 * forward to the SDK object, and most wrappers return VO_OSMP_ERR_IMPLEMENT while none exists. SDK
 * events come back through onVOStreamingDownloaderEvent, which forwards them to the behavior
 * manager, shows dialogs and records manifest entries. The behavior manager answers through
 * abManagerDelegate, which can stop and close the download.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManager.APP_BEHAVIOR_EVENT_ID;
import com.telvinex.AppBehavior.AppBehaviorManagerDelegate;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl.OPTION_ID;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppUI.AssetDialog;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DOWNLOADER_STATE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DRM_KEY_EXPIRED_STATUS;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;
import com.telvinex.OSMPPlayerImpl.OSMPLicenseManager.VOOSMPLicenseManager;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloader;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderInitParam;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderListener;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderOpenParam;
import com.telvinex.VOOSMPStreamingDownloaderImpl.VOOSMPStreamingDownloaderImpl;

import fj.com.walesi.cmsapp.R;

import java.util.HashMap;

public class CDownloaderBase extends APPCommonPlayerAssetHelper implements VOOSMPStreamingDownloaderListener
{
    private static final String TAG = "@@@CDownloaderBase";
    /**
     * Preference key for the downloaded-content list. Each MANIFEST_OK event appends its event
     * object to this list, followed by URL_SPLIT.
     */
    public static final String DOWNLOADED_CONTENT = "DOWNLOADED_CONTENT";
    /**
     * Every entry ends with this separator, so the stored list also ends with it. For example, "a"
     * and then "b" give "a\nb\n".
     */
    public static final String URL_SPLIT = "\n";

    /**
     * Static, so it is shared by all instances. open and the MANIFEST_OK handler both reassign it
     * from m_context before use.
     */
    private static SharedPreferences m_spMain = null;

    /**
     * Null until createDownloader runs, and set back to null by destroy. Each wrapper checks this
     * field before calling the SDK.
     */
    protected VOOSMPStreamingDownloader m_downloader = null;
    protected Context m_context;
    private UIPlayer.APPUIEventListener m_UIListener;
    /**
     * Holds the value that start saves as DOWNLOADING_URL. open does not read it, because open
     * receives its own URL argument.
     */
    private String m_sInputUrl = "";
    /**
     * When empty, open stores a null LA_URL in the DRM preferences instead of the empty string.
     */
    private String m_sInputLAUrl = "";
    /**
     * open passes this to the open parameters only when it is non-empty.
     */
    private String m_sExtSubtitleUrl = "";
    /**
     * When null, open skips all option settings, and every downloader event is answered with
     * VO_OSMP_ERR_UNINITIALIZE without being handled.
     */
    private AppBehaviorManager m_downloaderBehavior = null;
    /**
     * Sent with the SYNC_AUTHENTICATION_DRM_SERVER_INFO event. When null, the verification info
     * carries only its flag.
     */
    private String m_verificationString;
    /**
     * Cast to Activity before any dialog is built, so it must be an Activity. Dialogs appear only
     * while it is non-null and not finishing.
     */
    private Context m_cUIContext = null;
    /**
     * Receives only the DRM_FAIL and DRM_KEY_READY events.
     */
    protected DRMEventListener m_drmListener = null;

    /**
     * Field initializers run after super() and before this body, so abManagerDelegate is already
     * built when it is registered as the UI player behavior's downloader delegate.
     */
    public CDownloaderBase(Context cxt)
    {
        super();

        m_context = cxt;

        CommonFunc
                .getUIPlayer()
                .getBehavior()
                .setDownloaderDelegate(abManagerDelegate);
    }

    /**
     * Reports UNINITIALIZED when no SDK object exists, otherwise the SDK's own state. destroy
     * compares the ordinal of this value.
     */
    public VO_OSMP_DOWNLOADER_STATE getStatus()
    {
        if (m_downloader == null) {
            return VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_UNINITIALIZED;
        }

        return m_downloader.getCurrentState();
    }

    public void setInputUrl(String m_sInputUrl)
    {
        this.m_sInputUrl = m_sInputUrl;
    }

    public void setInputLAUrl(String m_sInputLAUrl)
    {
        this.m_sInputLAUrl = m_sInputLAUrl;
    }

    /**
     * Only a non-empty value reaches the open parameters.
     */
    public void setExtStubtitleUrl(String url)
    {
        this.m_sExtSubtitleUrl = url;
    }

    public String getInputUrl()
    {
        return m_sInputUrl;
    }

    public String getInputLAUrl()
    {
        return m_sInputLAUrl;
    }

    public String getExtSubtitleUrl()
    {
        return m_sExtSubtitleUrl;
    }

    /**
     * Must be an Activity, because the dialog helpers cast it to one.
     */
    public void setUIContext(Context cUIContext)
    {
        m_cUIContext = cUIContext;
    }

    public void setBehavior(AppBehaviorManager behavior)
    {
        this.m_downloaderBehavior = behavior;
    }

    public void setVerificationString(final String sVerificationString)
    {
        m_verificationString = sVerificationString;
    }

    /**
     * Must run before open, start and the other wrappers, which all do nothing but return an error
     * code while m_downloader is null. m_osmpAsset is pointed at the same object before init, so
     * the asset helper base works on this downloader. setupDRM runs whatever init returns, and the
     * init code is what the caller gets back.
     */
    public VO_OSMP_RETURN_CODE createDownloader()
    {
        m_downloader = new VOOSMPStreamingDownloaderImpl();

        String szLibFolder = CommonFunc.getUserNativeLibPath(m_context);
        VOOSMPStreamingDownloaderInitParam param = new VOOSMPStreamingDownloaderInitParam();
        param.setContext(m_context);
        param.setLibraryPath(szLibFolder);
        param.setDrmLicenseManager(FeatureManager.getInstance(m_context).getLicenseManager());

        m_osmpAsset = m_downloader;

        VO_OSMP_RETURN_CODE nReturn = m_downloader.init(this, param);

        FeatureManager.getInstance(m_context).setupDRM(null, this);

        return nReturn;
    }

    /**
     * Returns true for any int that quietValueOf maps to an event other than UNDEFINED, so unknown
     * ids give false.
     */
    public static boolean isDownloaderEventId(int nID)
    {
        VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID eventID;
        eventID = VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.quietValueOf(nID);
        if (eventID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID_UNDEFINED) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * The next three checks compare a raw int id against a single event's value. They do not
     * validate ids the way isDownloaderEventId does.
     */
    public static boolean isDownloaderOpenComplete(int nID)
    {
        return nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_OPEN_COMPLETE.getValue();
    }

    public static boolean isDownloadStart(int nID)
    {
        return nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_START_DOWNLOADING.getValue();
    }

    public static boolean isDownloadFinish(int nID)
    {
        return nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_END.getValue();
    }

    public void setUIListener(UIPlayer.APPUIEventListener listener) {
        m_UIListener = listener;
    }

    /**
     * stop and close run only when the state's ordinal comes after INITIALIZED, so the check
     * depends on the enum's declaration order. Calling stop also clears the saved DOWNLOADING_URL.
     * The SDK object is then destroyed and dropped, so a new createDownloader is needed before
     * reuse.
     */
    public VO_OSMP_RETURN_CODE destroy()
    {
        VO_OSMP_RETURN_CODE nReturn = null;
        if (m_downloader != null) {
            if (getStatus().ordinal() > VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_INITIALIZED.ordinal()) {
                stop();
                close();
            }

            nReturn = m_downloader.destroy();
            m_downloader = null;
            return nReturn;
        }
        else {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    /**
     * Applies option settings to the SDK before opening, because they are set on the downloader
     * and not in the open parameters. Exceptions thrown while reading options are not caught here.
     * Only an exception from the SDK's open is turned into close plus VO_OSMP_ERR_STATUS.
     */
    public VO_OSMP_RETURN_CODE open(String szUrl, int nFlag, String szToken)
    {
        if (m_downloader != null)
        {
            VO_OSMP_RETURN_CODE nReturn = null;
            String szDownloadFolder = null;
            // Reloaded on every call, so settings changed since the last open are picked up.
            m_spMain = PreferenceManager.getDefaultSharedPreferences(m_context);
            if (m_downloaderBehavior != null && m_spMain != null)
            {
                OptionItem optionItem = m_downloaderBehavior.getOptionItemByID(OPTION_ID.OPTION_DOWNLOADDIRECTORY_ID.getValue());
                if (optionItem != null)
                {
                    // The folder is stored under the option's id written as a string, with a
                    // default of "0". If the option item is missing, szDownloadFolder stays null,
                    // and that null is passed on to setDownloadDir.
                    szDownloadFolder = m_spMain.getString(String.valueOf(optionItem.getId()),"0");          //get downloader save path
                }

                optionItem = m_downloaderBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEHTTPHEADER_ID.getValue());
                if (optionItem != null)
                {
                    int value = optionItem.getSelect();
                    // With the header option set to 1, the name and value come from the first
                    // value-list entry of two other options. Those lookups are not null-checked,
                    // so both options must exist whenever this one is enabled.
                    if(value == 1)
                    {
                        optionItem = m_downloaderBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPHEADER_NAME_ID.getValue());
                        String name = optionItem.getValueListItem(0).getText();
                        optionItem = m_downloaderBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPHEADER_VALUE_ID.getValue());
                        String val = optionItem.getValueListItem(0).getText();
                        m_downloader.setHttpHeader(name, val);
                    }
                }

                optionItem = m_downloaderBehavior.getOptionItemByID(OPTION_ID.OPTION_DOWNLOADHTTP302REDIRECT_ID.getValue());
                if (optionItem != null)
                {
                    // A selection of 1 sends "true". Any other selection, including 0, sends
                    // "false".
                    if(optionItem.getSelect() == 1)
                    {
                        m_downloader.addConfiguration("{\"http302redirect\": \"true\"}");
                    }
                    else
                    {
                        m_downloader.addConfiguration("{\"http302redirect\": \"false\"}");
                    }
                }

                optionItem = m_downloaderBehavior.getOptionItemByID(OPTION_ID.OPTION_DOWNLOADHTTPMAXSPEED_ID.getValue());
                if (optionItem != null)
                {
                    String sDownloadMaxSpeed = m_spMain.getString(String.valueOf(optionItem.getId()), "0");     
                    // An empty string gives 0, and "512" gives 512. A non-numeric string makes
                    // Integer.parseInt throw NumberFormatException, which leaves open.
                    int speed = sDownloadMaxSpeed.isEmpty() ? 0 : Integer.parseInt(sDownloadMaxSpeed);
                    m_downloader.setMaxDownloadSpeed(speed);
                }

                optionItem = m_downloaderBehavior.getOptionItemByID(OPTION_ID.OPTION_DOWNLOADTHREADNUMBER_ID.getValue());
                if (optionItem != null)
                {
                    String sThreadNum = m_spMain.getString(String.valueOf(optionItem.getId()), "4"); 
                    // Both a missing preference and an empty string give 4 threads. A non-numeric
                    // value throws, as with the speed.
                    int threadNumber = sThreadNum.isEmpty() ? 4 : Integer.parseInt(sThreadNum);
                    m_downloader.setThreadNumber(threadNumber);
                }
            }

            VOOSMPStreamingDownloaderOpenParam param = new VOOSMPStreamingDownloaderOpenParam();

            VOOSMPDrmLicenseManager licenseManager = null;
            // These preferences configure the per-open license manager. An empty szUrl is stored
            // as a null CONTENT_URL, and the downloader still receives szUrl itself.
            HashMap<String, Object> m_hmDrmPreference = new HashMap<String, Object>();
            m_hmDrmPreference.put("DRM_TYPE", 2);
            m_hmDrmPreference.put("LA_URL", m_sInputLAUrl.length() > 0 ? m_sInputLAUrl : null);
            m_hmDrmPreference.put("CUSTOM_DATA", null);
            m_hmDrmPreference.put("LICENSE_RETRIEVER", null);
            // szUrl is stored as CONTENT_URL (null when empty) and is also the first argument to
            // the downloader's open().
            m_hmDrmPreference.put("CONTENT_URL", "".equals(szUrl) ? null : szUrl);
            m_hmDrmPreference.put("INSTANCE_ID", VOOSMPLicenseManager.getInstanceID());

            voLog.i(TAG, ">>> MTDRM, newLicenseManager() from VOOSMPLicenseManager...");

            // The license manager is created from the map's string form and then given the map
            // itself as preferences.
            licenseManager = VOOSMPLicenseManager.newLicenseManager(m_hmDrmPreference.toString());
            licenseManager.addPreference(m_hmDrmPreference);

            param.setDrmLicenseManager(licenseManager);

            param.setDownloadDir(szDownloadFolder);
            // The subtitle URL is set only when non-empty, so the parameter keeps its default
            // otherwise.
            if(m_sExtSubtitleUrl.length() > 0)
                param.setExternalSubtitleURL(m_sExtSubtitleUrl);
            try
            {
                nReturn = m_downloader.open(szUrl, nFlag, szToken, param);
            } catch (Exception e)
            {
                // The downloader is closed before returning VO_OSMP_ERR_STATUS, so a failed open
                // is not left half-open.
                m_downloader.close();
                return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
            }

            return nReturn;
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    public VO_OSMP_RETURN_CODE close()
    {
        if (m_downloader != null)
        {
            return m_downloader.close();
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    /**
     * DOWNLOADING_URL is saved from getInputUrl, not from the URL given to open, and it is saved
     * whatever start returns.
     */
    public VO_OSMP_RETURN_CODE start()
    {
        if (m_downloader != null)
        {
            VO_OSMP_RETURN_CODE nRet = m_downloader.start();
            CommonFunc.saveStringPreferenceValue("DOWNLOADING_URL", getInputUrl());
            return nRet;
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    /**
     * The saved DOWNLOADING_URL is cleared whatever the SDK's stop returns.
     */
    public VO_OSMP_RETURN_CODE stop()
    {
        if (m_downloader != null)
        {
            VO_OSMP_RETURN_CODE nRet = m_downloader.stop();

            // Clear the saved downloading url.
            CommonFunc.saveStringPreferenceValue("DOWNLOADING_URL", "");

            return nRet;
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    public VO_OSMP_RETURN_CODE pause()
    {
        if (m_downloader != null)
        {
            return m_downloader.pause();
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    public VO_OSMP_RETURN_CODE resume()
    {
        if (m_downloader != null)
        {
            return m_downloader.resume();
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    /**
     * Returns 0 when there is no SDK object or no progress info. Each duration getter asks the SDK
     * separately, so two calls can see different snapshots.
     */
    public long getDownloadedStreamDuration()
    {
        if (m_downloader != null)
        {
            VOOSMPStreamingDownloaderProgressInfo info = m_downloader.getDuration();
            if (info != null)
            {
                return info.getDownloadedStreamDuration();
            }
        }

        return 0;
    }

    public long getTotalStreamDuration()
    {
        if (m_downloader != null)
        {
            VOOSMPStreamingDownloaderProgressInfo info = m_downloader.getDuration();
            if (info != null)
            {
                return info.getTotalStreamDuration();
            }
        }

        return 0;
    }

    public VO_OSMP_RETURN_CODE deleteContent(String szContentId)
    {
        if (m_downloader != null)
        {
            return m_downloader.deleteContent(szContentId);
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    public VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info)
    {
        if (m_downloader != null)
        {
            return m_downloader.setDRMVerificationInfo(info);
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    @Deprecated
    public VO_OSMP_RETURN_CODE setDRMUniqueIdentifier(String identifier) {
        if (m_downloader != null) {
            return m_downloader.setDRMUniqueIdentifier(identifier);
        } else {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    /**
     * With no SDK object, this returns the text of the ERR_IMPLEMENT constant in place of an
     * identifier.
     */
    public String getDRMUniqueIdentifier() {
        if (m_downloader != null) {
            return m_downloader.getDRMUniqueIdentifier();
        } else {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT.toString();
        }
    }

    public VO_OSMP_RETURN_CODE setDRMLibrary(String libName, String libPath)
    {
        if (m_downloader != null)
        {
            return m_downloader.setDRMLibrary(libName, libPath);
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    public VO_OSMP_RETURN_CODE setDRMFilePath(String filePath)
    {
        if (m_downloader != null)
        {
            return m_downloader.setDRMFilePath(filePath);
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    /**
     * Reports KEY_EXPIRED_ERROR when no SDK object exists.
     */
    public VO_OSMP_DRM_KEY_EXPIRED_STATUS getDRMKeyExpiredStatus()
    {
        if (m_downloader != null) {
            return m_downloader.getDRMKeyExpiredStatus();
        }
        return VO_OSMP_DRM_KEY_EXPIRED_STATUS.VO_OSMP_DRM_KEY_EXPIRED_ERROR;
    }

    /**
     * Returns ERR_IMPLEMENT for any arguments without touching the downloader. renewLicense does
     * the same, and getLicenseInfo returns null.
     */
    public VO_OSMP_RETURN_CODE deleteLicense(String szContentId, String szDomain)
    {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE renewLicense(String szContentId, String szDomain)
    {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public String getLicenseInfo(String szContentId, String szDomain) {
        return null;
    }

    /**
     * Always true for this class.
     */
    public boolean isImplement()
    {
        return true;
    }

    /**
     * The domain is ignored, and only the content id reaches deleteContent.
     */
    public VO_OSMP_RETURN_CODE delete(String szContentId, String szDomain)
    {
        return deleteContent(szContentId);
    }

    public VO_OSMP_RETURN_CODE addConfiguration(String strConfigFile)
    {
        if (m_downloader != null)
        {
            return m_downloader.addConfiguration(strConfigFile);
        } else
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    public void setupOptions()
    {
    }

    /**
     * Returns null before createDownloader runs and after destroy.
     */
    public Object getSDKDownloader()
    {
        return m_downloader;
    }

    /**
     * Called by the SDK for each downloader event. Nothing is handled until a behavior manager is
     * set. Once it is set, the method returns ERR_NONE for every event.
     */
    public VO_OSMP_RETURN_CODE onVOStreamingDownloaderEvent(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID nID, int nParam1, int nParam2, Object other)
    {
        voLog.d(TAG, "CDownloader onVOStreamingDownloaderEvent: " + nID);
        if (m_downloaderBehavior == null)
        {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        }

        switch (nID)
        {
            case VO_OSMP_CB_STREAMING_DOWNLOADER_OPEN_COMPLETE:
            case VO_OSMP_CB_STREAMING_DOWNLOADER_MANIFEST_OK:
            case VO_OSMP_CB_STREAMING_DOWNLOADER_START_DOWNLOADING:
            case VO_OSMP_CB_STREAMING_DOWNLOADER_EXTERNAL_SUBTITLE_OK:
            case VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_UNIQUE_IDENTIFIER_READY:
            case VO_OSMP_CB_STREAMING_DOWNLOADER_PROVISION_FINISH:
                // The six events in this group pass their event object on to the behavior manager.
                // The other branches pass null instead.
                m_downloaderBehavior.processEvent(nID.getValue(), nParam1, nParam2, other);

                if (nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_OPEN_COMPLETE) {
                    // m_downloader is used here without a null check. Any of the four listed key
                    // states asks the user to stop or continue. Any other state goes straight to
                    // the asset dialog. Both paths need a live UI Activity.
                    VO_OSMP_DRM_KEY_EXPIRED_STATUS nExpiredStatus = m_downloader.getDRMKeyExpiredStatus();
                    if (nExpiredStatus == VO_OSMP_DRM_KEY_EXPIRED_STATUS.VO_OSMP_DRM_KEY_EXPIRED_YES ||
                            nExpiredStatus == VO_OSMP_DRM_KEY_EXPIRED_STATUS.VO_OSMP_DRM_KEY_EXPIRED_NOT_PREPARE ||
                            nExpiredStatus == VO_OSMP_DRM_KEY_EXPIRED_STATUS.VO_OSMP_DRM_KEY_EXPIRED_ERROR ||
                            nExpiredStatus == VO_OSMP_DRM_KEY_EXPIRED_STATUS.VO_OSMP_DRM_KEY_NOT_FOUND) {
                        PopMsgForDRMStatus("Received " + nExpiredStatus.name() + ", stop or continue?");
                    } else {
                        Dialog dialog = getDownloadAssertDialog();
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    voLog.i(TAG, "Get DRM license info is: "+ m_downloader.getDRMLicenseInfo());
                } else if (nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_MANIFEST_OK) {
                    m_spMain = PreferenceManager.getDefaultSharedPreferences(m_context);
                    SharedPreferences.Editor editor = m_spMain.edit();

                    String contentText = m_spMain.getString(DOWNLOADED_CONTENT, "");
                    // A repeated manifest is appended again. For example, "a\n" plus an event
                    // object "b" is stored as "a\nb\n". commit writes the change synchronously.
                    contentText += other + URL_SPLIT;
                    editor.putString(DOWNLOADED_CONTENT, contentText);
                    editor.commit();
                } else if (nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_EXTERNAL_SUBTITLE_OK) {
                    voLog.i(TAG, "Subtitle download finished. " + other);
                } else if (nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_UNIQUE_IDENTIFIER_READY) {
                    voLog.i(TAG, "streaming downloader drm unique identifier ready");
                } else if (nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_PROVISION_FINISH) {
                    voLog.i(TAG, "streaming downloader provision finish");
                }
                break;

            case VO_OSMP_CB_STREAMING_DOWNLOADER_DOWNLOAD_MANIFEST_FAIL:
                // Closes first, then forwards the failure to the behavior manager with a null
                // event object.
                close();
                m_downloaderBehavior.processEvent (nID.getValue (), nParam1, nParam2, null);
                break;
            case VO_OSMP_CB_STREAMING_DOWNLOADER_SYNC_AUTHENTICATION_DRM_SERVER_INFO:
                // Answers the authentication request directly through the SDK. This event is not
                // forwarded to the behavior manager.
                VOOSMPVerificationInfo verifyInfo = new VOOSMPVerificationInfo();
                verifyInfo.setDataFlag(1); /** VO_OSMP_DRM_VERIFICATIONINFO_FLAG_AUTHENTICATION = 0X0001;*/
                String verificationString = m_verificationString;
                if (verificationString != null) {
                    verifyInfo.setVerificationString(verificationString);
                }
                m_downloader.setDRMVerificationInfo(verifyInfo);
                break;
            case VO_OSMP_CB_STREAMING_DOWNLOADER_LIVE_STREAM_NOT_SUPPORT:
                // The behavior manager is told first, then a short toast is shown on m_context.
                m_downloaderBehavior.processEvent (nID.getValue (), nParam1, nParam2, null);
                Toast.makeText(m_context, "start failed", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Only DRM_FAIL and DRM_KEY_READY reach the DRM listener. Every event in this
                // branch, including those two, is still forwarded to the behavior manager with a
                // null event object.
                if ((nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_FAIL
                        || nID == VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_KEY_READY)
                        && m_drmListener != null) {
                    m_drmListener.onDRMEvent(nID, nParam1, nParam2, other);
                }

                m_downloaderBehavior.processEvent (nID.getValue (), nParam1, nParam2, null);
                break;
        }

        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /**
     * Returns null when there is no UI context or it is finishing, so callers must check before
     * calling show. Touching outside the dialog does not cancel it.
     */
    public Dialog getDownloadAssertDialog() {
        Dialog dialog = null;

        if (m_cUIContext != null && !((Activity) m_cUIContext).isFinishing()) {
            dialog = new AssetDialog(m_cUIContext);
            ((AssetDialog) dialog).updateAssetInfo(CDownloaderBase.this);
            dialog.setCanceledOnTouchOutside(false);
        }

        return dialog;
    }

    /**
     * The Stop button stops and closes the download. The Continue button shows the asset dialog
     * and then dismisses this one. The back key dismisses the dialog, and returning false lets
     * normal key handling go on. Nothing is shown without a live Activity.
     */
    private void PopMsgForDRMStatus(String msg) {
        if (m_cUIContext != null && !((Activity) m_cUIContext).isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(m_cUIContext)
                    .setIcon(R.drawable.icon) // set icon
                    .setTitle("Warning") // set title
                    .setMessage(msg)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                            }
                            return false;
                        }
                    })
                    .setPositiveButton("Stop", new DialogInterface.OnClickListener() { //set pos button
                        public void onClick(DialogInterface dialog, int which) {
                            CDownloaderBase.this.stop();
                            CDownloaderBase.this.close();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("Continue", new DialogInterface.OnClickListener() { //set neg button
                        public void onClick(DialogInterface dialog, int which) {
                            Dialog dialog1 = getDownloadAssertDialog();
                            if (dialog1 != null) {
                                dialog1.show();
                            }
                            dialog.dismiss();
                        }
                    }).create();

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * A plain message dialog with an OK button and the same back-key handling. It is used for
     * every message from the behavior delegate.
     */
    private void AppBehaviorPopMsg(String title, String msg) {
        if (m_cUIContext != null && !((Activity) m_cUIContext).isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(m_cUIContext)
                    .setIcon(R.drawable.icon) // set icon
                    .setTitle(title) // set title
                    .setMessage(msg)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                            }
                            return false;
                        }
                    })
                    .setPositiveButton(R.string.str_OK, new DialogInterface.OnClickListener() { //set pos button
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * Registered with the UI player's behavior in the constructor. STOP and FINISH both stop and
     * close the download, then show the message with different titles. CONTINUE only shows a
     * warning. Other ids are ignored, and the delegate always returns ERR_NONE.
     */
    private AppBehaviorManagerDelegate abManagerDelegate = new AppBehaviorManagerDelegate() {
        @Override
        public VO_OSMP_RETURN_CODE handleBehaviorEvent(APP_BEHAVIOR_EVENT_ID id, String msg) {
            switch (id) {
                case APP_BEHAVIOR_DOWNLOADER_STOP:
                    CDownloaderBase.this.stop();
                    CDownloaderBase.this.close();
                    AppBehaviorPopMsg("Error", msg);
                    break;

                case APP_BEHAVIOR_DOWNLOADER_FINISH:
                    CDownloaderBase.this.stop();
                    CDownloaderBase.this.close();
                    AppBehaviorPopMsg("Notification", msg);
                    break;

                case APP_BEHAVIOR_DOWNLOADER_CONTINUE:
                    AppBehaviorPopMsg("Warning", msg);
                    break;

                default:
                    break;
            }
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
    };

    /**
     * Implemented by callers that need the DRM_FAIL and DRM_KEY_READY events, with their raw
     * parameters and event object.
     */
    public static interface DRMEventListener
    {
        public void onDRMEvent(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID nID, int id1, int id2, Object obj);
    }

}
