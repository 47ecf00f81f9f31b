package com.ralvebex.android;

public final class UrlBuilder {
    public static int appType = 5;

    // 以"/"拼接参数并追加".shtml"后缀
    public static String buildUrl(String baseUrl, Object... pamameters){
        StringBuilder builder = new StringBuilder(baseUrl);
        for (Object obj : pamameters) {
            builder.append("/").append(obj);
        }
        builder.append(".shtml");
        return builder.toString();
    }
}
