/*
 * Dialog that, when created, shows the ads opt-out button and passes its clicks to the shared ad
 * flow manager, using the context it was created with as the Activity.
 */
package com.telvinex.AppUI;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.voLog;

import fj.com.walesi.cmsapp.R;

public class SpecialDialog extends SpecialDialogBase {

    private static final String TAG = "@@@OSMP+SpecialDialog";

    private Button m_btnAdsOptOut = null;
    private Context m_ctx = null;

    public SpecialDialog(Context context) {
        this(context, 0);
    }

    public SpecialDialog(Context context, int themeResId) {
        super(context, themeResId);
        voLog.d(TAG, "+++ Create a new instance of special dialog +++");
        // Kept for the click handler, which casts it to Activity.
        m_ctx = context;
        initAdsV2Feature();
    }

    // Shows the ads opt-out button and forwards clicks to the ad flow manager
    private void initAdsV2Feature() {
        m_btnAdsOptOut = findViewById(R.id.btnAdsOptOut);
        m_btnAdsOptOut.setVisibility(View.VISIBLE);
        m_btnAdsOptOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity ctx = null;
                if (m_ctx == null) {
                    voLog.e(TAG, "null m_ctx");
                    return;
                }
                // A context that is not an Activity makes this cast throw ClassCastException at
                // click time.
                ctx = (Activity) m_ctx;
                CAdFlowManager adsv2Mgr = CommonFunc.getCAdFlowManager();
                // MainDemoActivity stores a manager only when the ad flow option is enabled at
                // startup; if none is stored, the click does nothing.
                if (adsv2Mgr != null) {
                    adsv2Mgr.NielsenOptOut(ctx);
                }
            }
        });
    }
}
