/*
 * Splits a URL at "?" into its page part and its query parameters. URLRequest builds a map from
 * the query text returned by TruncateUrlPage. The url argument must be non-null because each
 * method calls trim on it.
 */
package com.sybenor.sybenor.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
    /**
     * 截取URL问号之前的的页面名称
     */
    public static String UrlPage(String url) {
        String strPage = null;
        String[] arrSplit = null;

        url = url.trim().toLowerCase();
        arrSplit = url.split("[?]");

        if (url.length() > 0) {
            if (arrSplit.length > 1) {
                if (arrSplit[0] != null) {
                    strPage = arrSplit[0];
                }
            }
        }

        return strPage;
    }

    /**
     * 截取URL问号之后的字符串
     */
    private static String TruncateUrlPage(String url) {
        String strAllParam = null;
        String[] arrSplit = null;

        url = url.trim();
        arrSplit = url.split("[?]");
        if (url.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /**
     * 获取URL所有参数
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit=null;

        String strUrlParam=TruncateUrlPage(url);
        if(strUrlParam==null){
            return mapRequest;
        }
        arrSplit=strUrlParam.split("[&]");
        for(String strSplit:arrSplit){
            String[] arrSplitEqual=null;
            arrSplitEqual=strSplit.split("[=]");

            if(arrSplitEqual.length>1){
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            }else{
                if(!"".equals(arrSplitEqual[0])){
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }
}
