/*
 * Fills a list of environments through EnvSwitchAdapter, marks the stored type and, on a tap,
 * saves the new type with EnvSwitcher before moving the mark. Below the list, two inputs show and
 * edit the ServerConfig address and port, and the save button writes both back together.
 */
package com.sybenor.sybenor.env;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.search.listener.ItemClickListener;

/**
 * 隐藏的环境设置页
 *
 * Picks the environment (test, staging, prod) through EnvSwitcher and the server setting that
 * moves every server to one host (ServerConfig). The environment is read when ApiConstant loads,
 * so a new choice applies after the app restarts; the server setting applies at once.
 */
public class EnvHideSettingActivity extends BaseFragmentActivity2 implements View.OnClickListener {

    private EnvSwitchAdapter adapter;
    private EditText addressInput;
    private EditText portInput;

    public static void start(Context context) {
        Intent intent = new Intent(context, EnvHideSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_hide_setting);

        RecyclerView envList = (RecyclerView) findViewById(R.id.env_switch_list);
        envList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EnvSwitchAdapter();
        // Marked before the adapter is attached, so the first draw already shows the stored
        // environment.
        adapter.selectEnv(EnvSwitcher.getEnvType());
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The type is read from the adapter's own rows, so position must index
                // getBodies().
                int type = adapter.getBodies().get(position).type;
                // Stored before the mark moves; the running app keeps its current environment.
                EnvSwitcher.updateEnvType(type);
                adapter.selectEnv(type);
                ToastUtils.showShortToast("重启应用后生效");
            }
        });
        envList.setAdapter(adapter);

        addressInput = (EditText) findViewById(R.id.env_server_address);
        portInput = (EditText) findViewById(R.id.env_server_port);
        addressInput.setText(ServerConfig.getServerAddress());
        int port = ServerConfig.getServerPort();
        // A port of 0 or less shows as an empty field rather than "0".
        portInput.setText(port > 0 ? String.valueOf(port) : "");
        findViewById(R.id.env_server_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.env_server_save) {
            String address = addressInput.getText().toString().trim();
            String portText = portInput.getText().toString().trim();
            // An empty port field saves 0, the same value that shows as empty when the page
            // reopens.
            int port = 0;
            if (!TextUtils.isEmpty(portText)) {
                try {
                    port = Integer.parseInt(portText);
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast("端口号无效");
                    return;
                }
            }
            ServerConfig.setServerAddress(address, port);
            // An empty address is reported as the default server; otherwise the toast reads
            // appServerUrl after setServerAddress has run.
            ToastUtils.showShortToast(TextUtils.isEmpty(address) ? "已恢复默认服务器" : "服务器：" + ServerConfig.appServerUrl);
        }
    }
}
