/*
 * Abstract UDP endpoint that exchanges fixed 36-byte sync packets over Wi-Fi. The constructor
 * opens the socket and asks ConnectivityManager for a Wi-Fi network with internet capability. When
 * that network arrives, the socket is bound to it. run() is meant for its own thread: it blocks on
 * receive, decodes each datagram into a Packet and passes it to the subclass's onMessage. send()
 * encodes a Packet the same way, and close() stops the loop, closes the socket and unregisters the
 * network callback.
 */
package com.telvinex.OSMPPlayerImpl.OSMPSync;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import com.telvinex.OSMPPlayer.VOOSMPType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

public abstract class UDPHandler implements Runnable {
    private static final String TAG = "UDPHandler";

    private DatagramSocket udpSocket;
    private volatile boolean run = false;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Turns a SocketException, such as the port already being bound, into an IllegalStateException
     * that names the port, so a half-built handler is never returned.
     */
    UDPHandler(int localPort, final ConnectivityManager connectivityManager) {
      try {
          udpSocket = new DatagramSocket(localPort);
          this.connectivityManager = connectivityManager;
          // bind the socket to the Wi-Fi network once it becomes available
          connectivityManager.requestNetwork(
                  new NetworkRequest.Builder()
                          .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                          .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                          .build(),
                  networkCallback = new ConnectivityManager.NetworkCallback() {

                      // Fires each time a matching network becomes available. Before API 22
                      // nothing is bound and traffic uses the default network. A failed bind is
                      // only printed, and the socket stays usable on whatever network it had.
                      @Override
                      public void onAvailable(Network network) {
                          if (Build.VERSION.SDK_INT >= 22) {
                              try {
                                  network.bindSocket(udpSocket);
                              } catch (IOException e) {
                                  e.printStackTrace();
                              }
                          }
                      }
                  });
          // ORs one bit into the current traffic class, leaving any bits already set untouched.
          udpSocket.setTrafficClass(udpSocket.getTrafficClass() | 0x10);
      } catch (SocketException e) {
          e.printStackTrace();
          throw new IllegalStateException("UDP port " + localPort + " can't be opened", e);
      }
    }
    /**
     * Loops until close() clears run or a non-socket IO error ends it. Each datagram is decoded
     * before onMessage, so a subclass always receives a complete Packet plus the sender's textual
     * IP and port.
     */
    @Override
    public void run() {
        run = true;
        DatagramPacket incomePacket;

        while (run) {
            try {
                // A fresh zeroed buffer on every pass means a datagram shorter than 36 bytes
                // decodes with its missing trailing fields as zero rather than as the previous
                // packet's bytes.
                final byte[] buffer = new byte[8000];
                incomePacket = new DatagramPacket(buffer, buffer.length);
                udpSocket.receive(incomePacket);
                int port = incomePacket.getPort();
                String ip = incomePacket.getAddress().getHostAddress();

                Packet packet = decode(buffer);

                onMessage(packet, ip, port);

                Log.d(TAG, "Received packet: " + packet.toString());
            } catch (SocketException e) {
                Log.e(TAG, "Socket Error:", e);
            } catch (IOException e) {
                Log.e(TAG, "IO Error:", e);
                run = false;
                udpSocket.close();
            }

        }
    }

    /**
     * Resolves the host on every call, so a name may trigger a lookup. An unresolvable host raises
     * UnknownHostException, an IOException, which is logged and the packet dropped.
     */
    public void send(Packet packet, String host, int port) {
        try {
            byte[] content = encode(packet);
            InetAddress hostAddr = InetAddress.getByName(host);
            DatagramPacket outgoingPacket;
            outgoingPacket = new DatagramPacket(content, content.length, hostAddr, port);

            udpSocket.send(outgoingPacket);

        } catch (SocketException e) {
            Log.e(TAG, "Socket Error:", e);
        } catch (IOException e) {
            Log.e(TAG, "IO Error:", e);
        }
    }

    public abstract void onMessage(Packet packet, String host, int port);

    /**
     * Clearing run before closing the socket makes the receive error that the close causes end the
     * loop. The null check and reset keep a second close() from unregistering the callback twice.
     */
    public void close() {
        run = false;
        udpSocket.close();
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    // byte[0:7] id long
    // byte[8:15] ts0 long
    // byte[16:23] ts1 long
    // byte[24:31] pts long
    // byte[32:35] state int
    private byte[] encode(Packet packet) {

        // Absolute puts at explicit offsets fill a 36-byte big-endian buffer matching the layout
        // above. For example, pts occupies bytes 24 to 31 and state bytes 32 to 35.
        int offset = 0;
        ByteBuffer byteBuffer = ByteBuffer.allocate(8 + 8 + 8 + 8 + 4);
        byteBuffer.putLong(offset, packet.id);offset += 8;
        byteBuffer.putLong(offset, packet.ts0);offset += 8;
        byteBuffer.putLong(offset, packet.ts1);offset += 8;
        byteBuffer.putLong(offset, packet.pts);offset += 8;
        byteBuffer.putInt(offset,  packet.state.getValue());

        return byteBuffer.array();
    }

    /**
     * Reads the same big-endian layout as encode from the start of the receive buffer, ignoring
     * the datagram's actual length. The state int is mapped through VO_OSMP_STATE.valueOf.
     */
    private Packet decode(byte[] buffer) {
        Packet packet = new Packet();
        int offset = 0;
        packet.id = ByteBuffer.wrap(buffer, offset, 8).getLong();              offset += 8;
        packet.ts0 = ByteBuffer.wrap(buffer, offset, 8).getLong();             offset += 8;
        packet.ts1 = ByteBuffer.wrap(buffer, offset, 8).getLong();             offset += 8;
        packet.pts = ByteBuffer.wrap(buffer, offset, 8).getLong();             offset += 8;
        packet.state = VOOSMPType.VO_OSMP_STATE.valueOf(ByteBuffer.wrap(buffer, offset, 4).getInt());
        return packet;
    }

    public abstract void initRequest();
}
