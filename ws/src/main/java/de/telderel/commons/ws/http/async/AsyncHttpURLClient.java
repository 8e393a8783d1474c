/*
 * Sends asynchronous HTTP GET requests through one JAX-RS client, adding optional URL-encoded
 * query parameters, the session cookies and the Basic authorization header set beforehand. Each
 * request's callback is stored in a concurrent map as unfinished. Callers mark it done through
 * setFinished, and allCallbacksFinished blocks until every stored entry is true. Cookies and
 * header apply only to get calls made after they are set, and close releases the client.
 */
package de.telderel.commons.ws.http.async;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.client.AsyncInvoker;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.InvocationCallback;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Cookie;
import javax.xml.bind.DatatypeConverter;

public class AsyncHttpURLClient {
    private Client client = null;
    private WebTarget target = null;
    private Invocation.Builder builder = null;
    private String authHeader = null;
    private Cookie[] sessionCookies = null;
    /**
     * Concurrent so that setFinished, called from response threads, can update entries while
     * allCallbacksFinished reads them.
     */
    private Map<InvocationCallback<String>, Boolean> doneCallbacks = new ConcurrentHashMap<>();
    /**
     * Polling interval in milliseconds for allCallbacksFinished.
     */
    private int threadSleepTime = 10;

    public AsyncHttpURLClient() {
        //Initialize client
        client = ClientBuilder.newClient();
    }


    /**
     * basic auth header
     */
    public void setAuthorizationHeader(final String user, final String pass){
        String userpass = user + ":" + pass;
        // Example: user "a" and pass "b" give "a:b", encoded as "YTpi", so the header is "Basic
        // YTpi".
        authHeader = "Basic " + DatatypeConverter.printBase64Binary(userpass.getBytes());
    }

    public void setSessionCookies(final Cookie[] cookies){
        this.sessionCookies = cookies;
    }

    public void get(String url, final Map<String, String> queryParams,final InvocationCallback callback) throws Exception{
        //encode parameter / "form values" if needed
        if(queryParams != null){
            if(!url.contains("?")){
                url += "?";
            }
            for(String key : queryParams.keySet()){
                url += "&" + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(queryParams.get(key), "UTF-8");
            }

        }
        // Target and builder fields are replaced on every call and hold only the latest request.
        target = client.target(url);
        builder = target.request();
        System.out.println("Sending async GET to: " + url);

        //set cookies if needed
        if(sessionCookies != null){
            String cookieString = "";
            for(Cookie c : this.sessionCookies){
                // Only each cookie's name and value are sent; the log line lists names only.
                builder.cookie(c.getName(), c.getValue());
                cookieString += c.getName() + "; ";
            }
            System.out.println("with cookies: " + cookieString);
        }

        //Authorization if needed
        if(authHeader != null){
            builder.header("Authorization", authHeader);
        }
        System.out.println("with credentials: " + (authHeader != null ? "yes" : "no"));


        AsyncInvoker asyncInvoker = builder.async();
        //Add callback to observed done callbacks
        doneCallbacks.put(callback, false);
        // Returns at once; the callback runs when the response arrives or the call fails.
        asyncInvoker.get(callback);
    }

    public Map<InvocationCallback<String>, Boolean> getCallbackMap(){
        // Returns the live map, so changes made through it affect allCallbacksFinished.
        return this.doneCallbacks;


    }

    public void setFinished(InvocationCallback callback){
        // A callback never passed to get is added here as already finished.
        doneCallbacks.put(callback, true);
    }

    /**
     * Blocks, polling every threadSleepTime milliseconds, until every registered callback is
     * marked finished; returns false when the waiting thread is interrupted first.
     */
    public boolean allCallbacksFinished(){
        // With an empty map this returns true at once; keys added during the loop may or may not
        // be visited.
        for(InvocationCallback<String> cb : doneCallbacks.keySet()){
            while(doneCallbacks.get(cb) == false){
                try {
                    Thread.sleep(threadSleepTime);
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag and stops waiting.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }

    public void close(){
        // After this, further get calls on this instance fail.
        client.close();

    }
}
