/*
 * Callback pair that receives a raw result string or an integer error code.
 */
package com.sybelio.network.api;

public interface ResListener {

    public void onApiCompleted(String result);
    
    public void onApiError(int errorCode);
}
