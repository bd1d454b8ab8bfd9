package com.telvinex.AppBehavior;

import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;

/**
 * Receives the behaviours that AppBehaviorManager picks for player events, downloader events and
 * return codes. msg is the description of the matching XML entry.
 */
public interface AppBehaviorManagerDelegate {
    VO_OSMP_RETURN_CODE handleBehaviorEvent(AppBehaviorManager.APP_BEHAVIOR_EVENT_ID id, String msg);
}
