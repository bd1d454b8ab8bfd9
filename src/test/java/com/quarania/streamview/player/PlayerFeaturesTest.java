/*
 * Robolectric tests that drive the film player the way a user reaches it, through PlayerTest's
 * helpers, and then check what reached the player SDK via sdk() or the shared UIPlayer's state.
 * Most tests open the main screen first, then call options() to lay extra behaviour options over
 * the shipped files, then start the player from a film's detail screen. That order lets the player
 * read the options while it opens. The tests cover the track dialog, preferred languages, subtitle
 * styling, headset unplugging, audio effect, export and speed, and which thumbnail requester the
 * player picks.
 */
package com.quarania.streamview.player;

import static com.telvinex.AppBehavior.AppBehaviorManagerImpl.OPTION_ID.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvinex.AppPlayerCommonFeatures.APPCommonPlayerAssetHelper.AssetStatus;
import com.telvinex.AppPlayerCommonFeatures.APPCommonPlayerAssetHelper.AssetType;
import com.telvinex.AppUI.AssetDialog;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.Thumbnail.AllThumbnailRequester;
import com.telvinex.Thumbnail.BatchRangedThumbnailRequester;
import com.telvinex.Thumbnail.ThumbnailRequester;
import com.quarania.streamview.views.activities.VODPlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fj.com.walesi.cmsapp.R;

/** Track selection, subtitles, audio, seek thumbnails. */
public class PlayerFeaturesTest extends PlayerTest {

    /**
     * Returns the child at index of the RadioGroup with the given id in the dialog. The cast fails
     * if that child is not a RadioButton, and an index past the end gives null.
     */
    private static RadioButton track(Dialog dialog, int group, int index) {
        return (RadioButton) ((RadioGroup) dialog.findViewById(group)).getChildAt(index);
    }

    /**
     * Index of the track of this type that the asset helper marks as playing. Tests compare it
     * with the radio position, so audio index 1 is the second audio button.
     */
    private static int playing(AssetType type) {
        return uiPlayer().getAssetHelper().getAssetIndex(type, AssetStatus.Asset_Playing);
    }

    @Test
    public void settingsButtonListsTheTracksAndSwitchesTheAudio() {
        VODPlayerActivity player = playFilm();
        player.findViewById(R.id.btAsset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the last dialog shown, so the settings button must have opened
        // the app's track dialog rather than some other dialog.
        assertTrue(dialog instanceof AssetDialog && dialog.isShowing());
        assertEquals(4, ((RadioGroup) dialog.findViewById(R.id.rgVideo)).getChildCount());
        assertEquals("Audio 1 - eng, AAC, 2", track(dialog, R.id.rgAudio, 0).getText().toString());
        // At start the first audio track is the playing one, so its button is pre-checked.
        assertTrue(track(dialog, R.id.rgAudio, 0).isChecked());
        assertEquals("Subtitle 1 - eng, WebVTT", track(dialog, R.id.rgSubtitle, 0).getText().toString());

        // Clicking a radio button only marks the choice; the commit button applies it and closes
        // the dialog.
        track(dialog, R.id.rgAudio, 1).performClick();
        dialog.findViewById(R.id.btnCommit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, playing(AssetType.Asset_Audio));

        // Pressing the settings button again builds a new dialog from the now-playing tracks, so
        // audio 1 is checked there without any help from the old dialog.
        player.findViewById(R.id.btAsset).performClick();
        assertTrue(track(ShadowDialog.getLatestDialog(), R.id.rgAudio, 1).isChecked());
    }

    @Test
    public void cancelKeepsThePlayingTracks() {
        VODPlayerActivity player = playFilm();
        player.findViewById(R.id.btAsset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fourth video choice is picked but then cancelled, so the playing video index stays
        // 0.
        track(dialog, R.id.rgVideo, 3).performClick();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, playing(AssetType.Asset_Video));
    }

    @Test
    public void preferredLanguagesPickTheTracksAtOpen() {
        mainScreen();
        // Default audio and subtitle languages are enabled, and the audio setting lists two
        // languages separated by a semicolon. At open, the player is expected to play audio track
        // 1 and subtitle track 0 without any dialog.
        options(option(OPTION_ENABLEDEFAULTAUDIOLANGUAGE_ID, 1), option(OPTION_SETDEFAULTAUDIOLANGUAGE_ID, 0, "ger;fre"),
                option(OPTION_ENABLEDEFAULTSUBTITLELANGUAGE_ID, 1), option(OPTION_SETDEFAULTSUBTITLELANGUAGE_ID, 0, "eng"));
        VODPlayerActivity player = play(tapOnDetail("101", R.id.play_btn));
        assertEquals(1, playing(AssetType.Asset_Audio));
        assertEquals(0, playing(AssetType.Asset_Subtitle));
        player.findViewById(R.id.btAsset).performClick();
        assertTrue(track(ShadowDialog.getLatestDialog(), R.id.rgAudio, 1).isChecked());
    }

    @Test
    public void subtitleOptionsStyleTheSubtitlesAndCanBeReset() {
        mainScreen();
        // The subtitle URL and the font size go into default shared preferences, keyed by the
        // option id as a string. The options below carry no value for the URL.
        String subtitles = backend.url() + "/media/v101.srt";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(String.valueOf(OPTION_SUBTITLEURL_ID.getValue()), subtitles)
                .putString(String.valueOf(OPTION_ST_SETFONTSIZE_ID.getValue()), "150").commit();
        // The font-size option selects 0, which is 100 in its value list, yet the SDK gets 150,
        // the stored preference. The colour list selects index 2, and that index is what reaches
        // the SDK.
        options(option(OPTION_SUBTITLE_ID, 1), option(OPTION_SUBTITLEURL_ID, 0), option(OPTION_SUBTITLESETTINGS_ID, 1),
                option(OPTION_ST_FONTSIZE_ID, 1), option(OPTION_ST_SETFONTSIZE_ID, 0, 100, 150),
                option(OPTION_ST_COLORLIST_ID, 1), option(OPTION_ST_SETCOLORLIST_ID, 2, "White", "Black", "Yellow"));
        VODPlayerActivity player = play(tapOnDetail("101", R.id.play_btn));
        assertEquals(true, sdk("subtitle"));
        assertEquals(subtitles, sdk("subtitlePath"));
        assertEquals(150, sdk("subtitle.fontSizeScale"));
        assertEquals(2, sdk("subtitle.fontColor"));

        // Previewing draws on the player's main surface view, and the SDK records the preview
        // text.
        assertEquals(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE, uiPlayer().previewSubtitle(player.findViewById(R.id.svMain)));
        assertEquals("sample", sdk("subtitlePreview"));
        // Resetting removes the font scale setting entirely, so it reads back as null rather than
        // a default.
        uiPlayer().resetSubtitleParameter();
        assertNull(sdk("subtitle.fontSizeScale"));
        uiPlayer().enableSubtitle(false);
        assertEquals(false, sdk("subtitle"));
    }

    /**
     * With the subtitle-settings master option at 0, the enabled font-size option has no effect.
     * With no URL stored in preferences, no subtitle path is set, although subtitles themselves
     * are on.
     */
    @Test
    public void subtitleStylesNeedTheirMasterSwitchAndAStoredPath() {
        mainScreen();
        options(option(OPTION_SUBTITLE_ID, 1), option(OPTION_SUBTITLEURL_ID, 0), option(OPTION_SUBTITLESETTINGS_ID, 0),
                option(OPTION_ST_FONTSIZE_ID, 1), option(OPTION_ST_SETFONTSIZE_ID, 0, 100, 150));
        play(tapOnDetail("101", R.id.play_btn));
        assertEquals(true, sdk("subtitle"));
        assertNull(sdk("subtitlePath"));
        assertNull(sdk("subtitle.fontSizeScale"));
    }

    /**
     * Sends the headset-plug broadcast with the given state, 1 for plugged and 0 for unplugged. It
     * then idles the main looper so the app's receivers run before this returns.
     */
    private static void headset(int state) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpluggingTheEarphonesPausesPlayback() {
        playFilm();
        // Plugging first means the next broadcast goes from plugged to unplugged.
        headset(1);
        headset(0);
        assertEquals("Earphone unplugged.", ShadowToast.getTextOfLatestToast());
        assertEquals(VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED, uiPlayer().getPlayerState());
    }

    @Test
    public void unplugOnlyWarnsWhenStopOnPlugIsOff() {
        mainScreen();
        // With stop-on-plug-event off, the unplug toast still appears but playback keeps going.
        options(option(OPTION_STOP_ON_PLUGEVENT, 0));
        play(tapOnDetail("101", R.id.play_btn));
        headset(1);
        headset(0);
        assertEquals("Earphone unplugged.", ShadowToast.getTextOfLatestToast());
        assertTrue(uiPlayer().isNowPlaying());
    }

    @Test
    public void dolbyEffectPcmExportAndSpeedReachThePlayer() {
        mainScreen();
        // Turns on the audio effect and audio render export options; the effect goes to the
        // headphone endpoint.
        options(option(OPTION_DOLBY_ID, 1), option(OPTION_ENABLE_AUDIO_RENDER_EXPORT, 1));
        play(tapOnDetail("101", R.id.play_btn));
        assertEquals(true, sdk("audioEffect"));
        assertEquals(VOOSMPType.VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE.VO_OSMP_AUDIO_EFFECT_ENDPOINT_HEADPHONE, sdk("audioEffectEndpoint"));
        assertEquals(true, sdk("audioRenderExport"));

        uiPlayer().enableAudioEffect(false);
        assertEquals(false, sdk("audioEffect"));
        // At speed 2.0, one second of looper time should move the position by 2000, which is 1 s ×
        // 2.0 in milliseconds.
        assertEquals(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE, uiPlayer().setAudioSpeed(2.0f));
        long before = uiPlayer().getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2000, uiPlayer().getCurrentPosition() - before);
    }

    @Test
    public void externalThumbnailsAreRequestedAllAtOnce() {
        mainScreen();
        // The thumbnail URI is stored in preferences, and the option below selects it with no
        // values. A URI being present makes the player request every thumbnail at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(String.valueOf(OPTION_THUMBNAIL_URI_ID.getValue()), backend.url() + "/media/v101-thumbs.vtt").commit();
        options(option(OPTION_ENABLE_THUMBNAIL_ID, 1), option(OPTION_THUMBNAIL_URI_ID, 0));
        play(tapOnDetail("101", R.id.play_btn));
        ThumbnailRequester requester = uiPlayer().getThumbnailRequester();
        assertTrue(requester instanceof AllThumbnailRequester);
        // The player is set to a maximum thumbnail height of 480.
        assertEquals(480, sdk("thumbnailMaxHeight"));
        // The player reports no thumbnails for this source, so nothing is requested.
        assertFalse(uiPlayer().isThumbnailAvailable());
        // Since nothing is available, the requester never leaves IDLE, though a display controller
        // still exists.
        assertSame(ThumbnailRequester.State.IDLE, requester.getState());
        assertTrue(uiPlayer().getThumbnailDisplayController() != null);
    }

    @Test
    public void thumbnailsAreEmbeddedWithoutAUriAndAbsentWhenOff() {
        playFilm();
        // With only the shipped behaviour files, thumbnails are off and there is no requester.
        assertNull(uiPlayer().getThumbnailRequester());
        // The main screen is reopened so the thumbnail options can be set before a second player
        // start. With no URI stored, the embedded batch requester is used.
        mainScreen();
        options(option(OPTION_ENABLE_THUMBNAIL_ID, 1), option(OPTION_THUMBNAIL_URI_ID, 0));
        play(tapOnDetail("101", R.id.play_btn));
        assertTrue(uiPlayer().getThumbnailRequester() instanceof BatchRangedThumbnailRequester);
    }
}
