package com.sybelio.network.api;

import com.sybelio.download.UploadResourceParams;

/**
 * Request API parameter Interface
 */
public interface UploadApiParameter {

    /**
     * Build parameter map for HTTP request
     *
     * @return UploadResourceParams to describe request parameters
     */
    UploadResourceParams buildParameter();
}
