package com.telvinex.AppPlayerCommonFeatures;
import android.content.SharedPreferences;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.OSMPPlayer.VOCommonPlayerSubtitle;
import com.telvinex.OSMPPlayer.VOOSMPType;

/**
 * Bridges stored app options to the player's subtitle interface. m_spMain is static, so every
 * instance reads the same preferences.
 */
public class UIPlayer {

    private VOCommonPlayerSubtitle m_osmpSubtitle = null;
    private AppBehaviorManager m_appBehavior = null;
    private static SharedPreferences m_spMain;

	/**
	 * Pushes the stored subtitle options into the player. Almost every group has the same shape:
	 * an enable option gates it (select must be exactly 1), and a companion "SET" option supplies
	 * the value. That value is usually read from m_spMain under the option id as a string key, and
	 * the option's own data is the fallback.
	 */
	public void updateSubtitleSettingItems() {
        voLog.d("@@@UIPlayer","UIPlayer updateSubtitleSettingItems().");

        // The reset comes before the master-switch check, so turning custom settings off clears
        // whatever an earlier call applied. Each group below changes only what its own switch
        // enables and leaves everything else at these reset values.
        m_osmpSubtitle.resetSubtitleParameter();
        OptionItem mainItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SUBTITLESETTINGS_ID.getValue());
        // Custom subtitle settings disabled: keep the reset parameters
        if (mainItem == null || mainItem.getSelect() != 1) {
            voLog.d("@@@UIPlayer","UIPlayer resetSubtitleParameter.");
            return;
        }

        OptionItem fontPositionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTPOSITION_ID.getValue());
        if (fontPositionItem != null && 1 == fontPositionItem.getSelect()) {
            int topPercent = getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTTOPPOSITION_ID);
            int leftPercent = getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTLEFTPOSITION_ID);
            int bottomPercent = getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTBOTTOMPOSITION_ID);
            int rightPercent = getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTRIGHTPOSITION_ID);

            // The box is applied only when all four edges are known. A single -1 skips the call
            // and keeps the reset bounding box, so no box is ever set with some edges defaulted.
            if (topPercent != -1 && leftPercent != -1 && bottomPercent != -1 && rightPercent != -1) {
                m_osmpSubtitle.setSubtitleBoundingBox(topPercent, leftPercent, bottomPercent, rightPercent);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontPosition,topPercent: "+topPercent+" ,leftPercent: "+leftPercent+" ,bottomPercent: "+bottomPercent+" ,rightPercent: "+rightPercent);
            }
        }

        OptionItem fontTrimItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_ENABLEFONTTRIM_ID.getValue());
        if (fontTrimItem != null && 1 == fontTrimItem.getSelect()) {
            OptionItem trimItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTTRIM_ID.getValue());
            String trimValue = trimItem.getValueListItem(trimItem.getSelect()).getText();
            // Empty list text is sent as a single space, so setSubtitleTrim never receives an
            // empty string.
            if (trimValue.isEmpty()) {
                trimValue = " ";
            }
            m_osmpSubtitle.setSubtitleTrim(trimValue);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleTrim: "+trimValue);
        }

        OptionItem autoAdjustmentItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_ENABLEAUTOADJUSTMENT.getValue());
        // Unlike the other groups, this has no separate enable switch. When the option exists, its
        // state is always sent, false included, so the reset value can be overridden here.
        if (autoAdjustmentItem != null) {
            boolean autoAdjustmentEnable = autoAdjustmentItem.getSelect() == 1 ? true : false;
            m_osmpSubtitle.enableSubtitleAutoAdjustment(autoAdjustmentEnable);
            voLog.d("@@@UIPlayer","UIPlayer enableSubtitleAutoAdjustment: "+autoAdjustmentEnable);
        }

        OptionItem _fontGravityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTGRAVITY_ID.getValue());
        if (_fontGravityItem != null && 1 == _fontGravityItem.getSelect()) {
            OptionItem horizontalPositionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTHORIZONTALPOSITION_ID.getValue());
            // The selected index of each position option becomes the enum through valueOf(int).
            // Reordering the option's value list changes which gravity is sent.
            VOOSMPType.VO_OSMP_HORIZONTAL horizontal = VOOSMPType.VO_OSMP_HORIZONTAL.valueOf(horizontalPositionItem.getSelect());

            OptionItem verticalPositionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTVERTICALPOSITION_ID.getValue());
            VOOSMPType.VO_OSMP_VERTICAL vertical = VOOSMPType.VO_OSMP_VERTICAL.valueOf(verticalPositionItem.getSelect());

            m_osmpSubtitle.setSubtitleGravity(horizontal, vertical);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleGravity, horizontal position is :"+horizontal+" ,vertical position is : "+vertical );
        }

        OptionItem fenableSizeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTSIZE_ID.getValue());
        if (fenableSizeItem != null && 1 == fenableSizeItem.getSelect()) {
            OptionItem fSizeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTSIZE_ID.getValue());

            // With no stored preference, the fallback is the value of the first list entry,
            // whatever is currently selected. A value that does not parse as an int is only
            // printed, and the setter is skipped, so the reset scale stays in effect.
            String fSizeString = m_spMain.getString(String.valueOf(fSizeItem.getId()), String.valueOf(fSizeItem.getValueListItem(0).getValue()));
            int fSize = -1;
            try {
                fSize = Integer.parseInt(fSizeString);
                m_osmpSubtitle.setSubtitleFontSizeScale(fSize);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontSizeScale: "+fSize);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem imagesizeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_IMAGESIZE_ID.getValue());
        if (imagesizeItem != null && 1 == imagesizeItem.getSelect()) {
            OptionItem imgSizeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETIMAGESIZE_ID.getValue());

            String imgScaleString = m_spMain.getString(String.valueOf(imgSizeItem.getId()), String.valueOf(imgSizeItem.getValueListItem(0).getValue()));
            int imgSize = -1;
            try {
                imgSize = Integer.parseInt(imgScaleString);
                m_osmpSubtitle.setSubtitleImageSizeScale(imgSize);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleImageSizeScale: "+imgSize);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


        OptionItem fontOpacityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTCOLOROPACITY_ID.getValue());
        if ( (fontOpacityItem != null && 1 == fontOpacityItem.getSelect()) ) {
            OptionItem fontOpacitySetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTCOLOROPACITY_ID.getValue());

            // Opacity groups share the size groups' rule: first-entry value as fallback, and a
            // parse failure skips only this setter.
            String opacityString = m_spMain.getString(String.valueOf(fontOpacitySetItem.getId()), String.valueOf(fontOpacitySetItem.getValueListItem(0).getValue()));
            int opacity = -1;
            try {
                opacity = Integer.parseInt(opacityString);
                m_osmpSubtitle.setSubtitleFontOpacity(opacity);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontOpacity: "+opacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem colorListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_COLORLIST_ID.getValue());
        if ( (colorListItem != null && 1 == colorListItem.getSelect()) ) {
            OptionItem colorSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETCOLORLIST_ID.getValue());

            // Color lists fall back to the selected index, not the first entry's value, so the
            // stored string is expected to be that index. parseInt is not caught here. A
            // non-numeric stored string throws out of this method, and none of the later groups
            // are applied.
            String selectColor = m_spMain.getString(String.valueOf(colorSetItem.getId()), String.valueOf(colorSetItem.getSelect()));
            int color = Integer.parseInt(selectColor);
            m_osmpSubtitle.setSubtitleFontColor(color);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontColor: "+color);
        }

        OptionItem bgOpacityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_BGCOLOROPACITY_ID.getValue());
        if ( (bgOpacityItem != null && 1 == bgOpacityItem.getSelect()) ) {
            OptionItem bgOpacitySetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETBGCOLOROPACITY_ID.getValue());

            String opacityString = m_spMain.getString(String.valueOf(bgOpacitySetItem.getId()), String.valueOf(bgOpacitySetItem.getValueListItem(0).getValue()));
            int opacity = -1;
            try {
                opacity = Integer.parseInt(opacityString);
                m_osmpSubtitle.setSubtitleFontBackgroundOpacity(opacity);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontBackgroundOpacity: "+opacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem bgcolorListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_BGCOLORLIST_ID.getValue());
        if ( (bgcolorListItem != null && 1 == bgcolorListItem.getSelect()) ) {
            OptionItem bgcolorSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETBGCOLORLIST_ID.getValue());

            // Same fallback and parsing rule as the font color group. A non-numeric value stops
            // the remaining groups.
            String selectColor = m_spMain.getString(String.valueOf(bgcolorSetItem.getId()), String.valueOf(bgcolorSetItem.getSelect()));
            int color = Integer.parseInt(selectColor);
            m_osmpSubtitle.setSubtitleFontBackgroundColor(color);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontBackgroundColor: "+color);
        }


        OptionItem edgeOpacityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_EDGECOLOROPACITY_ID.getValue());
        if ( (edgeOpacityItem != null && 1 == edgeOpacityItem.getSelect()) ) {
            OptionItem edgeOpacitySetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETEDGECOLOROPACITY_ID.getValue());

            String opacityString = m_spMain.getString(String.valueOf(edgeOpacitySetItem.getId()), String.valueOf(edgeOpacitySetItem.getValueListItem(0).getValue()));
            int opacity = -1;
            try {
                opacity = Integer.parseInt(opacityString);
                m_osmpSubtitle.setSubtitleFontEdgeOpacity(opacity);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontEdgeOpacity: "+opacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem edgecolorListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_EDGECOLORLIST_ID.getValue());
        if ( (edgecolorListItem != null && 1 == edgecolorListItem.getSelect()) ) {
            OptionItem edgecolorSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETEDGECOLORLIST_ID.getValue());

            // Same fallback and parsing rule as the font color group.
            String selectColor = m_spMain.getString(String.valueOf(edgecolorSetItem.getId()), String.valueOf(edgecolorSetItem.getSelect()));
            int color = Integer.parseInt(selectColor);
            m_osmpSubtitle.setSubtitleFontEdgeColor(color);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontEdgeColor: "+color);
        }

        OptionItem edgeListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_EDGETYPELIST_ID.getValue());
        if ( (edgeListItem != null && 1 == edgeListItem.getSelect()) ) {
            OptionItem edgeTypeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETEDGETYPELIST_ID.getValue());

            // The edge type is stored and parsed like the color indexes, with the selected index
            // as the fallback and no catch around the parse.
            String edgeType = m_spMain.getString(String.valueOf(edgeTypeItem.getId()), String.valueOf(edgeTypeItem.getSelect()));
            int edgeT = Integer.parseInt(edgeType);
            m_osmpSubtitle.setSubtitleFontEdgeType(edgeT);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontEdgeType: "+edgeType);
        }

        OptionItem fontListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTLIST_ID.getValue());
        if ( (fontListItem != null && 1 == fontListItem.getSelect()) ) {
            OptionItem fontListSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTLIST_ID.getValue());

            int selectedIndex = fontListSetItem.getSelect();
            // The font name comes from the title of the currently selected entry, not from
            // m_spMain, so a stored preference has no effect here.
            String selectedFont = fontListSetItem.getValueListItem(selectedIndex).getTitle();
            m_osmpSubtitle.setSubtitleFontName(selectedFont);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontName: "+selectedFont);
        }

        OptionItem winBgOpacityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_WINBGCOLOROPACITY_ID.getValue());
        if ( (winBgOpacityItem != null && 1 == winBgOpacityItem.getSelect()) ) {
            OptionItem winBgOpacitySetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETWINBGCOLOROPACITY_ID.getValue());

            String opacityString = m_spMain.getString(String.valueOf(winBgOpacitySetItem.getId()), String.valueOf(winBgOpacitySetItem.getValueListItem(0).getValue()));
            int opacity = -1;
            try {
                opacity = Integer.parseInt(opacityString);
                m_osmpSubtitle.setSubtitleWindowBackgroundOpacity(opacity);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleWindowBackgroundOpacity: "+opacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem winBgColorListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_WINBGCOLORLIST_ID.getValue());
        if ( (winBgColorListItem != null && 1 == winBgColorListItem.getSelect()) ) {
            OptionItem winBgColorSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETWINBGCOLORLIST_ID.getValue());

            // Same fallback and parsing rule as the font color group.
            String selectColor = m_spMain.getString(String.valueOf(winBgColorSetItem.getId()), String.valueOf(winBgColorSetItem.getSelect()));
            int color = Integer.parseInt(selectColor);
            m_osmpSubtitle.setSubtitleWindowBackgroundColor(color);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleWindowBackgroundColor: "+color);
        }


        OptionItem underlineItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_UNDERLINEFONT_ID.getValue());
        if ( (underlineItem != null && 1 == underlineItem.getSelect()) ) {
            OptionItem underlineSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETUNDERLINEFONT_ID.getValue());

            // Boolean styles are read with getBoolean. When nothing is stored, the fallback is the
            // option's select being 1. Bold and italic below follow the same rule.
            boolean underlineEnable = m_spMain.getBoolean(String.valueOf(underlineSetItem.getId()), underlineSetItem.getSelect() == 1 ? true : false);
            m_osmpSubtitle.setSubtitleFontUnderline(underlineEnable);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontUnderline: "+underlineEnable);
        }

        OptionItem boldItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_BOLDFONT_ID.getValue());
        if ( (boldItem != null && 1 == boldItem.getSelect()) ) {
            OptionItem boldSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETBOLDFONT_ID.getValue());

            boolean boldEnable = m_spMain.getBoolean(String.valueOf(boldSetItem.getId()), boldSetItem.getSelect() == 1 ? true : false);
            m_osmpSubtitle.setSubtitleFontBold(boldEnable);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontBold: "+boldEnable);

        }

        OptionItem italicItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_ITALICFONT_ID.getValue());
        if ( (italicItem != null && 1 == italicItem.getSelect()) ) {
            OptionItem italicSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETITALICFONT_ID.getValue());

            boolean italicEnable = m_spMain.getBoolean(String.valueOf(italicSetItem.getId()), italicSetItem.getSelect() == 1 ? true : false);
            m_osmpSubtitle.setSubtitleFontItalic(italicEnable);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontItalic: "+italicEnable);

        }

    }

    /**
     * Returns true only when the option exists and its select is exactly 1. A missing option or
     * any other select value gives false.
     */
    public boolean isEnterNTSEnabled() {
        boolean entryEnable = false;
        OptionItem settingsItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_ENABLED_ID.getValue());
        int setSelect = -1;
        if (settingsItem != null) {
            setSelect = settingsItem.getSelect();
            if (1 == setSelect) {
                entryEnable = true;
            }
        }

        return entryEnable;
    }

}
