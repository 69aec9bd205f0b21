/*
 * Shows and edits the logged-in student's profile: name, gender, birthday, grade, avatar and
 * delivery address. Once the activity exists, it registers event listeners, then either shows an
 * empty view with a refresh button (offline or logged out) or fills the fields from the cached
 * LoginManager profile and fetches the address. Each edit sends a one-field update through
 * AppApi.updateProfileFromMap on TaskExecutor; on a non-null result it updates both the view and
 * the LoginManager cache. EventCenterManager events reload or patch the views, and the address and
 * picked images come back through onActivityResult. The addressBody field is shared by the address
 * fetch, the address click and the address result.
 */
package com.sybenor.sybenor.mine.personprofile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.imagepicker.ImagePickerHelper;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.mine.util.GenderUtils;
import com.sybenor.sybenor.mine.util.GradeFormatter;
import com.sybenor.sybenor.mine.component.YiQixueBirthDialog;
import com.sybenor.sybenor.mine.dialog.MineSelectGradeDialog;
import com.sybenor.sybenor.mine.dialog.SelectGenderDialogFragment;
import com.sybenor.sybenor.mine.dialog.SelectPhotoDialog;
import com.sybenor.sybenor.mine.model.RespReceiveGoodsAddressBody;
import com.sybenor.sybenor.mine.modifyname.ModifyStudentNameActivity;
import com.sybenor.sybenor.mine.receiveaddress.ReceiveGoodsActivity;
import com.sybenor.sybenor.model.UserInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.ImageUtil;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.widget.CommonEmptyView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class PersonalProfileFragment extends BaseFragment implements View.OnClickListener, EventCenterManager.OnHandleEventListener {

    /**
     * Evaluates to 8192. onActivityResult accepts an edited address only when this request code
     * arrives together with RESULT_MODIFY_ADDRESS (1 << 15 = 32768).
     */
    private static final int REQUEST_CODE_RECEIVE_ADDRESS = 1 << 13;
    public static final int RESULT_MODIFY_ADDRESS = 1 << 15;

    /**
     * Camera and gallery both use this code, so onActivityResult handles their results the same
     * way.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 10020;
    private TextView nameView;
    private TextView sexView;
    private TextView birthdayView;
    private TextView gradeView;
    private TextView receiverView;
    private TextView mobileView;
    private TextView addressView;
    private LinearLayout contentLayout;

    /**
     * Built in onBirthSelected and read again by that request's callback when the response
     * arrives, rather than being copied into a local.
     */
    private StringBuilder birthdayBuilder;
    private Integer birthMonth, birthDay;
    private ImageView avatarView;

    /**
     * Starts as an empty body so the address row works before any fetch. loadProfile replaces it
     * with whatever the parser returns, which the click handler checks for null.
     */
    private RespReceiveGoodsAddressBody addressBody = new RespReceiveGoodsAddressBody();
    private CommonEmptyView emptyView;
    /**
     * Every path passed to uploadAvatar is appended here; nothing in this class removes entries.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * The url is stored in the arguments under the key "personal_head_image".
     */
    public static PersonalProfileFragment newInstance(String url) {
        Bundle bundle=new Bundle();
        bundle.putString("personal_head_image",url);
        PersonalProfileFragment fragment = new PersonalProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are already bound in onViewCreated. Listeners are registered before the first
        // refresh, so refreshProfile can rely on the fields and on emptyView.
        super.onActivityCreated(savedInstanceState);
        registerEvents();
        refreshProfile();
    }

    /**
     * Does nothing when there is no cached profile. Otherwise it fills the text fields and avatar
     * from the cache, then shows a loading dialog and fetches the address for the profile's
     * studentId. The dialog is dismissed on every completion, but an error or null result leaves
     * the address views unchanged.
     */
    private void loadProfile() {
        if (LoginManager.getProfile() != null) {
            nameView.setText(LoginManager.getProfile().name);

            // Only "F", "M" and "N" map to text; any other gender value leaves sexView showing
            // whatever it had before.
            String sex = LoginManager.getProfile().gender;
            if ("F".equals(sex)) {
                sexView.setText("女");
            }else if ("M".equals(sex)) {
                sexView.setText("男");
            } else if ("N".equals(sex)) {
                sexView.setText("未指定");
            }

            birthdayView.setText(LoginManager.getProfile().birthday);

            gradeView.setText(GradeFormatter.formatGrade(LoginManager.getProfile().grade));
            ImageLoadHelper.loadImage(getRequestManager(), LoginManager.getProfile().avatar, avatarView, R.drawable.study_user_default_icon);


            LoadingDialogHelper.show3(activity);
            TaskExecutor.submit(AppApi.getInstance().fetchAddress(LoginManager.getProfile().studentId), new TaskExecutor.Callback2<JSONObject>() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                    LoadingDialogHelper.dismiss();
                    if (result != null) {
                        Gson gson = GsonUtils.getGson();
                        // result is declared JSONObject and is non-null here, and gson is declared
                        // Gson, so both ternaries take the instrumented branch whenever gson is
                        // non-null.
                        String json = !(result instanceof JSONObject)?result.toString():NBSJSONObjectInstrumentation.toString(result);
                        addressBody = (!(gson instanceof Gson) ? gson.fromJson(json, RespReceiveGoodsAddressBody.class) : NBSGsonInstrumentation.fromJson(gson, json, RespReceiveGoodsAddressBody.class));
                        // A response without an address keeps the previously shown address text,
                        // although addressBody has already been replaced.
                        if  (addressBody != null && addressBody.address != null) {
                            fillAddress(addressBody.address);
                        }
                    }
                }
            });
        }
    }


    /**
     * A null address shows a toast and leaves addressBody alone. Otherwise it is stored into
     * addressBody, so the next address click passes it on, and the address line is built by
     * concatenation. City and district are skipped when null or the literal "null". Province and
     * detail are appended as-is, so a null appears as the text "null". Example: "P", "null", "D",
     * "X" gives "PDX".
     */
    private void fillAddress(RespReceiveGoodsAddressBody.ReceiveGoodsAddress address) {
        if (address == null) {
            ToastUtils.showShortToast("您未选择邮寄地址");
            return;
        }
        addressBody.address = address;
        receiverView.setText(address.name);
        mobileView.setText(address.mobile);

        StringBuilder addBuilder = new StringBuilder();
        addBuilder.append(address.provinceName);
        if (address.cityName != null && !"null".equals(address.cityName)) {
            addBuilder.append(address.cityName);
        }
        if (address.countryName != null && !"null".equals(address.countryName)) {
            addBuilder.append(address.countryName);
        }
        addBuilder.append(address.detailAddress);
        addressView.setText(addBuilder.toString());
    }

    private void bindViews(View view) {
        // Six rows route their clicks to onClick.
        view.findViewById(R.id.rl_modify_name).setOnClickListener(this);
        view.findViewById(R.id.rl_head_image).setOnClickListener(this);
        view.findViewById(R.id.ll_goods_address).setOnClickListener(this);
        view.findViewById(R.id.rl_gender).setOnClickListener(this);
        view.findViewById(R.id.rl_grade).setOnClickListener(this);
        view.findViewById(R.id.mine_personal_birthday_select).setOnClickListener(this);

        contentLayout = (LinearLayout)view.findViewById(R.id.mine_personal_content_layout);
        avatarView = (ImageView)view.findViewById(R.id.iv_multi_three);
        nameView = (TextView)view.findViewById(R.id.mine_personal_name);
        sexView = (TextView)view.findViewById(R.id.mine_personal_sex);
        birthdayView = (TextView)view.findViewById(R.id.mine_personal_birthday);

        gradeView = (TextView)view.findViewById(R.id.mine_personal_grade);
        receiverView = (TextView)view.findViewById(R.id.mine_personal_receiver);
        mobileView = (TextView)view.findViewById(R.id.mine_personal_mobile);
        addressView = (TextView)view.findViewById(R.id.mine_personal_receive_address);
        emptyView = (CommonEmptyView) view.findViewById(R.id.empty_view);
        // onHandleEvent handles this event by reloading; after a kick-off, the option event is
        // switched to EVENT_MESSAGE_KICK_OFF_REFRESH.
        emptyView.setOptEvent(EventMessageData.EVENT_MESSAGE_PERSON_PROFILE);//此处主要用于加载个人信息
    }

    /**
     * Offline or logged out: hides the content and shows the empty view with its refresh button.
     * Otherwise it loads the profile without touching visibility; the event handlers make the
     * content visible themselves before reloading.
     */
    private void refreshProfile() {
        if(isNetworkDisconnected()|| !LoginManager.isLoggedIn()){
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("服务去火星了 刷新试试吧");
            emptyView.setBackgroundColor(Color.parseColor("#F3F3F3"));
            emptyView.setIconRes(R.drawable.info_list_empty);
            emptyView.showOptButton();//显示刷新按钮
        } else {
            loadProfile();
        }
    }

    /**
     * Treated as disconnected only when both flags of the pair are false; either flag true counts
     * as connected.
     */
    private boolean isNetworkDisconnected() {
        Pair<Boolean, Boolean> networkState = NetworkUtils2.getNetworkState(activity);
        return !networkState.first && !networkState.second;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_presonal_profile_fragment;
    }

    @Override
    public void onClick(View view) {
        // Each NBS enter call is matched by exactly one exit call, so every early return calls
        // onClickEventExit itself.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if(!LoginManager.isLoggedIn()){

            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_modify_name:
                ModifyStudentNameActivity.start(activity);
                StatsUtil.logEvent("ME_PROFILE_NAME", true, true, false);
                break;
            case R.id.rl_head_image:
                showAvatarDialog();
                StatsUtil.logEvent("ME_PROFILE_AVATAR", true, true, false);
                break;
            case R.id.ll_goods_address:
                // addressBody becomes null only if parsing a fetched response produced null.
                if (addressBody == null) {
                    ToastUtils.showShortToast("请重新拉取数据");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                ReceiveGoodsActivity.startForResult(PersonalProfileFragment.this, addressBody, REQUEST_CODE_RECEIVE_ADDRESS);
                StatsUtil.logEvent("ME_PROFILE_ADDRESS", true, true, false);
                break;
            case R.id.rl_gender:
                showGenderDialog(GenderUtils.getGenderList());
                StatsUtil.logEvent("ME_PROFILE_GENDER", true, true, false);
                break;
            case R.id.rl_grade:
                showGradeDialog(GradeFormatter.getGradeList());
                StatsUtil.logEvent("ME_PROFILE_GRADE", true, true, false);
                break;
            case R.id.mine_personal_birthday_select:
                showBirthdayDialog();
                StatsUtil.logEvent("ME_PROFILE_BIRTHDAY", true, true, false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both photo sources start the picker from this fragment with REQUEST_CODE_PICK_IMAGE, so the
     * result returns to this fragment's onActivityResult.
     */
    private void showAvatarDialog() {
        SelectPhotoDialog selectPhotoDialog = SelectPhotoDialog.newInstance();
        selectPhotoDialog.show(getChildFragmentManager(), "SelectPhotoDialog");
        selectPhotoDialog.setListener(new SelectPhotoDialog.PhotoSourceListener() {
            @Override
            public void onTakePhoto() {
                ImagePickerHelper.getInstance().pickAndTake(PersonalProfileFragment.this, REQUEST_CODE_PICK_IMAGE);
            }

            @Override
            public void onSelectFromGallery() {
                ImagePickerHelper.getInstance().pickImages(PersonalProfileFragment.this, REQUEST_CODE_PICK_IMAGE);
            }
        });
    }

    private void showGenderDialog(List<String> dataList) {
        final SelectGenderDialogFragment dialog = SelectGenderDialogFragment.newInstance(dataList);
        dialog.setListener(new SelectGenderDialogFragment.OnGenderSelectedListener() {
            @Override
            public void onGenderSelected(final int index) {
                LoadingDialogHelper.show3(activity);
                final HashMap<String, Serializable> params = new HashMap<>();
                params.put("studentId", LoginManager.getProfile().studentId);
                params.put("gender", 0 == index ? "M" : "F");
                TaskExecutor.submit(AppApi.getInstance().updateProfileFromMap(params), new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                        LoadingDialogHelper.dismiss();
                        if (result != null) {
                            if (0 == index) {
                                sexView.setText("男");
                            } else if (1 == index) {
                                sexView.setText("女");
                            }
                            LoginManager.setGender(0 == index ? "M" : "F");
                        }
                    }
                });
            }
        });
        dialog.show(getChildFragmentManager(), "genderDialogFragment");
    }
    private void showGradeDialog(List<String> dataList) {
        MineSelectGradeDialog gradeDialog = MineSelectGradeDialog.newInstance(dataList);
        gradeDialog.setListener(new MineSelectGradeDialog.OnGradeSelectedListener() {
            @Override
            public void onGradeSelected(final int index) {
                LoadingDialogHelper.show3(activity);
                final HashMap<String, Serializable> params = new HashMap<>();
                params.put("studentId", LoginManager.getProfile().studentId);
                params.put("grade", index + 1);
                TaskExecutor.submit(AppApi.getInstance().updateProfileFromMap(params), new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                        LoadingDialogHelper.dismiss();
                        if (result != null) {
                            gradeView.setText(GradeFormatter.formatGrade(index + 1));
                            LoginManager.setGrade(index + 1);
                        }
                    }
                });
            }
        });
        gradeDialog.show(getChildFragmentManager(), "MineSelectGradeDialog");
    }

    private void showBirthdayDialog() {
        YiQixueBirthDialog yiQixueBirthDialog = YiQixueBirthDialog.newInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January (0) is passed as 1; the dialog opens on today's
        // date.
        yiQixueBirthDialog.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        yiQixueBirthDialog.setListener(new YiQixueBirthDialog.OnBirthSelectListener() {

            @Override
            public void onBirthSelected(String str, String month, String day) {
                birthdayBuilder = new StringBuilder();
                birthdayBuilder.append(str).append("-");

                birthMonth = Integer.valueOf(month);
                birthDay = Integer.valueOf(day);

                if (birthMonth < 10) {
                    birthdayBuilder.append("0").append(birthMonth).append("-");
                } else {
                    birthdayBuilder.append((birthMonth)).append("-");
                }
                if (birthDay < 10) {
                    birthdayBuilder.append("0").append(birthDay);
                } else {
                    birthdayBuilder.append(((birthDay).toString()));
                }
                LoadingDialogHelper.show3(activity);
                final HashMap<String, Serializable> params = new HashMap<>();
                params.put("studentId", LoginManager.getProfile().studentId);
                params.put("birthday", birthdayBuilder.toString());
                TaskExecutor.submit(AppApi.getInstance().updateProfileFromMap(params), new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                        LoadingDialogHelper.dismiss();
                        if (result != null) {
                            // The view and the cache are updated only after the server accepts the
                            // value; a null result leaves the old birthday shown.
                            birthdayView.setText(birthdayBuilder.toString());
                            LoginManager.setBirthday(birthdayBuilder.toString());
                        }
                    }
                });
            }
        });
        yiQixueBirthDialog.show(getChildFragmentManager(), "mChangeBirthDialog");
    }
    /**
     * Ignores a null or empty path. The image is sent as a File under "file". The response is
     * parsed as UserInfo to cache the server's avatar URL, while the view loads the local path
     * with placeholder 0.
     */
    private void uploadAvatar(final String path) {
        if(TextUtils.isEmpty(path)) {
            return;
        }
        imagePaths.add(path);
        LoadingDialogHelper.show3(activity);
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("studentId", LoginManager.getProfile().studentId);
        File avatarFile = new File(path);
        params.put("file", avatarFile);
        TaskExecutor.submit(AppApi.getInstance().updateProfileFromMap(params), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                LoadingDialogHelper.dismiss();
                if (result != null) {
                    Gson gson = GsonUtils.getGson();
                    String json = !(result instanceof JSONObject)?result.toString():NBSJSONObjectInstrumentation.toString(result);
                    UserInfo info = (!(gson instanceof Gson) ? gson.fromJson(json, UserInfo.class) : NBSGsonInstrumentation.fromJson(gson, json, UserInfo.class));
                    LoginManager.setAvatar(info.profile.avatar);
                    ImageLoadHelper.loadImage(getRequestManager(), path, avatarView, 0);
                }
            }
        });
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        if (eventMessage.mEvent == EventMessageData.EVENT_MESSAGE_KICK_OFF) {
            refreshProfile();
            emptyView.setOptEvent(EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH);
        }else if (eventMessage.mEvent == EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH) { //重新加载信息
            if(LoginManager.isLoggedIn()) {
                contentLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadProfile();
            } else {
                LoginRegActivity.start(getContext());
            }
        }else if (eventMessage.mEvent == EventMessageData.EVENT_MESSAGE_LOGIN) {
            if (LoginManager.isLoggedIn()) {
                contentLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadProfile();
            } else {
                LoginRegActivity.start(getContext());
            }
        } else if (eventMessage.mEvent == EventMessageData.EVENT_PROFILE_NAME_UPDATE) {
            nameView.setText(LoginManager.getProfile().name);
        } else if (eventMessage.mEvent == EventMessageData.EVENT_MESSAGE_PERSON_PROFILE) {
            if (isNetworkDisconnected()) {
                ToastUtils.showShortToast("网络连接错误，请重试");
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadProfile();
            }
        }
    }

    /**
     * These are the same five events that onDestroy removes; any new event must be added in both
     * places.
     */
    public void registerEvents() {
        TaskExecutor.execute(new TaskExecutor.NamedRunnable("PersonalProfileFragmentRegEvent") {
            @Override
            public void doWork() {
                EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, PersonalProfileFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH, PersonalProfileFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, PersonalProfileFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_NAME_UPDATE, PersonalProfileFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_PERSON_PROFILE, PersonalProfileFragment.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_NAME_UPDATE, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_PERSON_PROFILE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address branch and the image branch are checked independently. An address arrives
        // only with both the matching request code and the matching result code plus a non-null
        // "modifyAddress" extra.
        if (requestCode == REQUEST_CODE_RECEIVE_ADDRESS && resultCode == RESULT_MODIFY_ADDRESS &&
                data != null && data.getSerializableExtra("modifyAddress") != null) {
            fillAddress((RespReceiveGoodsAddressBody.ReceiveGoodsAddress) data.getSerializableExtra("modifyAddress"));
        }
        // The image picker returns RESULT_CODE_ITEMS; any other result code skips the image
        // branch.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE) {
                // Only the first picked item is used; an empty or missing list returns without a
                // message.
                final ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (null == items || 0 == items.size()) {
                    return;
                }
                // Compression runs on the io scheduler and the path is delivered on the main
                // thread. The stream is bound to the activity's DESTROY event, which requires the
                // host activity to be an RxAppCompatActivity for the cast to succeed. A
                // compression error reaches the empty onError, so nothing is uploaded and no
                // message is shown.
                Observable
                        .create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                String compressedPath = ImageUtil.compressForUpload(activity, items.get(0).path);
                                emitter.onNext(compressedPath);
                            }
                        })
                        .compose(((RxAppCompatActivity) activity)
                                .bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onNext(Object o) {
                                // The raw Observer receives Object, so the emitted compressed path
                                // is cast back to String before the upload.
                                String uploadPath = (String) o;
                                uploadAvatar(uploadPath);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                ToastUtils.showShortToast("没有数据返回");
            }
        }
    }
}
