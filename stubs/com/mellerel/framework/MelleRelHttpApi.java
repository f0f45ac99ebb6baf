package com.mellerel.framework;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host framework: posts form fields to the game's server on the calling thread and hands the JSON
 * reply to the callback. With a list, the URLs are tried in order until one answers; with no usable reply the callback
 * gets an empty JSON object.
 */
public class MelleRelHttpApi {
    public enum MelleRelHttpMethod {
        POST
    }

    public void send(MelleRelHttpMethod method, String url, Map<String, String> params, IHttpRequestJsonCallBack callBack) {
        send(method, new String[]{url}, params, callBack);
    }

    public void send(MelleRelHttpMethod method, String[] urls, Map<String, String> params, IHttpRequestJsonCallBack callBack) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(Objects.toString(field.getValue(), ""), StandardCharsets.UTF_8));
        }
        JSONObject reply = new JSONObject();
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method.name());
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = connection.getInputStream()) {
                    reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                break;
            } catch (IOException | JSONException | RuntimeException e) {
                Log.w("MelleRelHttpApi", method + " " + url + " failed: " + e);
            }
        }
        callBack.callBack(reply);
    }
}
