package com.ralvebex.android.bet;

import android.os.Build;

import com.ralvebex.android.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.b.c.a.p;
import org.b.c.b_2;
import org.b.c.c;
import org.b.c.f;
import org.b.c.k;

public final class HttpHelper {
    private static p androidClient = new org.b.c.a.p();
    private static org.b.c.a.j fallbackClient;

    static {
        androidClient.a();
        androidClient.b();
        fallbackClient = new org.b.c.a.j();
        org.b.d.a.a(true,
                "Timeout must be a non-negative value");
        fallbackClient.a().getParams().setIntParameter("http.connection.timeout", 30000);
        fallbackClient.a(15000);
    }

    public static Object get(String url, Class<?> responseType,
                             Object... paramsArr) {
        Object ret = null;
        try {
            String domainUrl = UrlBuilder.buildUrl(url, paramsArr);
            c reqHeaders = new c();
            List<k> mediaTypes = new ArrayList<k>();
            mediaTypes.add(k.e);
            reqHeaders.a(mediaTypes);
            b_2 reqEntity = new b_2(reqHeaders);
            org.b.e.a.k restClient = new org.b.e.a.k(activeClient());
            ret = restClient.a(
                    domainUrl, f.GET, reqEntity, responseType, paramsArr).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static Object post(String domainUrl, Object reqObj,
                              Class<?> responseType) {
        Object ret = null;
        try {
            c reqHeaders = new c();
            reqHeaders.a(k.e);
            b_2 reqEntity = new b_2(reqObj, reqHeaders);
            org.b.e.a.k restClient = new org.b.e.a.k(activeClient());
            ret = restClient.a(
                    domainUrl, f.POST, reqEntity, responseType).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // API level 9 and above use androidClient
    private static org.b.c.a.f activeClient() {
        if (Build.VERSION.SDK_INT >= 9) {
            return androidClient;
        } else {
            return fallbackClient;
        }
    }
}
