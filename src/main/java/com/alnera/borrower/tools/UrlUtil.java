/*
 * Builds server URLs by appending a path to a base read from the borrower.server system property,
 * falling back to a fixed default; API paths get an api/ segment and H5 pages a wap/ segment.
 */
package com.alnera.borrower.tools;

public class UrlUtil {

    public static String urlWithUid(String action) {
        return getUrl() + action;
    }


    public static String getUrl(String action) {
        return getBaseUrl() + action;
    }

    public static String getH5Url(String action) {
        return System.getProperty("borrower.server", "https://www.loanapp.example/") + "wap/" + action;
    }

    public static String getBaseUrl() {
        return System.getProperty("borrower.server", "https://www.loanapp.example/") + "api/";
    }

    public static String getUrl() {
        return System.getProperty("borrower.server", "https://www.loanapp.example/") + "api/";
    }
}
