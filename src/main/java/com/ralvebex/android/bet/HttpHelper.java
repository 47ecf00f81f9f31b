/*
 * Sends JSON GET and POST requests through Spring's RestTemplate. One statically configured
 * request factory of each kind and one Jackson converter are shared across all calls. Each call
 * builds a fresh template over the factory chosen by activeClient and returns the decoded body, or
 * null if anything in the exchange throws.
 */
package com.ralvebex.android.bet;

import android.os.Build;

import com.ralvebex.android.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class HttpHelper {
    /**
     * Both factories are created once and shared by every request; their timeouts are set in the
     * static block below.
     */
    private static SimpleClientHttpRequestFactory androidClient = new SimpleClientHttpRequestFactory();
    private static HttpComponentsClientHttpRequestFactory fallbackClient;
    // beans go out and come back as JSON of their fields (some have getters only)
    private static MappingJacksonHttpMessageConverter jsonConverter = new MappingJacksonHttpMessageConverter();

    static {
        // Timeouts are in milliseconds: 30 seconds to connect and 15 to read, the same on both
        // factories.
        androidClient.setConnectTimeout(30000);
        androidClient.setReadTimeout(15000);
        fallbackClient = new HttpComponentsClientHttpRequestFactory();
        fallbackClient.setConnectTimeout(30000);
        fallbackClient.setReadTimeout(15000);
        // Turns off auto-detection for getters, setters and other methods, then allows fields of
        // any visibility. Incoming JSON may also carry properties the target class lacks without
        // failing.
        jsonConverter.setObjectMapper(new ObjectMapper().setVisibility(JsonMethod.ALL, Visibility.NONE)
                .setVisibility(JsonMethod.FIELD, Visibility.ANY)
                .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false));
    }

    public static Object get(String url, Class<?> responseType,
                             Object... paramsArr) {
        Object ret = null;
        try {
            // paramsArr is used twice: once by UrlBuilder to form the URL, and again as URI
            // template variables for exchange.
            String domainUrl = UrlBuilder.buildUrl(url, paramsArr);
            HttpHeaders reqHeaders = new HttpHeaders();
            List<MediaType> mediaTypes = new ArrayList<MediaType>();
            mediaTypes.add(MediaType.APPLICATION_JSON);
            reqHeaders.setAccept(mediaTypes);
            HttpEntity<?> reqEntity = new HttpEntity<Object>(reqHeaders);
            RestTemplate restClient = new RestTemplate(activeClient());
            // The converter is appended after the template's defaults, so it is consulted only for
            // types none of them claims first.
            restClient.getMessageConverters().add(jsonConverter);
            ret = restClient.exchange(
                    domainUrl, HttpMethod.GET, reqEntity, responseType, paramsArr).getBody();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static Object post(String domainUrl, Object reqObj,
                              Class<?> responseType) {
        Object ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<?> reqEntity = new HttpEntity<Object>(reqObj, reqHeaders);
            RestTemplate restClient = new RestTemplate(activeClient());
            restClient.getMessageConverters().add(jsonConverter);
            ret = restClient.exchange(
                    domainUrl, HttpMethod.POST, reqEntity, responseType).getBody();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // API level 9 and above use androidClient
    private static ClientHttpRequestFactory activeClient() {
        // Older platforms fall back to the HttpComponents factory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return androidClient;
        } else {
            return fallbackClient;
        }
    }
}
