/*
 * Posts a JSON object to a service method on a background thread and hands the reply text back
 * through a RestfulListener. onPreExecute shows a modal progress dialog. doInBackground builds the
 * URL from JSonMethods.BASE_URL plus the method name, sends the body, and turns each outcome into
 * a result string and a status of "1" or "0". onPostExecute clears the dialog and calls the
 * listener's getData with both values plus the request type. The AsyncTask order of these three
 * steps is what creates the shared dialog field pd before the other two use it.
 */
package com.customer.mydairyapp.Services;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.Util.AppUtil;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.JSonMethods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class AsynHttpPost extends AsyncTask<Void, Void, String> {

    /**
     * Not used to build the request; it is only echoed to the listener so the caller can tell
     * which call finished.
     */
    Enums.RequestType _requestType;
    /**
     * serviceStatus becomes "1" only for a 200 reply with a long enough body, and "0" on every
     * other path.
     */
    private String _apiMethod, serviceStatus;
    private Context _con;
    private JSONObject _obj;
    private int _requestId;
    private RestfulListener _listener;
    private ProgressDialog pd;
    private String _progressMessage;

    /**
     * Only stores the arguments; nothing is sent until execute() is called. serviceType is the
     * method name, so JSonMethods.LOGIN targets BASE_URL + "CharakaLogin".
     */
    public AsynHttpPost(Context con, int requestID, Enums.RequestType requestType, String serviceType, RestfulListener listener, JSONObject obj, String progressMessage) {
        _con = con;
        _requestId = requestID;
        _requestType = requestType;
        _apiMethod = serviceType;
        _listener = listener;
        _obj = obj;
        _progressMessage = progressMessage;
    }

    @Override
    protected String doInBackground(Void... params) {
        String serverResponseMessage = "";
        String url = JSonMethods.BASE_URL + _apiMethod;
        if (AppUtil.isNetworkAvailable(_con)) { // this method will check net availability.
            try {
                BasicHttpParams myParams = new BasicHttpParams();
                // Waits up to 15000 ms to connect and 30000 ms for data, using the JSonMethods
                // constants.
                HttpConnectionParams.setConnectionTimeout(myParams,
                        JSonMethods.APK_CONNECTION_TIMEOUT);
                HttpConnectionParams.setSoTimeout(myParams, JSonMethods.APK_WAIT_DATA_TIMEOUT);

                //this is used for timeout purpose these are constants
                DefaultHttpClient httpClient = new DefaultHttpClient(myParams);
                HttpPost httpPost = new HttpPost(url); // passing URL to connect to server.

                // _obj must not be null; its JSON text becomes the UTF-8 request body.
                String json = _obj.toString();// converting object to sting to send to server.

                httpPost.setEntity(new StringEntity(json, "UTF-8"));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                HttpResponse httpResponse = httpClient.execute(httpPost);
                // Only status 200 counts as a reply; any other code, such as 500, becomes the
                // result "500 Error".
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    serviceStatus = "1";
                    InputStream in = null;
                    in = httpResponse.getEntity().getContent();
                    if (in != null) {
                        serverResponseMessage = convertInputStreamToString(in);

                        pd.dismiss();
                        // Bodies of 10 characters or fewer count as empty: a reply of "[]" (2
                        // characters) returns "NO DATA FOUND" with status "0".
                        if (serverResponseMessage.length() > 10) {
                            return serverResponseMessage;
                        } else {
                            serviceStatus = "0";
                            return "NO DATA FOUND";
                        }
                    } else {
                        pd.dismiss();
                        serviceStatus = "0";
                        return "NO DATA FOUND";
                    }

                } else {
                    pd.dismiss();
                    serviceStatus = "0";
                    return httpResponse.getStatusLine().getStatusCode() + " Error";
                }
            } catch (Exception e) {
                e.printStackTrace();
                serviceStatus = "0";
                // String.valueOf turns a null message into the text "null", and that text is also
                // what the listener receives as the result.
                Log.e("Exception Occured ", String.valueOf(e.getMessage()));
                pd.dismiss();
                return String.valueOf(e.getMessage());
            }
        } else {
            // With no network, no connection is attempted and a fixed retry message is returned.
            pd.dismiss();
            serviceStatus = "0";
            return "Try again later";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (pd.isShowing())
            pd.dismiss();
        if (pd != null)
            pd = null;
        // Replies and error texts are both plain strings, so the listener has to check
        // serviceStatus to tell them apart.
        _listener.getData(result, serviceStatus, _requestType); // This method will call in the Activity where the async task calling.
    }

    @Override
    protected void onPreExecute() {
        pd = new ProgressDialog(_con);
        // A null or empty message falls back to the default loading text.
        pd.setMessage(_progressMessage == null || _progressMessage.isEmpty() ? "Loading Please Wait...." : _progressMessage);
        pd.setIndeterminate(false);
        // Not cancelable, so the user cannot dismiss the dialog while the request is running.
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * Joins the lines without their line breaks, so a body of "ab\ncd" becomes "abcd".
     */
    private static String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        inputStream.close();
        return result;
    }
}
