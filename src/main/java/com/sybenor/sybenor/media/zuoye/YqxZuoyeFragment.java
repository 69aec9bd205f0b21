/*
 * Inflates yqx_zuoye and loads a fixed page into its CommonWebView. It also gives that page's
 * script a ParentWebViewJsCallNativeInterface wrapped around this fragment. Script calls therefore
 * reach this fragment's own IBaseJsCallNativeFuntion methods, which it inherits through
 * AbstractJsBridgeWebViewFragment.
 */
package com.sybenor.sybenor.media.zuoye;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.framgent.AbstractJsBridgeWebViewFragment;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.webkit.CommonWebView;

public class YqxZuoyeFragment extends AbstractJsBridgeWebViewFragment{
    private CommonWebView mWebView;
/**
 * Despite its name, this holds the address loaded into the web view every time onCreateView runs.
 */
private String json1= "https://open.talk-fun.com/room.php?ak=YOUR_ACCESS_KEY";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.yqx_zuoye, container, false);
        mWebView = (CommonWebView) view.findViewById(R.id.webview);
        mWebView.loadUrl(json1);
        // The fragment is passed as the delegate, so its lifetime bounds every call the page makes
        // through this bridge.
        ParentWebViewJsCallNativeInterface pwn = new ParentWebViewJsCallNativeInterface(this);
        mWebView.addJavascriptInterface(pwn);
        return view;
    }

    @Override
    protected int getBindFragmentId() {
        return 0;
    }

    @Override
    protected void loadFinalUrl(String url) {

    }

    @Override
    protected void reloadCurrentUrl() {

    }

    @Override
    protected AbstractJsBridgeWebViewFragment choiceFragment(String url) {
        return null;
    }

    @Override
    protected void callBackJsFunction(NativeCallJsFunctionName nativeFunctionName, Object[] objects) {

    }


}
