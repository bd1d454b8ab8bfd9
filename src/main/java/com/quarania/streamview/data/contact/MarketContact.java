/*
 * Contract for loading a list of markets with the usual four identifying strings and showing them
 * on a View.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.MarketItem;

import java.util.List;

public interface MarketContact {
    interface View extends BaseView<Presenter> {
        /**
         * Receives a plain List rather than a CommonResponse wrapper, unlike most other loaders.
         */
        void showMarkets(List<MarketItem> markets);

        void failedToShowMarkets();

        void showLoadingIndicator(boolean active);
    }

    interface  Presenter extends BasePresenter {
        void loadMarkets(String userId, String token, String subProfileId,
                              String deviceType);
    }
}
