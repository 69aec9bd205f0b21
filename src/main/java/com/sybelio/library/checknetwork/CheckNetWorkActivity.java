/*
 * Runs a staged network diagnosis and shows its progress as a list. check() starts the connection
 * test, and each CheckNetUtils callback posts a UI update and then starts the next stage: domain
 * parsing, then pinging the resolved IPs, then the static page, then the static resources. Rows of
 * mCheckLists are addressed by the CheckNetUtils step constants, and each stage marks its own row
 * finished and the next row in progress. Each stage's base JSON goes into mBaseObject, and the
 * first non-empty tip is kept. Once every static resource has reported, the report is logged, the
 * tip is shown and the report is uploaded; initView must run before check().
 */
package com.sybelio.library.checknetwork;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.network.NetConnSwitchManager;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.base.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the layout through initLayout, which initView calls first and which must
 * assign mlvCheckList before it is used.
 */
public abstract class CheckNetWorkActivity extends MyBaseActivity implements CheckNetUtils.CheckCompleteListener {

    /**
     * Intent extra key read in onCreate; its value is recorded under check_from in the report.
     */
    public static final String CHECK_NETWORK_ERROR_URL = "check_network_error_url";

    /**
     * Used as check_from when the extra is missing or empty.
     */
    private static final String DEFAULT_CHECK_URL = "http://www.netcheck.example";
    
    protected ListView mlvCheckList;

    protected CheckNetWorkAdapter mAdapter;
    /**
     * One row per entry of CheckNetUtils.checkNames, in the same order, so the step constants
     * index straight into it; the adapter receives a copy on each refresh.
     */
    protected List<CheckInfo> mCheckLists = new ArrayList<CheckInfo>();

    protected CheckNetUtils checkNetUtils;
    protected List<String> checkIPs;

    /**
     * Report built up across the stages under check_from, net_type, domain, ip, static_page and
     * static_res; it is logged and uploaded once all static resources have reported.
     */
    JSONObject mBaseObject = new JSONObject();
    private String mErrorUrl = "";

    /**
     * First non-empty tip from any stage; later stages fill it only while it is empty, and
     * checkComplete shows it in red in the footer.
     */
    private String mCheckTips;
    /**
     * Over all static-resource callbacks this stays true only if none reported failure, while the
     * next flag turns true once any reported success; together they pick the failure tip.
     */
    private boolean mCheckResourceAllSuccess = true;
    private boolean mCheckResourceHasSuccess = false;
    /**
     * Collects each non-null base from the static-resource callbacks; it is stored as static_res
     * in the final report.
     */
    private JSONArray mResourceArray = new JSONArray();

    /**
     * One entry per domain; a repeat report for a domain replaces that entry's IP list instead of
     * adding a row.
     */
    List<DomainCheckResultInfo> mCheckResourceContent = new ArrayList<DomainCheckResultInfo>();

    /**
     * Counts static-resource callbacks with isComplete set; the final report fires when it equals
     * CheckNetUtils.staticResource.length.
     */
    private int mCounter = 0;

    private TextView mFooterView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mErrorUrl = getIntent().getStringExtra(CHECK_NETWORK_ERROR_URL);
        mErrorUrl = Utils.isStringEmpty(mErrorUrl) ? DEFAULT_CHECK_URL : mErrorUrl;
        try {
            mBaseObject.put("check_from", mErrorUrl);
        } catch (JSONException e) {
        }
    }

    protected void initView() {
        initLayout();
        // check() and the callbacks index these rows by step constant, so checkNames must cover
        // every step.
        if (null != CheckNetUtils.checkNames && CheckNetUtils.checkNames.length > 0) {
            for (String item : CheckNetUtils.checkNames) {
                CheckInfo info = new CheckInfo();
                info.setCheckName(item);
                mCheckLists.add(info);
            }
        }
        mAdapter = new CheckNetWorkAdapter(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (TextView) inflater.inflate(R.layout.network_check_listview_footer, null);
        // The header reuses the footer layout as a plain TextView and is added only while a local
        // proxy is on.
        TextView headerView = (TextView) inflater.inflate(R.layout.network_check_listview_footer, null);
        if(NetConnSwitchManager.getInstance().isUseProxy()){
        	headerView.setText("本地代理已开启");
        	mlvCheckList.addHeaderView(headerView);	
        }
        // Header and footer are added before setAdapter, which older Android versions require.
        mlvCheckList.addFooterView(mFooterView);
        mlvCheckList.setAdapter(mAdapter);
        mAdapter.refreshListData(mCheckLists);
    }

    /**
     * Must assign mlvCheckList, because initView uses it right after this call.
     */
    public abstract void initLayout();

    /**
     * Starts the chain: only the connection test is launched here, and each completion callback
     * launches the next stage.
     */
    protected void check() {
        checkNetUtils = new CheckNetUtils(this);
        checkNetUtils.setCheckCompleteListener(this);
        checkNetUtils.checkNetConnect();
        mCheckLists.get(CheckNetUtils.CHECK_NET_CONNECT).setCheckStatus(CheckInfo.CHECK_ING);
        mAdapter.refreshListData(mCheckLists);
    }

    @Override
    public void netConnectComplete(final boolean result, final String detail, final JSONObject base, final String tips) {
        // The UI update is posted and the next stage starts without waiting for it; if the
        // activity is finishing, only the UI part is skipped and the chain goes on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (CheckNetWorkActivity.this.isFinishing()) {
                    return;
                }
                CheckInfo info = mCheckLists.get(CheckNetUtils.CHECK_NET_CONNECT);
                if (result) {
                    info.setCheckStatus(CheckInfo.CHECK_SUCCESS);
                } else {
                    info.setCheckStatus(CheckInfo.CHECK_FAILED);
                }
                info.setCheckDetail(detail);
                // Marks the next row in progress, since domainParseList is started below.
                mCheckLists.get(CheckNetUtils.CHECK_DOMAIN_PARSE).setCheckStatus(CheckInfo.CHECK_ING);
                mAdapter.refreshListData(mCheckLists);
                try {
                    mBaseObject.put("net_type", base);
                } catch (JSONException e1) {
                }
                // Net-connect is the first stage, so its non-empty tip is taken as is; later
                // stages only fill a tip that is still empty.
                if(!Utils.isStringEmpty(tips)){
                    mCheckTips = tips;
                }
            }
        });
        // With the test server type, a 5 second pause on the callback's thread spaces out the
        // stages; the same pause comes before every later stage.
        if (Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "test")) {
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
            }
        }
        checkNetUtils.domainParseList();
    }

    @Override
    public void domainParseComplete(final boolean result, final String detail, List<String> ips,
            final JSONObject base, final String tips) {
        // Stored on the callback thread before posting, so pingHostList below receives exactly
        // these IPs.
        checkIPs = ips;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (CheckNetWorkActivity.this.isFinishing()) {
                    return;
                }
                CheckInfo info = mCheckLists.get(CheckNetUtils.CHECK_DOMAIN_PARSE);
                if (result) {
                    info.setCheckStatus(CheckInfo.CHECK_SUCCESS);
                } else {
                    info.setCheckStatus(CheckInfo.CHECK_FAILED);
                }
                info.setCheckDetail(detail);
                mCheckLists.get(CheckNetUtils.CHECK_IP).setCheckStatus(CheckInfo.CHECK_ING);
                mAdapter.refreshListData(mCheckLists);
                try {
                    mBaseObject.put("domain", base);
                } catch (JSONException e1) {
                }
                if (Utils.isStringEmpty(mCheckTips) && !Utils.isStringEmpty(tips)) {
                    mCheckTips = tips;
                }
            }
        });
        if (Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "test")) {
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
            }
        }
        checkNetUtils.pingHostList(checkIPs);
    }

    @Override
    public void checkIPComplete(final boolean result, final List<IPCheckResultInfo> details, final JSONObject base,
            final String tips, final boolean isComplete) {
        // Called repeatedly while pinging. Calls with isComplete false only redraw the detail
        // text; only the final call sets the row status, records the ip report and starts the
        // static page check.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (CheckNetWorkActivity.this.isFinishing()) {
                    return;
                }
                CheckInfo info = mCheckLists.get(CheckNetUtils.CHECK_IP);
                // se holds line boundaries: se[0] is 0 and each appended line adds its end offset,
                // so line i spans se[i] to se[i+1] and takes color i. For lines of 14 and 16
                // chars, se is [0,14,30], giving spans [0,14) and [14,30).
                StringBuffer sb = new StringBuffer();
                List<Integer> se = new ArrayList<Integer>();
                List<Integer> color = new ArrayList<Integer>();
                se.add(0);
                for (IPCheckResultInfo item : details) {
                    sb.append("IP:").append(item.getmIp()).append(" ").append(item.getmEtc()).append("\n");
                    se.add(sb.length());
                    color.add(item.getmCheckResultType());
                }
                SpannableString spannable = new SpannableString(sb);
                for (int i = 0; i < se.size() - 1; i++) {
                    // result type 1: failed, 2: unstable, otherwise ok
                    if (color.get(i) == 1) {
                        spannable.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this,
                                R.style.network_check_NetErrorTextStyle), se.get(i),
                                se.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (color.get(i) == 2) {
                        spannable.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this,
                                R.style.network_check_NetWarnTextStyle), se.get(i),
                                se.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this,
                                R.style.network_check_NetOKTextStyle), se.get(i),
                                se.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The text is rebuilt from the whole details list on every call, so each partial
                // update replaces the previous one.
                info.setCheckDetail(spannable);
                if (isComplete) {
                    if (result) {
                        info.setCheckStatus(CheckInfo.CHECK_SUCCESS);
                    } else {
                        info.setCheckStatus(CheckInfo.CHECK_FAILED);
                    }
                    mCheckLists.get(CheckNetUtils.CHECK_STATIC_PAGE).setCheckStatus(CheckInfo.CHECK_ING);
                    try {
                        mBaseObject.put("ip", base);
                    } catch (JSONException e) {
                    }
                    if (Utils.isStringEmpty(mCheckTips) && !Utils.isStringEmpty(tips)) {
                        mCheckTips = tips;
                    }
                }
                mAdapter.refreshListData(mCheckLists);
            }
        });
        // Partial reports stop here, so the static page check starts only once.
        if (!isComplete) {
            return;
        }
        if (Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "test")) {
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
            }
        }
        checkNetUtils.checkStaticPage();
    }

    @Override
    public void staticPageComplete(final boolean result, final DomainCheckResultInfo detail, final JSONObject base, final String tips, final boolean isComplete) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (CheckNetWorkActivity.this.isFinishing()) {
                    return;
                }
                CheckInfo info = mCheckLists.get(CheckNetUtils.CHECK_STATIC_PAGE);
                StringBuffer sb = new StringBuffer();
                List<Integer> se = new ArrayList<Integer>();
                List<Boolean> color = new ArrayList<Boolean>();
                se.add(0);
                // The first line is the page domain, styled by its own result, then one line per
                // IP styled by that IP's result; a boolean picks OK or error style here, unlike
                // the three-way IP step.
                sb.append(detail.getmDomain()).append(":").append(detail.getmEtc()).append("\n");
                se.add(sb.length());
                color.add(detail.ismCheckResult());
                for (IPCheckResultInfo item : detail.getmIps()) {
                    sb.append(item.getmIp()).append(" ").append(item.getmEtc()).append("\n");
                    se.add(sb.length());
                    color.add(item.ismCheckResult());
                }
                SpannableString spannable = new SpannableString(sb);
                for (int i = 0; i < se.size() - 1; i++) {
                    if (color.get(i)) {
                        spannable.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this,
                                R.style.network_check_NetOKTextStyle), se.get(i),
                                se.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this,
                                R.style.network_check_NetErrorTextStyle), se.get(i),
                                se.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                info.setCheckDetail(spannable);
                if (isComplete) {
                    if (result) {
                        info.setCheckStatus(CheckInfo.CHECK_SUCCESS);
                    } else {
                        info.setCheckStatus(CheckInfo.CHECK_FAILED);
                    }
                    mCheckLists.get(CheckNetUtils.CHECK_STATIC_RESOURCE).setCheckStatus(CheckInfo.CHECK_ING);
                    try {
                        mBaseObject.put("static_page", base);
                    } catch (JSONException e) {
                    }
                    if (Utils.isStringEmpty(mCheckTips) && !Utils.isStringEmpty(tips)) {
                        mCheckTips = tips;
                    }
                }
                mAdapter.refreshListData(mCheckLists);
            }
        });
        if (!isComplete) {
            return;
        }
        if (Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "test")) {
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
            }
        }
        checkNetUtils.checkStaticResource();
    }

    @Override
    public void staticSourceComplete(final boolean result,final DomainCheckResultInfo detail, final JSONObject base, final boolean isComplete) {
        // The lock covers only posting the runnable; the counter, merge and flags are updated
        // later, inside the runnable on the UI thread.
        synchronized (this) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (CheckNetWorkActivity.this.isFinishing()) {
                        return;
                    }
                    // Only a resource's final report counts toward completion; partial reports
                    // still merge their detail and update the flags.
                    if (isComplete) {
                        mCounter++;
                    }
                    CheckInfo info = mCheckLists.get(CheckNetUtils.CHECK_STATIC_RESOURCE);
                    if (null != detail) {
                        boolean exist = false;
                        int len = mCheckResourceContent.size();
                        for (int i = 0; i < len; i++) {
                            DomainCheckResultInfo domainInfo = mCheckResourceContent.get(i);
                            if (Utils.isStringEquals(domainInfo.getmDomain(), detail.getmDomain())) {
                                domainInfo.setmIps(detail.getmIps());
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) {
                            mCheckResourceContent.add(detail);
                        }
                    }
                    StringBuffer sb = new StringBuffer();
                    List<Integer> se = new ArrayList<Integer>();
                    List<Boolean> color = new ArrayList<Boolean>();
                    se.add(0);
                    // The text is rebuilt from every domain seen so far, each followed by its IP
                    // lines, using the same se offset scheme as the IP step.
                    for (DomainCheckResultInfo domain : mCheckResourceContent) {
                        sb.append(domain.getmDomain()).append(":").append(domain.getmEtc()).append("\n");
                        se.add(sb.length());
                        color.add(domain.ismCheckResult());
                        for (IPCheckResultInfo item : domain.getmIps()) {
                            sb.append(item.getmIp()).append(" ").append(item.getmEtc()).append("\n");
                            se.add(sb.length());
                            color.add(item.ismCheckResult());
                        }
                    }
                    SpannableString spannable = new SpannableString(sb);
                    for (int i = 0; i < se.size() - 1; i++) {
                        if (color.get(i)) {
                            spannable.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this,
                                    R.style.network_check_NetOKTextStyle), se.get(i),
                                    se.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannable.setSpan(new TextAppearanceSpan(CheckNetWorkActivity.this,
                                    R.style.network_check_NetErrorTextStyle), se.get(i),
                                    se.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    info.setCheckDetail(spannable);
                    // The flags change on every callback, partial ones included, so a single
                    // failure marks the whole step failed.
                    if (!result) {
                        mCheckResourceAllSuccess = false;
                    } else{
                    	mCheckResourceHasSuccess = true;
                    }
                    if (null != base) {
                        mResourceArray.put(base);
                    }
                    
                    // Reached when the count of final reports matches the resource list; with
                    // three resources it fires on the third isComplete callback.
                    if (mCounter == CheckNetUtils.staticResource.length) {
                        try {
                            mBaseObject.put("static_res", mResourceArray);
                            LogHandlerManager.handleBaseLogData(mBaseObject);
                        } catch (JSONException e) {
                        }
                        if (mCheckResourceAllSuccess) {
                            info.setCheckStatus(CheckInfo.CHECK_SUCCESS);
                        } else {
                            info.setCheckStatus(CheckInfo.CHECK_FAILED);
                            String tipString = "";
                            // Some successes but not all pick the partial-failure string; no
                            // success at all picks the exception string.
                            if(mCheckResourceHasSuccess){
                            	tipString = getString(R.string.network_check_parse_static_source_failed);
                            }else{
                            	tipString = getString(R.string.network_check_static_exception); 
                            }
                            if (Utils.isStringEmpty(mCheckTips) && !Utils.isStringEmpty(tipString)) {
                                mCheckTips = tipString;
                            }
                        }
                        // The finished report is turned into a string and passed to checkComplete,
                        // which shows the tip and uploads the report.
                        checkComplete(!(mBaseObject instanceof JSONObject) ? mBaseObject.toString()  : NBSJSONObjectInstrumentation.toString(mBaseObject));
                    }
                    mAdapter.refreshListData(mCheckLists);
                }
            });
        }
    }

    /**
     * Runs on the UI thread from the final static-resource callback; the report is base64-encoded
     * before uploadInfo sends it.
     */
    private void checkComplete(String mCheckInfo) {
        if (!Utils.isStringEmpty(mCheckTips)) {
            mFooterView.setText(mCheckTips);
            mFooterView.setTextColor(Color.RED);
            mAdapter.refreshListData(mCheckLists);
        }
        checkNetUtils.uploadInfo(Utils.base64Encode(mCheckInfo));
    }

    /**
     * These lifecycle overrides only delegate; nothing here pauses or stops a check that is
     * running.
     */
    @Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
