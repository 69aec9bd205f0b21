/*
 * Callback pair that receives a full NetworkResponse or a NetworkError.
 */
package com.sybelio.network.api;

public interface ResponseListener {
    
    public void onApiCompleted(NetworkResponse response);
    
    public void onApiError(NetworkError error);
}
