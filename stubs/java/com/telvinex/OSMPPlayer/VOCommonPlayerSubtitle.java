// Stand-in for the player SDK (a video renderer that is not rebuilt here): subtitle settings.
package com.telvinex.OSMPPlayer;

import android.view.View;

/**
 * Declares the subtitle calls, from switching subtitles on and naming a file through bounding box,
 * gravity and font styling; all return a VO_OSMP_RETURN_CODE and none holds state here.
 */
public interface VOCommonPlayerSubtitle {
    VOOSMPType.VO_OSMP_RETURN_CODE enableSubtitle(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitlePath(String path);

    VOOSMPType.VO_OSMP_RETURN_CODE previewSubtitle(String sample, View view);

    VOOSMPType.VO_OSMP_RETURN_CODE resetSubtitleParameter();

    VOOSMPType.VO_OSMP_RETURN_CODE setCCMpeg2CEAType(int type);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleBoundingBox(int topPercent, int leftPercent, int bottomPercent, int rightPercent);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleTrim(String trim);

    VOOSMPType.VO_OSMP_RETURN_CODE enableSubtitleAutoAdjustment(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleGravity(VOOSMPType.VO_OSMP_HORIZONTAL horizontal, VOOSMPType.VO_OSMP_VERTICAL vertical);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontSizeScale(int scale);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleImageSizeScale(int scale);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontOpacity(int opacity);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontColor(int color);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontBackgroundOpacity(int opacity);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontBackgroundColor(int color);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontEdgeOpacity(int opacity);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontEdgeColor(int color);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontEdgeType(int type);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontName(String name);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleWindowBackgroundOpacity(int opacity);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleWindowBackgroundColor(int color);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontUnderline(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontBold(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setSubtitleFontItalic(boolean enable);
}
