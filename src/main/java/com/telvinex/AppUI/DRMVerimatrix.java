/*
 * Verimatrix DRM scheme backed by a native client library that is loaded once, when the class
 * initializes. Its input view lets the user choose a VCAS server address and port, and both are
 * saved as string preferences. setupDRM reads them back through getServerInfo to build
 * verification info. It then sets the DRM library, user data path and that info on the player and
 * downloader. If the native library failed to load, setupDRM skips all of this configuration but
 * still shows its summary toast.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.telvinex.AppPlayerCommonFeatures.CDownloaderBase;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.Definition;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;

import fj.com.walesi.cmsapp.R;

import java.util.ArrayList;

public class DRMVerimatrix extends DRMBase {
    private static final String TAG = "@@@DRMVerimatrix";
    /**
     * Fixed switch between library generations; because it is false, the newer client library and
     * the S43 DRM library are used.
     */
    private static final boolean m_bUseOldVersion = false;
    /**
     * The static initializer clears this if loading fails, and setupDRM reads it.
     */
    private static boolean m_bDRMExist = true;

    public static final String PREFERENCE_KEY_VCAS_IP = "Verimatrix_VCAS_Server_IP";
    public static final String PREFERENCE_KEY_VCAS_PORT = "Verimatrix_VCAS_Server_Port";

    private static final String LIBNAME_OLD = "ViewRightWebClient";
    private static final String LIBNAME_NEW = "ViewRightVideoMarkClient";
    static {
        // Load the Verimatrix DRM native library
        String verimatrixLibName = m_bUseOldVersion? LIBNAME_OLD : LIBNAME_NEW;
        voLog.i("DRM", "Before load " + verimatrixLibName);
        // UnsatisfiedLinkError is an Error, so the Exception clause would not catch it. Catching
        // both means a missing library leaves the app running with DRM disabled instead of failing
        // class initialization.
        try {
            System.loadLibrary(verimatrixLibName);
        } catch (Exception e) {
            m_bDRMExist = false;
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            m_bDRMExist = false;
            e.printStackTrace();
        }
        voLog.i("DRM", "After load " + verimatrixLibName);
    }
    /**
     * Declared after the static block, and static initializers run in source order, so the load
     * attempt finishes before the instance exists.
     */
    static final DRMVerimatrix DRM_INSTANCE = new DRMVerimatrix();

    @Override
    public String getType() {
        return getClass().getCanonicalName();
    }

    @Override
    public String getReadableType() {
        return "Verimatrix";
    }

    @Override
    public View createInputView(Context context, LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.input_drm_verimatrix, container, false);

        final EditText editVCASServerIP = inflate.findViewById(R.id.editTextIP);
        ImageButton imgBtnBrowserVCASServerIP = (ImageButton) inflate
                .findViewById(R.id.buttonSelectServerIP);
        final EditText editVCASServerPort = (EditText) inflate
                .findViewById(R.id.editTextPort);

        // Entries offered by the IP picker, collected from server.txt, local files and downloaded
        // items.
        ArrayList<String> drmServerURLs = new ArrayList<String>();
        CommonFunc.ReadUrlInfoFromFile(context, drmServerURLs, "server.txt");
        CommonFunc.getLocalFiles(drmServerURLs, Definition.LOCALFILE_PATH);
        CommonFunc.getReadyToPlayDownloadFiles(drmServerURLs, context);

        // The IP field, browse button and entry list are wired up under the VCAS IP preference
        // key.
        CommonFunc.initURLListener(context, PREFERENCE_KEY_VCAS_IP, drmServerURLs, editVCASServerIP,
                imgBtnBrowserVCASServerIP);
        String port = CommonFunc
                .getStringPreferenceValue(PREFERENCE_KEY_VCAS_PORT);
        editVCASServerPort.setText(port);
        editVCASServerPort.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable value) {
                // Saves the port on every edit, so the preference always matches the field when
                // setupDRM reads it.
                CommonFunc.saveStringPreferenceValue(
                        PREFERENCE_KEY_VCAS_PORT, editVCASServerPort
                                .getText().toString());
            }
        });
        return inflate;
    }

    @Override
    public void setupDRM(Context context, VOCommonPlayer player, CDownloaderBase downloader) {
        String drmLibrary;
        if(m_bUseOldVersion)
            drmLibrary = "voDRM_Verimatrix_AES128_S42";
        else
            drmLibrary = "voDRM_Verimatrix_AES128_S43";

        // Server info is read from preferences at setup time, so later edits take effect only when
        // setupDRM runs again.
        String userPath = CommonFunc.getUserPath(context);
        VOOSMPVerificationInfo verificationInfo = getServerInfo();
        // Each target is configured only when the native library loaded and the target is
        // non-null; verification info is optional.
        if (m_bDRMExist && player != null) {
            player.addConfiguration("{\"UUIDPrefix\":\"\"}");
            player.setDRMLibrary(drmLibrary, "voGetVerimatrixDRMAPI");
            player.setDRMFilePath(userPath);
            if (verificationInfo != null)
                player.setDRMVerificationInfo(verificationInfo);
            voLog.i(TAG, "Player, UUID is: " + player.getDRMUniqueIdentifier());
        }
        if (m_bDRMExist && downloader != null) {
            downloader.addConfiguration("{\"UUIDPrefix\":\"\"}");
            downloader.setDRMLibrary(drmLibrary, "voGetVerimatrixDRMAPI");
            downloader.setDRMFilePath(userPath);
            if (verificationInfo != null)
                downloader.setDRMVerificationInfo(verificationInfo);
            voLog.i(TAG, "Downloader Manager, UUID is: "
                    + downloader.getDRMUniqueIdentifier());
        }

        // The toast appears even when nothing was configured; with both targets null and no server
        // info it reads "Setup DRM voDRM_Verimatrix_AES128_S43 (verification info : no)".
        String message = "Setup DRM " + drmLibrary + " ";
        message += ("(verification info : " + (verificationInfo != null ? (verificationInfo
                .getVerificationString() + ")") : "no)"));
        message += player == null ? "" : " (for player) ";
        message += downloader == null ? "" : " (for downloader)";

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static VOOSMPVerificationInfo getServerInfo() {
        String address = CommonFunc
                .getStringPreferenceValue(PREFERENCE_KEY_VCAS_IP);
        String port = CommonFunc
                .getStringPreferenceValue(PREFERENCE_KEY_VCAS_PORT);
        // Both fields must be non-empty; otherwise null is returned and setupDRM goes ahead
        // without verification info.
        if (address != null && address.length() > 0 && port != null
                && port.length() > 0) {
            VOOSMPVerificationInfo verificationInfo = new VOOSMPVerificationInfo();
            verificationInfo.setDataFlag(1); // set verification string
            // For example, address "server" and port "9000" give "server:9000".
            verificationInfo.setVerificationString(address + ':' + port);
            return verificationInfo;
        } else {
            voLog.e(TAG, "Some field is null or empty (ip : " + address
                    + ") (port : " + port + ")");
            return null;
        }
    }

    public static boolean isNeededSetupDRMForDownloader() {
        return true;
    }
}
