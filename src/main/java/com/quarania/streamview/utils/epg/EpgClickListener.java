/*
 * Callback contract for taps in the programme guide: a channel, an event within a channel, or
 * reset.
 */
package com.quarania.streamview.utils.epg;

import com.quarania.streamview.data.bean.EpgChannel;
import com.quarania.streamview.data.bean.EpgEvent;

public interface EpgClickListener {

    void onChannelClicked(int channelPosition, EpgChannel channel);

    void onEventClicked(int channelPosition, int eventPosition, EpgEvent event);

    void onResetButtonClicked();

}
