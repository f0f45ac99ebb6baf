package com.mellerel.framework;

import org.json.JSONObject;

/**
 * Stand-in for the host framework: receives the JSON reply of a MelleRelHttpApi request.
 */
public interface IHttpRequestJsonCallBack {
    void callBack(JSONObject result);
}
