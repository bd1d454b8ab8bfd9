/*
 * Loads three XML files from the app's assets into option, event and return-code tables, then
 * answers look-ups from them. loadCfgFile parses each file through parseAsset with its own SAX
 * handler and takes that handler's results. Until a file loads, its table is empty: option
 * look-ups return null, and events and codes are logged only. processEvent finds an event id
 * across the player, downloader and app tables, builds a message from the entry's descriptions,
 * logs it and may forward the behaviour. processReturnCode does the same for return codes other
 * than VO_OSMP_ERR_NONE and reports whether it forwarded. notifyDelegate routes each behaviour to
 * the downloader or the player delegate installed through the setters.
 */
package com.telvinex.AppBehavior;

import android.content.Context;

import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.OSMPPlayer.VOOSMPType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the behaviour files that the app ships in its assets (OPTION_FILE, EVENT_FILE,
 * RETURN_CODE_FILE) and answers option look-ups, events and return codes from them.
 */
public class AppBehaviorManagerImpl implements AppBehaviorManager {
    private static final String TAG = "@@@AppBehaviorManager";

    /**
     * Paths are relative to the assets folder, as passed to AssetManager.open.
     */
    public static final String OPTION_FILE = "behavior/options.xml";
    public static final String EVENT_FILE = "behavior/events.xml";
    public static final String RETURN_CODE_FILE = "behavior/returncodes.xml";

    /**
     * Action value of an event or return code entry that hands its behaviour to a delegate; any
     * other value only logs.
     */
    public static final int ACTION_NOTIFY_DELEGATE = 1;

    /**
     * Ids of the options the player reads; the number is the OptionId of the option file.
     */
    public enum OPTION_ID {
        /**
         * Values run from 1 to 196, one per constant in declaration order; callers pass getValue()
         * to getOptionItemByID.
         */
        OPTION_2ND_PLAYER_URL_ENADLED_ID(1),
        OPTION_2ND_PLAYER_URL_INPUT_ID(2),
        OPTION_ANALYTICSADDINFO_ID(3),
        OPTION_ANALYTICSAGENT_ID(4),
        OPTION_ANALYTICSFOUNDATION_ID(5),
        OPTION_ANALYTICS_EXPORT_ID(6),
        OPTION_ANALYTICS_TOTP_ID(7),
        OPTION_ANTI_MIRROR_ID(8),
        OPTION_AUDIODECODERTYPE_ID(9),
        OPTION_AUDIOONLY_ADAPTION_ID(10),
        OPTION_BACK_BUFFERTIME_ID(11),
        OPTION_BA_REFERENCE_AUDIO(12),
        OPTION_BITRATERANGE_ID(13),
        OPTION_CARDBOARD_VIDEO_ID(14),
        OPTION_CODEC_TYPE_ADAPTATION_ID(15),
        OPTION_CPUADAPTION_ID(16),
        OPTION_CUBE_VIDEO_ID(17),
        OPTION_DEBLOCK_ID(18),
        OPTION_DOLBY_FEATURES_AUDIO_PROGRAM(19),
        OPTION_DOLBY_FEATURES_DIALOGUE_ENHANCEMENT(20),
        OPTION_DOLBY_FEATURES_DUAL_DECODING_MIXING(21),
        OPTION_DOLBY_FEATURES_ENABLE_JOC(22),
        OPTION_DOLBY_FEATURES_ENDPOINT(23),
        OPTION_DOLBY_FEATURES_INPUTMODE(24),
        OPTION_DOLBY_FEATURES_MIXING_BALANCE(25),
        OPTION_DOLBY_FEATURES_POSTPROCESSING(26),
        OPTION_DOLBY_ID(27),
        OPTION_DOWNLOADDIRECTORY_ID(28),
        OPTION_DOWNLOADHTTP302REDIRECT_ID(29),
        OPTION_DOWNLOADHTTPMAXSPEED_ID(30),
        OPTION_DOWNLOADTHREADNUMBER_ID(31),
        OPTION_DOWNLOAD_ID(32),
        OPTION_DSPCLOCK_ID(33),
        OPTION_ENABLEANALYTICSDISPLAYTIME_ID(34),
        OPTION_ENABLEANALYTICSFOUNDATIONLOCATION_ID(35),
        OPTION_ENABLEDEFAULTAUDIOLANGUAGE_ID(36),
        OPTION_ENABLEDEFAULTSUBTITLELANGUAGE_ID(37),
        OPTION_ENABLEHTTPGZIPREQUEST_ID(38),
        OPTION_ENABLEHTTPHEADER_ID(39),
        OPTION_ENABLEHTTPPROXY_ID(40),
        OPTION_ENABLELOWLATENCYVIDEO_ID(41),
        OPTION_ENABLEPRESENTATIONDELAYTIME_ID(42),
        OPTION_ENABLEPUSHPD_ID(43),
        OPTION_ENABLERENDEROPTIMIZATIONFORBA_ID(44),
        OPTION_ENABLERTSPCONNECTIONTIMEOUT_ID(45),
        OPTION_ENABLERTSPHTTPPORT_ID(46),
        OPTION_ENABLERTSPHTTPVERIFICATIONINFO_ID(47),
        OPTION_ENABLERTSPSOCKETERROR_ID(48),
        OPTION_ENABLESEIPOSIPROCESSVIDEO_ID(49),
        OPTION_ENABLESPATIALAUDIO_ID(50),
        OPTION_ENABLETUNNELING_ID(51),
        OPTION_ENABLE_ADAPTIVE_NIGHT_VISION(52),
        OPTION_ENABLE_AD_FLOW(53),
        OPTION_ENABLE_AUDIO_PLAYBACK_BACKGROUND(54),
        OPTION_ENABLE_AUDIO_RENDER_EXPORT(55),
        OPTION_ENABLE_CINGO_EFFECT(56),
        OPTION_ENABLE_CLIENT_DVR_ID(57),
        OPTION_ENABLE_DOLBY_FEATURES(58),
        OPTION_ENABLE_DVR_POSITION_ID(59),
        OPTION_ENABLE_HTTP_DOWNLOAD_FAILURE_WITH_PAYLOAD(60),
        OPTION_ENABLE_HW_DECODER_MAX_RESOLUTION(61),
        OPTION_ENABLE_PERSISTENT_DRMKEY(62),
        OPTION_ENABLE_PREPARE_CONTENT(63),
        OPTION_ENABLE_RECORDING_ID(64),
        OPTION_ENABLE_THUMBNAIL_ID(65),
        OPTION_ENABLE_URL_QUERY_STRING_ID(66),
        OPTION_ENABLE_UTC_TIMING_ELEMENT(67),
        OPTION_ENGINETYPE_ID(68),
        OPTION_HDCPPOLICY_ID(69),
        OPTION_HTTPRETRYTIMEOUT_ID(70),
        OPTION_HW_DECODER_MAX_HEIGHT(71),
        OPTION_HW_DECODER_MAX_WIDTH(72),
        OPTION_INITIALBITRATE_ID(73),
        OPTION_INITIALBUFFERINGTIME_ID(74),
        OPTION_LATENCY_WINDOW_LENGTH(75),
        OPTION_LOOP_MODE_ID(76),
        OPTION_LOWERBITRATERANGE_ID(77),
        OPTION_MAXBUFFERINGTIME_ID(78),
        OPTION_NIGHT_VISION_DEMO_MODE(79),
        OPTION_NTS_ENABLED_ID(80),
        OPTION_NTS_MIN_POSITION_ID(81),
        OPTION_NTS_URL_ID(82),
        OPTION_PLAYBACKBUFFERINGTIME_ID(83),
        OPTION_PLAYER_TIME_LISTENER_ID(84),
        OPTION_PREPARE_CONTENT_LIST(85),
        OPTION_PRESENTATIONDELAYTIME_ID(86),
        OPTION_PREVIOUS_SEEK_ENABLED_ID(87),
        OPTION_PREVIOUS_VALUE_TO_SEEK_ID(88),
        OPTION_QUERY_STRING_ID(89),
        OPTION_REQUEST_AUDIOFOCUS(90),
        OPTION_RESOLUTION_HEIGHT_RANGE_LOWER_ID(91),
        OPTION_RESOLUTION_HEIGHT_RANGE_UPPER_ID(92),
        OPTION_RESOLUTION_RANGE_ID(93),
        OPTION_RESOLUTION_WIDTH_RANGE_LOWER_ID(94),
        OPTION_RESOLUTION_WIDTH_RANGE_UPPER_ID(95),
        OPTION_RTSP_ID(96),
        OPTION_SDKPREFERENCEAUDIOSWITCHIMMEDIATELY_ID(97),
        OPTION_SDKPREFERENCEBASTARTFASTID(98),
        OPTION_SDKPREFERENCEDECODE1STFRAMEASAP_ID(99),
        OPTION_SDKPREFERENCESEEKPRECISE_ID(100),
        OPTION_SDKPREFERENCESTOPKEEPLASTFRAME_ID(101),
        OPTION_SDKPREFERENCESUBTITLESWITCHIMMEDIATELY_ID(102),
        OPTION_SDKPREFERENCE_CARDBOARD_MODE(103),
        OPTION_SDKPREFERENCE_CARDBOARD_STYLE_ID(104),
        OPTION_SDKPREFERENCE_CONNECTION_IPV4_PRIOR_ID(105),
        OPTION_SDKPREFERENCE_IDR_KEYFRAMES(106),
        OPTION_SDKPREFERENCE_IFRAME_FPS_ID(107),
        OPTION_SDKPREFERENCE_LIMITBA_BY_VIEWSIZE_ID(108),
        OPTION_SDKPREFERENCE_LIVE_LOW_LATENCY(109),
        OPTION_SDKPREFERENCE_POST_PROCESS_LOW_RES_ID(110),
        OPTION_SDKPREFERENCE_SPHERICAL_DISPLAY_MODE(111),
        OPTION_SDKPREFERENCE_SUBTITLE_TO_EVENT_ID(112),
        OPTION_SDKPREFERENCE_TIMEZONE_UTCTIME_ID(113),
        OPTION_SDKPREFERENCE_VIEW_ANGLE_RESTRICTION(114),
        OPTION_SELECT_VIDEO_CODEC_TYPE_ID(115),
        OPTION_SETANALYTICSAGENTCUID_ID(116),
        OPTION_SETANALYTICSDISPLAYTIME_ID(117),
        OPTION_SETANALYTICSFOUNDATIONCUID_ID(118),
        OPTION_SETDEFAULTAUDIOLANGUAGE_ID(119),
        OPTION_SETDEFAULTSUBTITLELANGUAGE_ID(120),
        OPTION_SETHTTPHEADER_NAME_ID(121),
        OPTION_SETHTTPHEADER_VALUE_ID(122),
        OPTION_SETHTTPPROXYHOST_ID(123),
        OPTION_SETHTTPPROXYPORT_ID(124),
        OPTION_SETHTTPRETRYTIMEOUT_ID(125),
        OPTION_SETHTTP_SSL_CACERTPATH_ID(126),
        OPTION_SETHTTP_SSL_PKCS12INFO_ID(127),
        OPTION_SETHTTP_SSL_PKCS12INFO_PASSWD_ID(128),
        OPTION_SETHTTP_SSL_PKCS12INFO_PATH_ID(129),
        OPTION_SETHTTP_SSL_PUBLICKEY_ID(130),
        OPTION_SETINITIALBITRATE_ID(131),
        OPTION_SETPUSHPDOPENDURATION_ID(132),
        OPTION_SETRTSPCONNECTIONTIMEOUT_ID(133),
        OPTION_SETRTSPHTTPPORT_ID(134),
        OPTION_SETRTSPHTTPVERIFICATIONPASSWORD_ID(135),
        OPTION_SETRTSPHTTPVERIFICATIONUSERNAME_ID(136),
        OPTION_SETRTSPSOCKETERROR_ID(137),
        OPTION_SETSOCKET_OPTIONS_ID(138),
        OPTION_SETSOCKET_OPTIONS_RECVTIMEOUT_ID(139),
        OPTION_SETSOCKET_OPTIONS_SENDTIMEOUT_ID(140),
        OPTION_SET_CLIENT_DVR_STORAGE_LIMIT_ID(141),
        OPTION_SET_CLIENT_DVR_TIME_LIMIT_ID(142),
        OPTION_SPECIAL_CONFIGURATION_ID(143),
        OPTION_SPHERICAL_VIDEO_ID(144),
        OPTION_STOP_ON_PLUGEVENT(145),
        OPTION_ST_BGCOLORLIST_ID(146),
        OPTION_ST_BGCOLOROPACITY_ID(147),
        OPTION_ST_BOLDFONT_ID(148),
        OPTION_ST_CCMPEG2_CEATYPE_ID(149),
        OPTION_ST_COLORLIST_ID(150),
        OPTION_ST_EDGECOLORLIST_ID(151),
        OPTION_ST_EDGECOLOROPACITY_ID(152),
        OPTION_ST_EDGETYPELIST_ID(153),
        OPTION_ST_ENABLEAUTOADJUSTMENT(154),
        OPTION_ST_ENABLEFONTTRIM_ID(155),
        OPTION_ST_FONTCOLOROPACITY_ID(156),
        OPTION_ST_FONTGRAVITY_ID(157),
        OPTION_ST_FONTLIST_ID(158),
        OPTION_ST_FONTPOSITION_ID(159),
        OPTION_ST_FONTSIZE_ID(160),
        OPTION_ST_IMAGESIZE_ID(161),
        OPTION_ST_ITALICFONT_ID(162),
        OPTION_ST_SETBGCOLORLIST_ID(163),
        OPTION_ST_SETBGCOLOROPACITY_ID(164),
        OPTION_ST_SETBOLDFONT_ID(165),
        OPTION_ST_SETCCMPEG2_CEATYPE(166),
        OPTION_ST_SETCOLORLIST_ID(167),
        OPTION_ST_SETEDGECOLORLIST_ID(168),
        OPTION_ST_SETEDGECOLOROPACITY_ID(169),
        OPTION_ST_SETEDGETYPELIST_ID(170),
        OPTION_ST_SETFONTBOTTOMPOSITION_ID(171),
        OPTION_ST_SETFONTCOLOROPACITY_ID(172),
        OPTION_ST_SETFONTHORIZONTALPOSITION_ID(173),
        OPTION_ST_SETFONTLEFTPOSITION_ID(174),
        OPTION_ST_SETFONTLIST_ID(175),
        OPTION_ST_SETFONTRIGHTPOSITION_ID(176),
        OPTION_ST_SETFONTSIZE_ID(177),
        OPTION_ST_SETFONTTOPPOSITION_ID(178),
        OPTION_ST_SETFONTTRIM_ID(179),
        OPTION_ST_SETFONTVERTICALPOSITION_ID(180),
        OPTION_ST_SETIMAGESIZE_ID(181),
        OPTION_ST_SETITALICFONT_ID(182),
        OPTION_ST_SETUNDERLINEFONT_ID(183),
        OPTION_ST_SETWINBGCOLORLIST_ID(184),
        OPTION_ST_SETWINBGCOLOROPACITY_ID(185),
        OPTION_ST_UNDERLINEFONT_ID(186),
        OPTION_ST_WINBGCOLORLIST_ID(187),
        OPTION_ST_WINBGCOLOROPACITY_ID(188),
        OPTION_SUBTITLESETTINGS_ID(189),
        OPTION_SUBTITLEURL_ID(190),
        OPTION_SUBTITLE_ID(191),
        OPTION_THUMBNAIL_URI_ID(192),
        OPTION_UPPERBITRATERANGE_ID(193),
        OPTION_UTC_TIMING_ELEMENT_CONFIG(194),
        OPTION_VIDEODECODERTYPE_ID(195),
        OPTION_VIDEORENDERTYPE_ID(196);

        private final int value;

        OPTION_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Used only to open the asset files.
     */
    private final Context m_context;

    /**
     * Starts empty; a successful load replaces the list and does not merge into it.
     */
    private ArrayList<OptionItem> m_optionItems = new ArrayList<>();
    /**
     * The three event maps are keyed by the id as a long. findEvent tries player, then downloader,
     * then app, so an id present in several maps resolves to the player entry.
     */
    private HashMap<Long, EventItem> m_playerEvents = new HashMap<>();
    private HashMap<Long, EventItem> m_downloaderEvents = new HashMap<>();
    private HashMap<Long, EventItem> m_appEvents = new HashMap<>();
    /**
     * Scanned in order, and the first entry with a matching id wins.
     */
    private ArrayList<ReturnCodeItem> m_returnCodes = new ArrayList<>();

    /**
     * Both delegates stay null until set; notifyDelegate then logs and drops the behaviour.
     */
    private AppBehaviorManagerDelegate m_playerDelegate = null;
    private AppBehaviorManagerDelegate m_downloaderDelegate = null;

    public AppBehaviorManagerImpl(Context context) {
        m_context = context;
    }

    /**
     * Each file is read on its own, so a missing or broken file leaves only its own part empty.
     * Returns true when all three were read.
     */
    @Override
    public boolean loadCfgFile() {
        boolean ok = true;

        // A fresh handler for each call, so results of an earlier load never mix in.
        OptionXMLAnalysis options = new OptionXMLAnalysis();
        if (parseAsset(OPTION_FILE, options)) {
            // Assigned only on success, so a failed parse keeps the previous list (empty on the
            // first call).
            m_optionItems = options.getOptionItems();
        } else {
            ok = false;
        }

        EventXMLAnalysis events = new EventXMLAnalysis();
        if (parseAsset(EVENT_FILE, events)) {
            m_playerEvents = events.getOSMPEventItem();
            m_downloaderEvents = events.getDownloadEventItem();
            m_appEvents = events.getAppEventItem();
        } else {
            ok = false;
        }

        ReturnCodeXMLAnalysis returnCodes = new ReturnCodeXMLAnalysis();
        if (parseAsset(RETURN_CODE_FILE, returnCodes)) {
            m_returnCodes = returnCodes.getReturnCodeItems();
        } else {
            ok = false;
        }

        // The event count is the sum of the three event tables.
        voLog.i(TAG, "[APP] loaded %d options, %d events, %d return codes", m_optionItems.size(),
                m_playerEvents.size() + m_downloaderEvents.size() + m_appEvents.size(), m_returnCodes.size());
        return ok;
    }

    /**
     * The parsers compare local names, so the SAX parser must be namespace aware.
     */
    private boolean parseAsset(String fileName, DefaultHandler handler) {
        InputStream in = null;
        try {
            in = m_context.getAssets().open(fileName);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Without namespace awareness the SAX parser may report empty local names, and the
            // handlers would match nothing.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            // The handler collects entries into its own fields while parsing; loadCfgFile reads
            // them afterwards.
            parser.parse(in, handler);
            return true;
        } catch (Exception e) {
            voLog.e(TAG, "[APP] failed to read %s: %s", fileName, e.toString());
            return false;
        } finally {
            // in stays null when open failed, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public OptionItem getOptionItemByID(int id) {
        for (OptionItem item : m_optionItems) {
            // Disabled entries are skipped, so a later enabled entry with the same id can still be
            // returned.
            if (item.getId() == id && item.isEnable()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void processEvent(int eventId, int param1, int param2, Object obj) {
        EventItem item = findEvent(eventId);
        if (item == null || !item.isEnable()) {
            voLog.d(TAG, "[APP][EVENT] 0x%08X (%d, %d) has no enabled entry", eventId, param1, param2);
            return;
        }

        // The message is built from the entry's description D, the descriptions P and Q of the
        // parameters, and a String obj S, as "D: P, Q (S)". Null or empty parts are left out, and
        // an obj that is not a String is ignored.
        StringBuilder msg = new StringBuilder(item.getDescription());
        String p1 = item.getParam1Description(param1);
        if (p1 != null && !p1.isEmpty()) {
            msg.append(": ").append(p1);
        }
        String p2 = item.getParam2Description(param2);
        if (p2 != null && !p2.isEmpty()) {
            msg.append(", ").append(p2);
        }
        if (obj instanceof String && !((String) obj).isEmpty()) {
            msg.append(" (").append((String) obj).append(")");
        }
        voLog.i(TAG, "[APP][EVENT] 0x%08X %s -> %s", eventId, msg, item.getAppBehavior());

        // Entries of any other type only log.
        if (item.getType() == ACTION_NOTIFY_DELEGATE) {
            notifyDelegate(item.getAppBehavior(), msg.toString());
        }
    }

    /**
     * Ids such as 0x8A000002 arrive as negative ints; the file may write them either way, so both
     * the signed and the unsigned reading are looked up.
     */
    private EventItem findEvent(int eventId) {
        // For example 0x8A000002 arrives as -1979711486, and masking gives 2315255810. For a
        // non-negative id both keys are equal and the same lookups simply repeat.
        long[] keys = {eventId, eventId & 0xFFFFFFFFL};
        // The signed key is tried in all three maps before the unsigned one.
        for (long key : keys) {
            EventItem item = m_playerEvents.get(key);
            if (item == null) {
                item = m_downloaderEvents.get(key);
            }
            if (item == null) {
                item = m_appEvents.get(key);
            }
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int processReturnCode(String api, int returnCode) {
        // Success returns at once without a table lookup.
        if (returnCode == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue()) {
            return 0;
        }
        ReturnCodeItem item = null;
        for (ReturnCodeItem rc : m_returnCodes) {
            // Checks both the signed and the unsigned reading, as findEvent does for events.
            if (rc.getId() == returnCode || rc.getId() == (returnCode & 0xFFFFFFFFL)) {
                item = rc;
                break;
            }
        }
        if (item == null || !item.isEnable()) {
            // Logged as a warning, with no action.
            voLog.w(TAG, "[APP][RC] %s returned 0x%08X, no enabled entry", api, returnCode);
            return 0;
        }

        // The API name prefixes the message, e.g. "open: " followed by the entry's description.
        String msg = api + ": " + item.getDescription();
        voLog.e(TAG, "[APP][RC] %s -> %s", msg, item.getAppBehavior());
        // Continue behaviours return 0 even when the entry's type asks for notification, so return
        // codes never forward them; processEvent does.
        if (item.getType() != ACTION_NOTIFY_DELEGATE
                || item.getAppBehavior() == APP_BEHAVIOR_EVENT_ID.APP_BEHAVIOR_PLAYER_CONTINUE
                || item.getAppBehavior() == APP_BEHAVIOR_EVENT_ID.APP_BEHAVIOR_DOWNLOADER_CONTINUE) {
            return 0;
        }
        notifyDelegate(item.getAppBehavior(), msg);
        // 1 is returned even when notifyDelegate drops the behaviour because no delegate is set.
        return 1;
    }

    /**
     * Downloader behaviours go to the downloader delegate, all others to the player delegate.
     */
    private void notifyDelegate(APP_BEHAVIOR_EVENT_ID behavior, String msg) {
        // APP_BEHAVIOR_EVENT_ID_MAX is what valueOf gives for unknown numbers, so such entries are
        // dropped here.
        if (behavior == null || behavior == APP_BEHAVIOR_EVENT_ID.APP_BEHAVIOR_EVENT_ID_MAX) {
            return;
        }
        AppBehaviorManagerDelegate delegate = behavior.isDownloaderBehavior() ? m_downloaderDelegate : m_playerDelegate;
        if (delegate == null) {
            voLog.w(TAG, "[APP] no delegate for %s: %s", behavior, msg);
            return;
        }
        // The return code from handleBehaviorEvent is not used.
        delegate.handleBehaviorEvent(behavior, msg);
    }

    @Override
    public void setPlayerDelegate(AppBehaviorManagerDelegate delegate) {
        // Takes effect for the next forwarded behaviour; passing null stops forwarding to the
        // player.
        m_playerDelegate = delegate;
    }

    @Override
    public void setDownloaderDelegate(AppBehaviorManagerDelegate delegate) {
        m_downloaderDelegate = delegate;
    }
}
