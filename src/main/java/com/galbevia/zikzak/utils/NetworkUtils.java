package com.galbevia.zikzak.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Looks up the device's own IP address.
 */
public class NetworkUtils {

    /**
     * The first IPv4 address that is not a loopback address, for example "192.168.1.5", or null
     * when there is none.
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped; the first match in interface order wins, so with
                    // several networks the choice follows that order.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failed lookup gives null, as when no address exists.
            e.printStackTrace();
        }
        return null;
    }

}
