/*
 * Builds a guarded JavaScript call from a NativeCallJsFunctionName and an argument array, then
 * runs it in a WebView or in any object with evaluateJavascript or loadUrl methods.
 * composeFunctionName turns the arguments into a comma list and wraps the call in an if that
 * checks every dotted prefix of the target is defined. invokeJsFunction then tries delivery
 * methods in order: evaluateJavascript on KitKat and up, then PrivateApiBridgeMode, then loadUrl
 * with a javascript: wrapper from generateJsFunction. Objects that are not a WebView are reached
 * through ReflectionUtils. injectionTriggerFunction uses the same fallback order, and the static
 * logger is the only shared state.
 */
package com.sybelio.webkit;

import android.os.Build;
import android.webkit.WebView;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ReflectionUtils;
import com.sybelio.utils.Utils;

/**
 * 本地调用JS 封装辅助类
 * 
 * @Description:
 */
public final class NativeCallJsUtils {
    /**
     * Shared by invokeJsFunction and composeFunctionName to log each generated script.
     */
    private static YrLogger sLogger = new YrLogger("NativeCallJsUtils");

    /**
     * 调用js 函数
     * 
     * @param invokeView
     *            调用的对象
     * @param nativeJsFunctionNameEnum
     *            调用的函数名
     * @param argArray
     *            函数的参数
     */
    public static void invokeJsFunction(Object invokeView, NativeCallJsFunctionName nativeJsFunctionNameEnum, Object[] argArray) {
        // Delegates with a null jsTriggerFunction.
        invokeJsFunction(invokeView, nativeJsFunctionNameEnum, argArray, null);
    }

    /**
     * 调用js 函数
     * 
     * @param invokeView
     *            调用的对象
     * @param nativeJsFunctionNameEnum
     *            调用的函数名
     * @param argArray
     *            函数的参数
     */
    public static void invokeJsFunction(Object invokeView, NativeCallJsFunctionName nativeJsFunctionNameEnum, Object[] argArray,
            String jsTriggerFunction) {
        // A null target returns before any script is built or logged.
        if (invokeView == null) {
            return;
        }

        // Example: jsVarName "app", functionName "cb" and args {"ok", 1} give if (typeof
        // app!="undefined" && typeof app.cb!="undefined"){app.cb(Q,1)}, where Q is what
        // Utils.quote returns for "ok".
        String invokeFunction = composeFunctionName(nativeJsFunctionNameEnum, argArray, jsTriggerFunction);
        sLogger.i("invokeFunction = " + invokeFunction);
        // 在4.4以上版本，调用方式变化
        if (invokeView instanceof WebView) {
            // evaluateJavascript needs API 19 (KITKAT); if it throws, the bridge is tried, and
            // loadUrl is used only when the bridge also throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    ((WebView) invokeView).evaluateJavascript(invokeFunction, null);
                } catch (Exception e) {
                    try {
                        PrivateApiBridgeMode bridge = new PrivateApiBridgeMode();
                        bridge.onNativeToJsMessageAvailable((WebView)invokeView,invokeFunction);
                    }catch (Exception hide){
                        hide.printStackTrace();
                        ((WebView) invokeView).loadUrl(generateJsFunction(invokeFunction));
                    }
                }
            }else {
                // Below KitKat the bridge goes first, with loadUrl as the only fallback.
                try {
                    PrivateApiBridgeMode bridge = new PrivateApiBridgeMode();
                    bridge.onNativeToJsMessageAvailable((WebView)invokeView,invokeFunction);
                }catch (Exception hide){
                    hide.printStackTrace();
                    ((WebView) invokeView).loadUrl(generateJsFunction(invokeFunction));
                }
            }
        } else {
            try {
                // For non-WebView targets the method is looked up by name; if it throws, loadUrl
                // is called with the same unwrapped script, and a second failure is only printed.
                ReflectionUtils.revokeMethod(invokeView, "evaluateJavascript", invokeFunction, null);
            } catch (Exception e) {
                try {
                    ReflectionUtils.revokeMethod(invokeView, "loadUrl", invokeFunction);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 拼装js函数名 根据native回调函数和参数 生成js函数的名字
     * 
     * @param nativeJsFunctionNameEnum
     *            native回调函数
     * @param argArray
     *            参数
     * @return js函数的名字
     */
    private static String composeFunctionName(NativeCallJsFunctionName nativeJsFunctionNameEnum, Object[] argArray,
            String jsTriggerFunction) {
        // When Utils.isArrayEmpty reports the array empty, paramString stays empty and the call
        // becomes name().
        String paramString = "";
        // 遍历数组方式拼装参数。
        if (!Utils.isArrayEmpty(argArray)) {
            // The first element is written without a leading comma. Strings go through
            // Utils.quote, and other values use string concatenation, so 1 becomes 1 and null
            // becomes null.
            if (argArray[0] instanceof String) {
                paramString = paramString + Utils.quote(argArray[0].toString());
            } else {
                paramString = paramString + argArray[0];
            }
            for (int i = 1; i < argArray.length; ++i) {
                if (argArray[i] instanceof String) {
                    paramString = paramString + "," + Utils.quote(argArray[i].toString());
                } else {
                    paramString = paramString + "," + argArray[i];
                }
            }
        }
        StringBuffer sbFnString = new StringBuffer("");
        String typeCheckString = "";
        String invokeString = "";
        // With no jsVarName the function is treated as a global; otherwise it is addressed as
        // var.function.
        if (Utils.isStringEmpty(nativeJsFunctionNameEnum.getJsVarName())) {
            typeCheckString = nativeJsFunctionNameEnum.getFunctionName();
            invokeString = nativeJsFunctionNameEnum.getFunctionName() + "(" + paramString + ")";
        } else {
            typeCheckString = nativeJsFunctionNameEnum.getJsVarName() + "." + nativeJsFunctionNameEnum.getFunctionName();
            invokeString = nativeJsFunctionNameEnum.getJsVarName() + "." + nativeJsFunctionNameEnum.getFunctionName() + "(" + paramString + ")";
        }
        StringBuffer jsTypeCheckString = new StringBuffer("");
        if (!Utils.isStringEmpty(typeCheckString)) {
            // For "a.b.c" the loop emits checks for a, a.b and a.b.c in that order, joined by &&.
            // Short-circuiting stops at the first undefined level, so a.b is never read when a is
            // missing.
            String[] split = typeCheckString.split("\\.");
            if (split.length > 0) {
                for (int i = 0; i < split.length; ++i) {
                    StringBuffer temp = new StringBuffer("");
                    for (int j = 0; j <= i; ++j) {
                        temp.append(split[j]);
                        if (j < i) {
                            temp.append(".");
                        }
                    }
                    jsTypeCheckString.append("typeof ").append(temp).append("!=\"undefined\"");
                    if (i < split.length - 1) {
                        jsTypeCheckString.append(" && ");
                    }
                }
            }
        }
        // If the target is not defined, the whole call is skipped instead of raising a JS error.
        sbFnString.append("if (").append(jsTypeCheckString).append("){").append(invokeString).append("}");
        sLogger.d(sbFnString.toString());
        return sbFnString.toString();
    }

    /**
     * 私有构造函数，屏蔽掉默认共构造方法。
     */
    private NativeCallJsUtils() {

    }

    /**
     * 将方法名字，生成可执行的js
     * 
     * @param methodName
     *            方法名字
     * @return String 可执行的js
     */
    private static String generateJsFunction(final String methodName) {
        // Example: "f()" becomes javascript:(function(){f()})().
        StringBuffer fn = new StringBuffer("javascript:(function(){");
        fn.append(methodName);
        fn.append("})()");
        return fn.toString();
    }

    /**
     * 注入js触发器，4.4以后特殊处理，
     * 
     * @param invokeView
     *            WebView对象
     */
    public static void injectionTriggerFunction(WebView invokeView) {
        // CustomEvent 构造函数的兼容实现
        String triggerScript = "!function(){try{new window.CustomEvent(\"T\")}catch(a){var b=function(a,b){b=b||{bubbles:!1,cancelable:!1,detail:void 0};var c=document.createEvent(\"CustomEvent\");return c.initCustomEvent(a,b.bubbles,b.cancelable,b.detail),c};b.prototype=window.Event.prototype,window.CustomEvent=b}}();";
        // The script defines window.CustomEvent through document.createEvent and initCustomEvent,
        // but only when new window.CustomEvent("T") throws.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                invokeView.evaluateJavascript(triggerScript, null);
            } else {
                PrivateApiBridgeMode bridge = new PrivateApiBridgeMode();
                bridge.onNativeToJsMessageAvailable(invokeView,triggerScript);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure on either path falls back to loading the script as a javascript: URL.
            StringBuilder trigger = new StringBuilder();
            trigger.append("javascript:").append(triggerScript);
            invokeView.loadUrl(trigger.toString());
        }
    }
}
