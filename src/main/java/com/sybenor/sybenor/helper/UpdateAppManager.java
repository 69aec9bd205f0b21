package com.sybenor.sybenor.helper;

import com.sybelio.download.update.config.AppBaseLayoutConfig;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    /**
     * The map always has three entries, so the null return is never reached.
     */
    public static Map<String, String> initBaseUserParmas(){
        Map<String, String> mParmas = new HashMap<String, String>();
        mParmas.put("userType", "3");
        mParmas.put("ktwelve", "PRIMARY_SCHOOL");
        mParmas.put("isAuto", "true");
        if(!mParmas.isEmpty()){
            // Registers these parameters with the update config before returning them.
            AppBaseLayoutConfig.initUserParams(mParmas, true);
            return mParmas;
        }
        return null;

    }

    public static void setManual(boolean isManual) {
        Map<String, String> mParmas = AppBaseLayoutConfig.getUserInfoParams();
        if (null != mParmas) {
            // Stored as the string "true" or "false": manual true gives isAuto "false".
            mParmas.put("isAuto", "" + !isManual);
        }

    }


}
