/*
 * Supplies a fresh, empty parameter map, so this request sends no fields of its own.
 */
package com.sybelio.dub.api.dub;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;

public class DubCategoryListDataApiParamter implements ApiParameter {

    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        return params;
    }
}
