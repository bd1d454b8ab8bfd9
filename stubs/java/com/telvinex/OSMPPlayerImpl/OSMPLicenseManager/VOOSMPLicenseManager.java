// Stand-in for the player SDK (a video renderer that is not rebuilt here): the DRM licence
// manager. It keeps the preferences it is given and contacts no licence server.
package com.telvinex.OSMPPlayerImpl.OSMPLicenseManager;

import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;
import com.telvinex.OSMPPlayer.VOOSMPType;

import java.util.HashMap;
import java.util.UUID;

public class VOOSMPLicenseManager implements VOOSMPDrmLicenseManager {
    private static final String INSTANCE_ID = UUID.randomUUID().toString();

    private final String m_config;
    private final HashMap<String, Object> m_preferences = new HashMap<String, Object>();

    private VOOSMPLicenseManager(String config) {
        m_config = config;
    }

    /** One id for this process. */
    public static String getInstanceID() {
        return INSTANCE_ID;
    }

    public static VOOSMPDrmLicenseManager newLicenseManager() {
        return new VOOSMPLicenseManager(null);
    }

    public static VOOSMPDrmLicenseManager newLicenseManager(String config) {
        return new VOOSMPLicenseManager(config);
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE addPreference(HashMap<String, Object> preference) {
        if (preference == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        }
        m_preferences.putAll(preference);
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public String toString() {
        return "VOOSMPLicenseManager" + m_preferences;
    }
}
