/*
 * Full-screen activity that inflates a layout holding a CommonWebView and, right after the content
 * view is set, loads a fixed remote room page into it. It has no state beyond the web view
 * reference.
 */
package com.sybenor.sybenor.main;

import android.app.Activity;
import android.os.Bundle;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.webkit.CommonWebView;

public class HuanTuoActivity  extends Activity {
    private CommonWebView webView;
    private String zuoye =
            "https://www.test.homework-site.example/resources/apps/hwh5/homework/V2_5_0/foundation/index.html?subject=ENGLISH&domain=https%3A%2F%2Fwww.test.homework-site.example%2F&hw_id=201805_5af1aeb7ac745952254881b6&imgDomain=&env=test&redirect_url=https%3A%2F%2Fstudent.test.homework-site.example%2Fm%2Fcenter%2Findex.vpage%23%2FmyCourse_detail%2F1649&token=YOUR_TOKEN&nh_index_url=%2Flivecast%2Fstudent%2Fhomework%2Findex.api%3FhomeworkId%3D201805_5af1aeb7ac745952254881b6%26token%3DYOUR_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huantuo_live);
        initView();
    }

    private void initView() {
        // The cast expects the view with id webview in activity_huantuo_live to be a
        // CommonWebView.
        webView = (CommonWebView) findViewById(R.id.webview);
        webView.loadUrl("https://open.talk-fun.com/room.php?ak=YOUR_ACCESS_KEY");
    }
}
