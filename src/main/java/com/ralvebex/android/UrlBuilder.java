/*
 * Joins parameters with "/" and adds ".shtml": buildUrl("a", 1, "b") gives "a/1/b.shtml"; with no
 * parameters only the suffix is added.
 */
package com.ralvebex.android;

public final class UrlBuilder {
    /**
     * Sent to the update check inside DeviceActive by VersionCheckTask.
     */
    public static int appType = 5;

    // 以"/"拼接参数并追加".shtml"后缀
    public static String buildUrl(String baseUrl, Object... parameters){
        StringBuilder builder = new StringBuilder(baseUrl);
        for (Object parameter : parameters) {
            builder.append("/").append(parameter);
        }
        builder.append(".shtml");
        return builder.toString();
    }
}
