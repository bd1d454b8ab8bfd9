/*
 * Lets the user pick or type a source URL and start it. onCreateView collects local and ready
 * downloaded files into the picker list and binds the text field and picker to the "Input URL"
 * preference. startPlayback reads the URL back from that preference, sets up DRM and opens
 * BasePlayer with a one-item URL list.
 */
package com.telvinex.AppUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerCommonFeatures.CDownloader;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.Definition;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;

import java.util.ArrayList;

import fj.com.walesi.cmsapp.databinding.UrlBinding;

/**
 * Source input screen: a URL field (kept in the "Input URL" preference, which the DRM setup
 * reads) with a picker of local and downloaded files, and a start button that sets up DRM on the
 * shared player and plays the URL in BasePlayer.
 */
public class InputBaseFragment extends Fragment {
    static final String PREFERENCE_KEY_INPUT_URL = "Input URL";

    UIPlayer m_UIPlayer = null;
    CDownloader m_cDownloader = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_UIPlayer = CommonFunc.getUIPlayer();
        m_cDownloader = CommonFunc.getCDownloader();

        UrlBinding binding = UrlBinding.inflate(inflater, container, false);
        ArrayList<String> urls = new ArrayList<>();
        // Local files come first, then downloads that are ready to play, both in the same list.
        CommonFunc.getLocalFiles(urls, Definition.LOCALFILE_PATH);
        CommonFunc.getReadyToPlayDownloadFiles(urls, requireContext());
        // The text field and picker both write the chosen URL to this preference, and
        // startPlayback reads it from there.
        CommonFunc.initURLListener(requireContext(), PREFERENCE_KEY_INPUT_URL, urls, binding.edtInputURL, binding.bSelectURL);
        binding.bStart.setOnClickListener(v -> startPlayback());
        return binding.getRoot();
    }

    /**
     * True when the download option is selected.
     */
    boolean isDownloadEnable() {
        AppBehaviorManager behavior = CommonFunc.getAppBehaviorManager();
        if (behavior == null) {
            return false;
        }
        OptionItem item = behavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOWNLOAD_ID.getValue());
        // Select value 1 means on. A missing manager or option counts as off.
        return item != null && item.getSelect() == 1;
    }

    private void startPlayback() {
        // The URL comes from the preference, not from the text field, so it is whatever the URL
        // listener last stored.
        String url = CommonFunc.getStringPreferenceValue(PREFERENCE_KEY_INPUT_URL);
        if (TextUtils.isEmpty(url) || m_UIPlayer == null) {
            Toast.makeText(requireContext(), "Please input play url", Toast.LENGTH_SHORT).show();
            return;
        }
        // DRM is set up on the shared player before BasePlayer starts using it.
        FeatureManager.getInstance(requireContext()).setupDRM(this);
        // BasePlayer plays a list, so the single URL is wrapped in one at index 0.
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent(requireContext(), BasePlayer.class);
        intent.putStringArrayListExtra(BasePlayer.EXTRA_URL_LIST, list);
        intent.putExtra(BasePlayer.EXTRA_URL_INDEX, 0);
        startActivity(intent);
    }
}
