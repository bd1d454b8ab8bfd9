/*
 * Checks that building a UDPHandler on a port that is already bound fails in the constructor with
 * an IllegalStateException caused by a SocketException.
 */
package com.telvinex.OSMPPlayerImpl.OSMPSync;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramSocket;
import java.net.SocketException;

/** The UDP endpoint that synchronised local playback sends its packets through. */
@RunWith(RobolectricTestRunner.class)
public class UDPHandlerTest {

    @Test
    public void aPortInUseFailsAtOnceInsteadOfLeavingAHandlerWithoutASocket() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Port 0 picks a free port; the socket holds it for the whole try block.
        try (DatagramSocket taken = new DatagramSocket(0)) {
            // UDPHandler is subclassed with empty callbacks only so that it can be constructed.
            IllegalStateException failure = assertThrows(IllegalStateException.class, () -> new UDPHandler(taken.getLocalPort(), network) {
                @Override
                public void onMessage(Packet packet, String host, int port) {
                }

                @Override
                public void initRequest() {
                }
            });
            assertTrue(failure.getCause() instanceof SocketException);
        }
    }
}
