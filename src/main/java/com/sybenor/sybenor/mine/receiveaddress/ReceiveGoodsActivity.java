/*
 * Two entry paths feed the same fragment. start carries the address, the H5 flag and the JS
 * callback name; startForResult carries only the address, so there the flag reads false and the
 * callback name null. The title-bar button hands the flag to the fragment just before each submit,
 * and onAddressSaved is the way back for the result case.
 */
package com.sybenor.sybenor.mine.receiveaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.mine.model.RespReceiveGoodsAddressBody;
import com.sybenor.sybenor.mine.personprofile.PersonalProfileFragment;

/**
 * 收货地址：hosts {@link ReceiveGoodsFragment}. Opened from the profile for a result, or from an H5
 * page ("from" true with the JS callback name), in which case the fragment answers through event
 * 4100 instead. The right button of the common title bar submits the form.
 */
public class ReceiveGoodsActivity extends BaseFragmentActivity2 {

    /**
     * Extra keys written by the two start methods and read in onCreate and in the save click;
     * KEY_MODIFY_ADDRESS names the address in the result intent.
     */
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_FROM = "from";
    public static final String KEY_JS_FUNCTION = "js_function";
    public static final String KEY_MODIFY_ADDRESS = "modifyAddress";

    public static void start(Activity activity, RespReceiveGoodsAddressBody body, boolean fromJs, String jsFunction) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ReceiveGoodsActivity.class);
        intent.putExtra(KEY_ADDRESS, body);
        intent.putExtra(KEY_FROM, fromJs);
        intent.putExtra(KEY_JS_FUNCTION, jsFunction);
        activity.startActivity(intent);
    }

    /**
     * Unlike start there is no null check: the fragment must be attached, because its activity is
     * the context the intent is built from.
     */
    public static void startForResult(Fragment fragment, RespReceiveGoodsAddressBody body, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ReceiveGoodsActivity.class);
        intent.putExtra(KEY_ADDRESS, body);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSaveTitleContentView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReceiveGoodsFragment fragment = (ReceiveGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
                // The flag is read from the intent at tap time rather than passed to newInstance,
                // so the fragment learns it right before submit, and again after recreation.
                fragment.setOpenedFromJs(getIntent().getBooleanExtra(KEY_FROM, false));
                fragment.submit();
            }
        });
        // Only on first creation, so a restored fragment keeps the form the user has already
        // filled in.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The extra may be absent or null, for example when start was called with a null body,
            // and the cast then yields null.
            ReceiveGoodsFragment fragment = ReceiveGoodsFragment.newInstance(
                    (RespReceiveGoodsAddressBody) intent.getSerializableExtra(KEY_ADDRESS),
                    intent.getStringExtra(KEY_JS_FUNCTION));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, fragment)
                    .commit();
        }
    }

    /**
     * The saved address goes back to the profile under "modifyAddress" and the screen closes.
     */
    public void onAddressSaved(RespReceiveGoodsAddressBody.ReceiveGoodsAddress address) {
        // The result code is PersonalProfileFragment.RESULT_MODIFY_ADDRESS rather than RESULT_OK,
        // so the caller has to check for that code to pick up the address.
        Intent data = new Intent();
        data.putExtra(KEY_MODIFY_ADDRESS, address);
        setResult(PersonalProfileFragment.RESULT_MODIFY_ADDRESS, data);
        finish();
    }
}
