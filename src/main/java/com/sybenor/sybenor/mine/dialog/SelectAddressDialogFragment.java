/*
 * Walks the user through province, city and county in a bottom sheet, using one list whose
 * contents change per level. It starts with a province list passed in the arguments; each tap on a
 * province or city requests the next level through TaskExecutor. The response replaces the list
 * and advances currentLevel. A county tap, or an empty next level, ends the flow by reporting the
 * regions picked so far to the listener. The three header texts jump back to a level, and the tip
 * rows mark the level being chosen.
 */
package com.sybenor.sybenor.mine.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.mine.adapter.SelectAddressAdapter;
import com.sybenor.sybenor.model.AddressModel;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.search.listener.ItemClickListener;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class SelectAddressDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Level numbers compared against currentLevel in the item click handler. The values 2 and 3
     * are also passed as the level argument to fetchRegions.
     */
    private static final int PROVINCE_LEVEL = 1;
    private static final int CITY_LEVEL = 2;
    private static final int COUNTY_LEVEL = 3;
    private TextView proTextView;
    private TextView cityTextView;
    private TextView countryTextView;
    private ImageView closeButton;
    private LinearLayout proTip;
    private LinearLayout cityTip;
    private LinearLayout countryTip;
    private RecyclerView recyclerView;

    private SelectAddressAdapter adapter;
    private OnAddressSelectedListener listener;

    /**
     * The regions chosen so far. Later levels are cleared when an earlier one changes, and they
     * are passed to the listener.
     */
    private AddressModel.Region province;
    private AddressModel.Region city;
    private AddressModel.Region county;

    /**
     * Controls how an item tap is read. It advances only after a fetch returns a non-empty list,
     * so taps made while a request is pending are still read at the old level.
     */
    private int currentLevel;

    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The province list must be Serializable at runtime because of the cast.
     */
    public static SelectAddressDialogFragment newInstance(List<AddressModel.Region> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);

        SelectAddressDialogFragment fragment = new SelectAddressDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        proTip = (LinearLayout) view.findViewById(R.id.select_address_pro_tv_tip);
        cityTip = (LinearLayout) view.findViewById(R.id.select_address_city_tv_tip);
        countryTip = (LinearLayout) view.findViewById(R.id.select_address_country_tv_tip);

        closeButton = (ImageView) view.findViewById(R.id.select_address_close_btn);
        closeButton.setOnClickListener(this);

        proTextView = (TextView) view.findViewById(R.id.select_address_pro_tv);
        cityTextView = (TextView) view.findViewById(R.id.select_address_city_tv);
        countryTextView = (TextView) view.findViewById(R.id.select_address_country_tv);
        recyclerView = (RecyclerView) view.findViewById(R.id.select_address_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        proTextView.setOnClickListener(this);
        cityTextView.setOnClickListener(this);
        countryTextView.setOnClickListener(this);

        adapter = new SelectAddressAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (currentLevel == PROVINCE_LEVEL) {
                    // province page
                    province = adapter.getRegions().get(position);
                    // The request is asynchronous, so the header and tips below update at once,
                    // while the list and level change only when the response arrives.
                    loadCities(province.code);
                    // Clears the chosen city so that a tap on the city header cannot reload
                    // counties for a city that belongs to the previous province.
                    city = null;
                    proTextView.setText(province.name);
                    proTip.setVisibility(View.GONE);
                    cityTip.setVisibility(View.VISIBLE);
                    countryTip.setVisibility(View.GONE);
                } else if (currentLevel == CITY_LEVEL) {
                    city = adapter.getRegions().get(position);
                    // loadCounties shows the city tip, and the lines below then switch to the
                    // county tip, so this call must come before them.
                    loadCounties(city.code);
                    county = null;
                    cityTextView.setText(city.name);
                    proTip.setVisibility(View.GONE);
                    cityTip.setVisibility(View.GONE);
                    countryTip.setVisibility(View.VISIBLE);
                } else if (currentLevel == COUNTY_LEVEL) {
                    county = adapter.getRegions().get(position);
                    countryTextView.setText(county.name);

                    if (listener != null) {
                        // All three regions must be set before the result is reported; otherwise
                        // the tap only updates the county text.
                        if (province == null || city == null || county == null) {
                            return;
                        }

                        listener.onAddressSelected(province, city, county);
                        // Closes only when a listener exists; without one the dialog stays open
                        // after a county is picked.
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the list with provinces once the host activity exists. It relies on the adapter
        // and views that initView created.
        resetToProvinces();
    }

    /**
     * Restores the province list and clears the header texts. It does not reset the province, city
     * or county fields, so the city and county headers can still reload after a reset.
     */
    private void resetToProvinces() {
        adapter.setRegions((List<AddressModel.Region>) getArguments().getSerializable("list"));
        currentLevel = PROVINCE_LEVEL;

        proTip.setVisibility(View.VISIBLE);
        cityTip.setVisibility(View.GONE);
        countryTip.setVisibility(View.GONE);

        proTextView.setText("");
        cityTextView.setText("");
        countryTextView.setText("");
    }


    private void loadCities(int provinceCode) {
        // Requests level-2 regions under the given province code. A null result, for example on a
        // failed request, leaves the list and level unchanged.
        TaskExecutor.submit(AppApi.getInstance().fetchRegions(provinceCode, 2),
                new TaskExecutor.ResultCallback<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                        if (result != null) {
                            Gson gson = GsonUtils.getGson();
                            String json = !(result instanceof JSONObject) ? result.toString() : NBSJSONObjectInstrumentation.toString(result);
                            AddressModel model = !(gson instanceof Gson) ? gson.fromJson(json, AddressModel.class) : NBSGsonInstrumentation.fromJson(gson, json, AddressModel.class);
                            // A non-empty list moves the view to cities. An empty or missing list
                            // means the province has no cities, so it reports the province alone
                            // and closes.
                            if (model != null && model.regions != null && model.regions.size() > 0) {
                                adapter.setRegions(model.regions);
                                currentLevel = CITY_LEVEL;
                            } else {
                                if (listener != null) {
                                    listener.onAddressSelected(province, null, null);
                                    dismiss();
                                }
                            }
                        }
                    }
                });
    }

    private void loadCounties(int cityCode) {
        // Clears the county text and shows the city tip before the request, so a county is chosen
        // again.
        countryTextView.setText("");

        proTip.setVisibility(View.GONE);
        cityTip.setVisibility(View.VISIBLE);
        countryTip.setVisibility(View.GONE);

        // Requests level-3 regions under the city code. A null result again changes nothing.
        TaskExecutor.submit(AppApi.getInstance().fetchRegions(cityCode, 3),
                new TaskExecutor.ResultCallback<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                        if (result != null) {
                            Gson gson = GsonUtils.getGson();
                            String json = !(result instanceof JSONObject) ? result.toString() : NBSJSONObjectInstrumentation.toString(result);
                            AddressModel model = !(gson instanceof Gson) ? gson.fromJson(json, AddressModel.class) : NBSGsonInstrumentation.fromJson(gson, json, AddressModel.class);
                            if (model != null && model.regions != null && model.regions.size() > 0) {
                                adapter.setRegions(model.regions);
                                currentLevel = COUNTY_LEVEL;
                            } else {
                                // A city with no counties ends the flow, and the county is
                                // reported as null.
                                if (listener != null) {
                                    listener.onAddressSelected(province, city, null);
                                    dismiss();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.select_address_close_btn:
                dismiss();
                break;
            case R.id.select_address_pro_tv:
                // Going back to provinces uses the list held in the arguments, with no network
                // request.
                resetToProvinces();
                break;
            case R.id.select_address_city_tv:
                // The city header does nothing until a province is chosen. The early return has to
                // close the instrumentation call itself.
                if (province == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                loadCities(province.code);
                break;
            case R.id.select_address_country_tv:
                // The county header does nothing until a city is chosen. Otherwise it reloads the
                // counties for that city.
                if (city == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                loadCounties(city.code);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_address;
    }


    /**
     * city and county may be null when the level above them had no children.
     */
    public interface OnAddressSelectedListener {
        public void onAddressSelected(AddressModel.Region pro, AddressModel.Region city, AddressModel.Region county);
    }
}
