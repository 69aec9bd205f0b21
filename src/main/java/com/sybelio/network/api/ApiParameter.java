package com.sybelio.network.api;

/**
 * Request API parameter Interface
 * 
 */
public interface ApiParameter {

    /**
     * Build parameter map for HTTP request 
     * @return ApiParamMap to describe request parameters
     */
    public ApiParamMap buildParameter();
}
