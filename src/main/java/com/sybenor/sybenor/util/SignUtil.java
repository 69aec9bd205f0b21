/*
 * Builds an MD5 request signature from a parameter map by sorting keys, joining them as key=value
 * pairs with &, leaving out the "file" key, and hashing through NativeUtil.
 */
package com.sybenor.sybenor.util;

import com.sybelio.utils.NativeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtil {

	/**
	 * 计算签名
	 * 
	 * @param paramsMap
	 *            所有参数
	 * @return 签名结果
	 */
	public static String md5Sign(Map<String, Serializable> paramsMap) {
		// 参数按key进行排序
		List<String> paramsList = new ArrayList<String>(paramsMap.keySet());
		Collections.sort(paramsList);

		// 拼接参数字符串，跳过file参数
		final StringBuilder paramForSign = new StringBuilder();
		for (String key : paramsList) {
			if ("file".equals(key)) {
				continue;
			}
			paramForSign.append(key);
			paramForSign.append('=');
			paramForSign.append(paramsMap.get(key));
			paramForSign.append('&');
		}
		// Drops the trailing &, so {b=2, a=1, file=x} signs "a=1&b=2"; a map that is empty or
		// holds only file makes the length -1 and throws IndexOutOfBoundsException.
		paramForSign.setLength(paramForSign.length() - 1);
		return NativeUtil.md5(paramForSign.toString());
	}

}
