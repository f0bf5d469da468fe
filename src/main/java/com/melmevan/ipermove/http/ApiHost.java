package com.melmevan.ipermove.http;

/**
 * Points requests at another server: the system property ipermove.api (a base url ending with "/")
 * replaces IConstants.BASE_URL. Unset, urls are left as they are.
 */
public final class ApiHost {

    public static String url(String url) {
        String base = System.getProperty("ipermove.api");
        return base == null ? url : base + url.substring(IConstants.BASE_URL.length());
    }
}
