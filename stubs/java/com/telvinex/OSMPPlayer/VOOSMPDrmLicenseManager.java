// Stand-in for the player SDK (a video renderer that is not rebuilt here): DRM licence settings handed to open.
package com.telvinex.OSMPPlayer;

import java.util.HashMap;

public interface VOOSMPDrmLicenseManager {
    VOOSMPType.VO_OSMP_RETURN_CODE addPreference(HashMap<String, Object> preference);
}
