/*
 * Drives the title-bar save button (right_button) of ModifyStudentNameActivity and
 * ReceiveGoodsActivity and inspects which requests reached the local ApiStandInServer. Each test
 * logs student 7 in against a fresh server; name saves are looked for on PROFILE_PATH and address
 * saves on ADDRESS_PATH. Address saves go through saveAndConfirm, which clicks save and then the
 * OK button of the confirmation fragment the form adds. awaitCall polls for a request that should
 * arrive, while findCall checks once for one that must not.
 */
package com.sybenor.sybenor.mine;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.standin.api.ApiStandInServer;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.mine.model.JsAddressModel;
import com.sybenor.sybenor.mine.model.RespReceiveGoodsAddressBody;
import com.sybenor.sybenor.mine.modifyname.ModifyStudentNameActivity;
import com.sybenor.sybenor.mine.personprofile.PersonalProfileFragment;
import com.sybenor.sybenor.mine.receiveaddress.ReceiveGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The save button in the title bar of the name and delivery-address editors: what reaches the
 * API stand-in, and input that is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditSaveTest {

    /**
     * Compared for exact equality with Call.path in findCall.
     */
    private static final String PROFILE_PATH = "/app/user/profile.vpage";
    private static final String ADDRESS_PATH = "/app/user/address.vpage";

    /**
     * Recreated in logIn and stopped in tearDown; findCall reads the calls it recorded.
     */
    private ApiStandInServer server;

    @Before
    public void logIn() throws Exception {
        server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        LoginManager.saveLogin("{\"currentUser\":{\"studentId\":7,\"realName\":\"Xiao Ming\",\"grade\":3}}", "t-7", false);
    }

    @After
    public void tearDown() {
        endScreens();
        server.stop();
    }

    @Test
    public void savingANewNameSendsItWithTheStudent() throws Exception {
        ModifyStudentNameActivity activity = Robolectric.buildActivity(ModifyStudentNameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.username)).setText(" Xiao Hong ");

        activity.findViewById(R.id.right_button).performClick();
        // The request may reach the server after the click returns, so awaitCall polls for it for
        // up to ten seconds.
        ApiStandInServer.Call call = awaitCall(PROFILE_PATH);

        assertEquals("Xiao Hong", call.param("name"));
        // The student id comes from the saved login (studentId 7), since nothing on the screen
        // holds it.
        assertEquals("7", call.param("studentId"));
    }

    @Test
    public void anEmptyNameIsNotSentAndAnUnchangedNameJustCloses() throws Exception {
        ModifyStudentNameActivity activity = Robolectric.buildActivity(ModifyStudentNameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) activity.findViewById(R.id.username);

        // Whitespace only: the screen must stay open, and no request may be sent for it.
        input.setText("   ");
        activity.findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // Same as the saved realName, so the click must finish the screen at once and send
        // nothing.
        input.setText("Xiao Ming");
        activity.findViewById(R.id.right_button).performClick();
        assertTrue(activity.isFinishing());
        // Gives any request the click might still send 300 ms to reach the server before asserting
        // that none did.
        Thread.sleep(300);
        assertNull(findCall(PROFILE_PATH));
    }

    @Test
    public void savingAConfirmedAddressSendsItWithTheStudent() throws Exception {
        // Only the receiver name is changed from storedAddress, so the address differs from the
        // stored one and must be sent.
        RespReceiveGoodsAddressBody body = storedAddress();
        ReceiveGoodsActivity activity = Robolectric.buildActivity(ReceiveGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveGoodsActivity.class)
                        .putExtra(ReceiveGoodsActivity.KEY_ADDRESS, body)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_name)).setText("Li Lei");

        saveAndConfirm(activity);
        ApiStandInServer.Call call = awaitCall(ADDRESS_PATH);

        assertEquals("7", call.param("studentId"));
        // The address param is JSON text. Matching fragments of it keeps the check independent of
        // key order, and passing the param as the message shows the whole text on failure.
        assertTrue(call.param("address"), call.param("address").contains("\"name\":\"Li Lei\""));
        assertTrue(call.param("address"), call.param("address").contains("\"detailAddress\":\"1 Main Street\""));
    }

    @Test
    public void anUnchangedAddressFromAnH5PageGoesBackToItsJsCallback() throws Exception {
        RespReceiveGoodsAddressBody body = storedAddress();
        final List<JsAddressModel> answers = new ArrayList<>();
        // Collects every object posted on event 4100; the asserts expect exactly one
        // JsAddressModel carrying the function name and the address.
        EventCenterManager.OnHandleEventListener listener = message -> answers.add((JsAddressModel) message.mObject);
        EventCenterManager.addEventListener(4100, listener);
        // KEY_FROM true together with the JS function name onAddress marks the screen as opened
        // from an H5 page. With the address unchanged, it must answer through event 4100 and
        // finish instead of calling ADDRESS_PATH.
        ReceiveGoodsActivity activity = Robolectric.buildActivity(ReceiveGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveGoodsActivity.class)
                        .putExtra(ReceiveGoodsActivity.KEY_ADDRESS, body)
                        .putExtra(ReceiveGoodsActivity.KEY_FROM, true)
                        .putExtra(ReceiveGoodsActivity.KEY_JS_FUNCTION, "onAddress")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        saveAndConfirm(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Removed before the assertions, so the listener is gone even when one of them fails.
        EventCenterManager.deleteEventListener(4100, listener);

        assertEquals(1, answers.size());
        assertEquals("onAddress", answers.get(0).functionName);
        assertEquals("1 Main Street", answers.get(0).address.detailAddress);
        assertTrue(activity.isFinishing());
        assertNull(findCall(ADDRESS_PATH));
    }

    @Test
    public void anUnchangedAddressWithoutCityAndCountyJustGoesBack() throws Exception {
        // The server left out the city and county names of this address.
        RespReceiveGoodsAddressBody body = storedAddress();
        // Null names instead of the empty ones from storedAddress must not make the unchanged
        // address count as changed.
        body.address.cityName = null;
        body.address.countryName = null;
        ReceiveGoodsActivity activity = Robolectric.buildActivity(ReceiveGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveGoodsActivity.class)
                        .putExtra(ReceiveGoodsActivity.KEY_ADDRESS, body)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        saveAndConfirm(activity);

        assertTrue(activity.isFinishing());
        // The screen still reports RESULT_MODIFY_ADDRESS to its caller although nothing was sent.
        assertEquals(PersonalProfileFragment.RESULT_MODIFY_ADDRESS, shadowOf(activity).getResultCode());
        assertNull(findCall(ADDRESS_PATH));
    }

    @Test
    public void anAddressWithoutReceiverIsRefusedWithItsToast() throws Exception {
        // Built without KEY_ADDRESS, so the form starts with no receiver filled in.
        ReceiveGoodsActivity activity = Robolectric.buildActivity(ReceiveGoodsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text is read from its custom view through custom_toast_message_text.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message_text);
        assertEquals("收货人不能为空", toastText.getText().toString());
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        // No confirmation fragment shows the save was refused before the confirm step.
        assertNull(form.getChildFragmentManager().findFragmentByTag("confirmReceiveGoodsPhone"));
        assertNull(findCall(ADDRESS_PATH));
    }

    /**
     * Builds the address the address tests pass in through KEY_ADDRESS. Its receiver name equals
     * the saved realName, and its detailAddress is the value the save and JS-callback assertions
     * look for. Callers may change fields of the returned object before use.
     */
    private static RespReceiveGoodsAddressBody storedAddress() {
        RespReceiveGoodsAddressBody body = new RespReceiveGoodsAddressBody();
        body.address = new RespReceiveGoodsAddressBody.ReceiveGoodsAddress();
        body.address.name = "Xiao Ming";
        body.address.mobile = "13800138000";
        body.address.provinceCode = 11;
        body.address.provinceName = "北京";
        body.address.cityName = "";
        body.address.countryName = "";
        body.address.detailAddress = "1 Main Street";
        return body;
    }

    /**
     * The save click adds a confirmation fragment tagged confirmReceiveGoodsPhone as a child of
     * the form in content_container, and idling lets that commit before the lookup. Clicking
     * quit_ok in it confirms the save. If the save was refused, no confirmation exists and the
     * lookup yields null.
     */
    private void saveAndConfirm(ReceiveGoodsActivity activity) {
        activity.findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment confirm = form.getChildFragmentManager().findFragmentByTag("confirmReceiveGoodsPhone");
        confirm.getView().findViewById(R.id.quit_ok).performClick();
    }

    /**
     * Returns the first recorded call whose path equals the given one, or null when none has been
     * made yet.
     */
    private ApiStandInServer.Call findCall(String path) {
        for (ApiStandInServer.Call call : server.calls()) {
            if (path.equals(call.path)) {
                return call;
            }
        }
        return null;
    }

    /**
     * Polls every 50 ms for up to ten seconds, idling the main looper between tries so that posted
     * callbacks can run and send the request. If none arrives, it fails the test with the path in
     * the message.
     */
    private ApiStandInServer.Call awaitCall(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        ApiStandInServer.Call call = findCall(path);
        while (call == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            call = findCall(path);
        }
        assertTrue("no request to " + path, call != null);
        return call;
    }
}
