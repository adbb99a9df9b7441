/*
 * Classifies a crash trace into a numeric error type and posts it as a JSON body, with the version
 * and summary text, to a report endpoint. It runs on the thread pool queued by
 * CrashHandler.uploadReport and uses the handler's context only for request headers.
 */
package com.minodex.launcher.crash;

import java.util.HashMap;

import com.minodex.network.HttpPoster;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorReportTask implements Runnable {

    final CrashHandler crashHandler;
    final String stackTrace;
    final String appVersion;
    final String summary;

    ErrorReportTask(CrashHandler crashHandler, String stackTrace, String appVersion, String summary) {
        this.crashHandler = crashHandler;
        this.stackTrace = stackTrace;
        this.appVersion = appVersion;
        this.summary = summary;
    }

    @Override
    public void run() {
        // 100 is the default when no listed substring occurs.
        int errorType = 100;
        // Checks run in order and the first hit wins: a trace containing both SQLiteException and
        // NullPointerException gets 302, not 201.
        if (stackTrace.indexOf("Activity has leaked window") >= 0) {
            errorType = 301;
        } else if (stackTrace.indexOf("SQLiteException") >= 0) {
            errorType = 302;
        } else if (stackTrace.indexOf("NullPointerException") >= 0) {
            errorType = 201;
        } else if (stackTrace.indexOf("IndexOutOfBoundsException") >= 0) {
            errorType = 202;
        } else if (stackTrace.indexOf("BufferOverflowException") >= 0) {
            errorType = 203;
        } else if (stackTrace.indexOf("ClassCastException") >= 0) {
            errorType = 204;
        } else if (stackTrace.indexOf("IllegalArgumentException") >= 0) {
            errorType = 205;
        } else if (stackTrace.indexOf("SecurityException") >= 0) {
            errorType = 206;
        } else if (stackTrace.indexOf("IOException") >= 0) {
            errorType = 207;
        } else if (stackTrace.indexOf("java.util.concurrent") >= 0) {
            errorType = 208;
        } else if (stackTrace.indexOf("AbstractMethodError") >= 0) {
            errorType = 209;
        } else if (stackTrace.indexOf("StackOverflowError") >= 0) {
            errorType = 401;
        }

        String error = "";
        // Case-sensitive substring check; any occurrence of "setting" in the trace tags the
        // source.
        if (stackTrace.indexOf("setting") >= 0) {
            error = "setting";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("errortype", errorType);
            json.put("errorsource", error);
            // Joins the second and third constructor arguments with three newlines: the app
            // version, then the trace with the device info (CrashHandler.uploadReport).
            json.put("errorinfo", appVersion + "\n\n\n" + summary);
            json.put("Interfacecode", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_req = json.toString();
        HashMap map = new HashMap();
        // Fills the map with shared request headers derived from the context and the body string;
        // the map is then passed with the body to post.
        HttpPoster.fillCommonHeaders(map, crashHandler.context, json_req);
        String url = "http://test.com/action.ashx/commonaction/2";
        HttpPoster apiRequest = new HttpPoster(url);
        apiRequest.post(map, json_req);
    }

}
