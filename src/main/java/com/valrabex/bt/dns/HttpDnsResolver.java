package com.valrabex.bt.dns;

import android.content.Context;

import com.rentalor.asyncimage.ImageLoader;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves image hosts to an IP address, so images can be loaded by address when the online
 * config turns HTTP DNS on. Answers are kept for ten minutes.
 */
public class HttpDnsResolver implements ImageLoader.DnsResolver {

    private static final long TTL_MILLIS = 10 * 60 * 1000L;

    private final Context context;

    private final Map<String, String> ips = new HashMap<String, String>();

    private final Map<String, Long> resolvedAt = new HashMap<String, Long>();

    public HttpDnsResolver(Context context) {
        this.context = context;
    }

    /**
     * @return the host's address, or null when it cannot be resolved
     */
    @Override
    public synchronized String resolveIp(String host) {
        if (host == null || host.length() == 0) {
            return null;
        }
        Long at = resolvedAt.get(host);
        if (at != null && System.currentTimeMillis() - at < TTL_MILLIS) {
            return ips.get(host);
        }
        String ip;
        try {
            ip = InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            ip = null;
        }
        ips.put(host, ip);
        resolvedAt.put(host, System.currentTimeMillis());
        return ip;
    }
}
