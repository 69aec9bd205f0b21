/*
 * Lets the user enter or edit a delivery address (receiver name, mobile, region and street detail)
 * and save it. The arguments carry the current server address and a JS callback name, and
 * onActivityCreated prefills the form from them. Tapping the region text fetches the region list
 * once and opens a picker that sets province, city and county. submit validates the fields, asks
 * the user to confirm the mobile number, then saveAddress posts the address. On success, or when
 * nothing changed, returnAddress either sends the address as an event for a web page and finishes
 * the activity, or hands it to ReceiveGoodsActivity, depending on the openedFromJs flag.
 */
package com.sybenor.sybenor.mine.receiveaddress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.mine.dialog.SelectAddressDialogFragment;
import com.sybenor.sybenor.mine.model.JsAddressModel;
import com.sybenor.sybenor.mine.model.RespReceiveGoodsAddressBody;
import com.sybenor.sybenor.model.AddressModel;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.PhoneUtils;
import com.sybenor.sybenor.util.RequestHelper;
import com.sybenor.sybenor.widget.dialogfragment.CommonConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class ReceiveGoodsFragment extends BaseFragment implements View.OnClickListener {
    private EditText nameInput;
    private TextView addressText;
    private EditText detailAddressInput;
    private EditText mobileInput;
    /**
     * Region list cache, filled by the first successful loadRegions response and reused by later
     * taps, so the request is only sent while the list is still empty.
     */
    private List<AddressModel.Region> regions = new ArrayList<AddressModel.Region>();

    // 选择的地址
    private AddressModel.Region province = new AddressModel.Region();
    /**
     * These start as empty Region objects so saveAddress can read code and name even when there is
     * no saved address and no pick; the picker callback may later set city and county to null,
     * which saveAddress checks for.
     */
    private AddressModel.Region city = new AddressModel.Region();
    private AddressModel.Region county = new AddressModel.Region();
    /**
     * The address received through the arguments, kept so saveAddress can skip the request when
     * the form still matches it.
     */
    private RespReceiveGoodsAddressBody addressBody;
    private String jsFunctionName;
    /**
     * Defaults to false, so the host must call setOpenedFromJs before returnAddress runs if the
     * web page event path is wanted.
     */
    private boolean openedFromJs;

    /**
     * Packs the address body and JS callback name under the keys "address" and "js_function",
     * which onActivityCreated reads back; the body must be Serializable to pass through
     * putSerializable.
     */
    public static ReceiveGoodsFragment newInstance(RespReceiveGoodsAddressBody responseBody, String jsFunctionName) {
        ReceiveGoodsFragment f = new ReceiveGoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable("address", responseBody);
        args.putString("js_function", jsFunctionName);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_receive_goods_address_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here so they exist before onActivityCreated, which runs later in the
        // fragment lifecycle and writes into them.
        bindViews(view);
    }

    private void bindViews(View view) {
        nameInput = (EditText) view.findViewById(R.id.et_name);

        addressText = (TextView) view.findViewById(R.id.tv_address);
        // Only the region text reacts to clicks; the other three fields are typed into.
        addressText.setOnClickListener(this);

        detailAddressInput = (EditText) view.findViewById(R.id.et_detailAddress);
        mobileInput = (EditText) view.findViewById(R.id.et_mobile);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments must have been set, as newInstance does; otherwise getArguments() returns
        // null.
        addressBody = (RespReceiveGoodsAddressBody) getArguments().getSerializable("address");
        jsFunctionName = getArguments().getString("js_function");

        if (addressBody != null && addressBody.address != null) {
            nameInput.setText(addressBody.address.name);
            detailAddressInput.setText(addressBody.address.detailAddress);
            // The mobile field falls back to the logged-in profile's mobile when the saved one is
            // empty, and stays blank when there is no profile.
            if (!TextUtils.isEmpty(addressBody.address.mobile)) {
                mobileInput.setText(addressBody.address.mobile);
            } else if (LoginManager.getProfile() != null) {
                mobileInput.setText(LoginManager.getProfile().mobile);
            }
            StringBuilder addressSB = new StringBuilder();
            if (!TextUtils.isEmpty(addressBody.address.provinceName)) {
                addressSB.append(addressBody.address.provinceName);
            }
            // City and county are skipped when empty or equal to the literal text "null"; for
            // example, province "P", city "null" and county "C" display as "PC".
            if (!TextUtils.isEmpty(addressBody.address.cityName) && !"null".equals(addressBody.address.cityName)) {
                addressSB.append(addressBody.address.cityName);
            }
            if (!TextUtils.isEmpty(addressBody.address.countryName) && !"null".equals(addressBody.address.countryName)) {
                addressSB.append(addressBody.address.countryName);
            }
            addressText.setText(addressSB.toString().trim());

            // Seeds the selection from the saved address, so saving without reopening the picker
            // sends the same codes and names again.
            province.code = addressBody.address.provinceCode;
            province.name = addressBody.address.provinceName;
            city.code = addressBody.address.cityCode;
            city.name = addressBody.address.cityName;
            county.code = addressBody.address.countryCode;
            county.name = addressBody.address.countryName;
        } else {
            // With no saved address only the mobile is prefilled, and the selection stays as the
            // empty Region objects.
            if (LoginManager.getProfile() != null) {
                mobileInput.setText(LoginManager.getProfile().mobile);
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_address) {
            // An empty cache means either no load has run yet or the last load returned nothing,
            // so the tap sends the request again.
            if (regions.size() == 0) {
                loadRegions();
            } else {
                showRegionPicker(regions);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 加载可选地址
     */
    private void loadRegions() {
        // The loading dialog is dismissed in the callback on every completion, whether or not
        // there was an error.
        LoadingDialogHelper.show3(activity);
        int parentId = 0;
        // Requests with parent id 0 and 1. On a response with regions, all of them are appended to
        // the cache and the picker opens; a null response or missing regions leaves the cache
        // empty and shows nothing.
        RequestHelper.send(AppApi.getInstance().fetchRegions(parentId, 1),
                new RequestHelper.ResponseListener<JSONObject>() {
                    @Override
                    public void onComplete(RequestHelper.Request request, XueError error, JSONObject response) {
                        LoadingDialogHelper.dismiss();
                        if (response != null) {
                            Gson gson = GsonUtils.getGson();
                            String json;
                            // The JSON text is produced and parsed through the NBS instrumentation
                            // helpers when the types match, and through the plain calls otherwise.
                            if (!(response instanceof JSONObject)) {
                                json = response.toString();
                            } else {
                                json = NBSJSONObjectInstrumentation.toString(response);
                            }
                            AddressModel modelBody = !(gson instanceof Gson) ? gson.fromJson(json, AddressModel.class) : NBSGsonInstrumentation.fromJson(gson, json, AddressModel.class);
                            if (modelBody.regions != null) {
                                regions.addAll(modelBody.regions);
                                showRegionPicker(regions);
                            }
                        }
                    }
                });
    }

    /**
     * 展示地址选择列表
     */
    private void showRegionPicker(List<AddressModel.Region> regions) {
        // A new picker dialog is built on every call and gets the full region list.
        SelectAddressDialogFragment selectAddressDialogFragment = SelectAddressDialogFragment.newInstance(regions);
        selectAddressDialogFragment.setListener(new SelectAddressDialogFragment.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressModel.Region provice, AddressModel.Region city, AddressModel.Region country) {
                StringBuilder addressSB = new StringBuilder();
                ReceiveGoodsFragment.this.province = provice;
                ReceiveGoodsFragment.this.city = city;
                ReceiveGoodsFragment.this.county = country;
                addressSB.append(ReceiveGoodsFragment.this.province.name);
                if (ReceiveGoodsFragment.this.city != null && !TextUtils.isEmpty(ReceiveGoodsFragment.this.city.name) && !"null".equals(ReceiveGoodsFragment.this.city.name)) {
                    addressSB.append(ReceiveGoodsFragment.this.city.name);
                }
                if (ReceiveGoodsFragment.this.county != null && !TextUtils.isEmpty(ReceiveGoodsFragment.this.county.name) && !"null".equals(ReceiveGoodsFragment.this.county.name)) {
                    addressSB.append(ReceiveGoodsFragment.this.county.name);
                }
                // This text is what submit later checks to decide whether a region was chosen.
                addressText.setText(addressSB.toString());
            }
        });
        selectAddressDialogFragment.show(getChildFragmentManager(), "SelectAddressDialogFragment");
    }

    /**
     * Public entry point for saving. The checks run in order and stop at the first failure, each
     * showing a toast: empty name, name over 20 characters after trimming, empty mobile, mobile
     * rejected by PhoneUtils.isValidMobile, empty region text, empty detail. For example, a
     * 21-character name fails the second check.
     */
    public void submit() {
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            ToastUtils.showShortToast("收货人不能为空");
            return;
        }
        if (nameInput.getText().toString().trim().length() > 20) {
            ToastUtils.showShortToast("收货人姓名请不要多于20个字");
            return;
        }
        if (TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
            ToastUtils.showShortToast("手机号不能为空");
            return;
        }
        if (!PhoneUtils.isValidMobile(mobileInput.getText().toString().trim())) {
            ToastUtils.showShortToast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(addressText.getText().toString().trim())) {
            ToastUtils.showShortToast("地区选择不能为空");
            return;
        }
        if (TextUtils.isEmpty(detailAddressInput.getText().toString().trim())) {
            ToastUtils.showShortToast("详细地址不能为空");
            return;
        }

        // Nothing is sent until the user confirms the trimmed mobile shown in the dialog;
        // cancelling leaves the form as it is.
        CommonConfirmDialogFragment confirmDialogFragment = CommonConfirmDialogFragment.newInstance("确认", "取消", "请确认收货手机号\n" + mobileInput.getText().toString().trim());
        confirmDialogFragment.setOnConfirmListener(new CommonConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                saveAddress();
            }
        });
        confirmDialogFragment.show(getChildFragmentManager(), "confirmReceiveGoodsPhone");
    }

    private void saveAddress() {
        LoadingDialogHelper.show3(activity);

        // Builds the address from the trimmed inputs and the current selection; the city and
        // county fields stay unset when the picker returned null for them.
        final RespReceiveGoodsAddressBody.ReceiveGoodsAddress address = new RespReceiveGoodsAddressBody.ReceiveGoodsAddress();
        address.name = nameInput.getText().toString().trim();
        address.mobile = mobileInput.getText().toString().trim();
        address.detailAddress = detailAddressInput.getText().toString().trim();
        address.provinceCode = province.code;
        address.provinceName = province.name;
        if (city != null) {
            address.cityCode = city.code;
            address.cityName = city.name;
        }
        if (county != null) {
            address.countryCode = county.code;
            address.countryName = county.name;
        }
        // 如果提交的和服务器上一样，直接回调
        if (addressBody != null && addressBody.address != null && addressBody.address.equals(address)) {
            // Checking the host type here covers the cast in returnAddress's non-JS branch.
            if (activity instanceof ReceiveGoodsActivity) {
                LoadingDialogHelper.dismiss();
                returnAddress(address);
            }
            return;
        }
        AppApi appApi = AppApi.getInstance();
        // The student id comes from the logged-in profile, and the address is sent as a Gson JSON
        // string.
        long studentId = LoginManager.getProfile().studentId;
        Gson gson = GsonUtils.getGson();
        String addressStr = !(gson instanceof Gson) ? gson.toJson(address) : NBSGsonInstrumentation.toJson(gson, address);
        RequestHelper.send(appApi.updateAddress(studentId, addressStr),
                new RequestHelper.ResponseListener<JSONObject>() {
                    @Override
                    public void onComplete(RequestHelper.Request request, XueError error, JSONObject response) {
                        LoadingDialogHelper.dismiss();
                        // An error shows the server's message and keeps the form open for another
                        // try. A non-null response with a ReceiveGoodsActivity host shows a
                        // success toast and hands the address back.
                        if (error != null) {
                            ToastUtils.showShortToast(error.mErrorMessage);
                        } else {
                            if (response != null) {
                                if (activity instanceof ReceiveGoodsActivity) {
                                    ToastUtils.showShortToast("地址保存成功");
                                    returnAddress(address);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * With openedFromJs set, the address and JS callback name go out as an asynchronous H5 address
     * event and the activity finishes. Otherwise ReceiveGoodsActivity receives the address through
     * onAddressSaved; both callers guard that cast with an instanceof check.
     */
    private void returnAddress(RespReceiveGoodsAddressBody.ReceiveGoodsAddress address) {
        if (openedFromJs) {
            JsAddressModel jsAddressModel = new JsAddressModel();
            jsAddressModel.address = address;
            jsAddressModel.functionName = jsFunctionName;
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_H5_UPDATE_MODIFY_ADDRESS, jsAddressModel));
            activity.finish();
        } else {
            ((ReceiveGoodsActivity) activity).onAddressSaved(address);
        }
    }

    public void setOpenedFromJs(boolean openedFromJs) {
        this.openedFromJs = openedFromJs;
    }
}
