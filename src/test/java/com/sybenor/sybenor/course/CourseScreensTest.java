/*
 * Robolectric tests that open the course screens against ApiStandInServer and check both the
 * requests each screen sends and what it shows afterwards. setUp starts the server, points
 * ServerConfig at it, routes the common paths to an empty JSON reply and seeds the cached course
 * tabs. Tests that need a failed request add their own 503 route. Requests complete off the main
 * thread, so tests poll with waitFor and drain the main looper with idle, and a sleep before
 * asserting that something did not happen gives late work a chance to show. The helpers find views
 * by a breadth-first walk, find calls by path and parameter, and read the text of custom-view
 * toasts.
 */
package com.sybenor.sybenor.course;

import static com.sybenor.sybenor.Waits.endScreens;
import static com.sybenor.sybenor.Waits.idle;
import static com.sybenor.sybenor.Waits.sleep;
import static com.sybenor.sybenor.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenor.sybenor.Waits.Condition;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.coupon.adapter.MyCouponAdapter;
import com.sybenor.sybenor.coupon.model.CouponInfo;
import com.sybenor.sybenor.coupon.view.MyCouponActivity;
import com.sybenor.sybenor.course.detail.view.CourseDetailActivity;
import com.sybenor.sybenor.course.helper.GradeHelper;
import com.sybenor.sybenor.course.purchase.view.PurchaseCourseDialogFragment;
import com.sybenor.sybenor.course.purchase.view.PurchaseUnionCourseDialogFragment;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.model.CourseListInfo;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.model.UnionCourseSegmentRespBody;
import com.sybenor.sybenor.search.view.SearchCourseActivity;
import com.sybenor.sybenor.search.view.SearchCourseFragment;
import com.sybenor.sybenor.widget.tab.TabHost;
import com.sybenor.standin.api.ApiStandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The course tab, search, course detail, purchase, coupons and customer service against the API
 * stand-in on 127.0.0.1. Every screen here asks through AppApi, whose replies never parse (its
 * response pattern is hidden): a reply that arrives gives neither a result nor an error, an HTTP
 * failure gives error 9999. What is checked is the request each screen makes and the empty or error
 * state it then shows; the tab layout comes from the program's own tab cache, and the union purchase
 * sheet and the coupon card from the data their callers hand them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sybenor.sybenor.utils.NdkUtil")
public class CourseScreensTest {

    /**
     * Shared by the course tab's lists and the coupon course screen; listCall and the coupon test
     * filter calls on it by parameter.
     */
    private static final String COURSE_LIST = "/app/course/list.vpage";
    /**
     * Two subjects with codes 2 and 1; grade 3 lists both and grade 5 only subject 1. The tab
     * tests rely on this: grade 3 gives two pages, grade 5 one, and grade 4 has no entry at all.
     */
    private static final String TAB_INFO = "{\"subjects\":[{\"name\":\"数学\",\"code\":2},{\"name\":\"英语\",\"code\":1}],"
            + "\"gradeSubjects\":{\"3\":[\"2\",\"1\"],\"5\":[\"1\"]}}";

    /**
     * A fresh server per test, stopped in tearDown.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer().start();
        // From here on every request the app builds goes to the local server, so it is set before
        // any screen starts.
        ServerConfig.setServerAddress(server.host(), server.port());
        // A 200 reply with an empty JSON object: routed paths answer instead of failing, and tests
        // that want an HTTP failure replace a route with a 503.
        ApiStandInServer.Endpoint empty = new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) {
                return ApiStandInServer.Reply.ok(new JSONObject());
            }
        };
        for (String path : new String[]{COURSE_LIST, "/app/course/tabs.vpage", "/app/course/query.vpage",
                "/app/coupon/list.vpage", "/app/coupon/exchangeCoupon.vpage", "/m/onlineCustomServiceUrl.vpage"}) {
            server.route(path, empty);
        }
        // Written under the preference file and key the course tab reads, before MainActivity
        // starts, so the tab is built from TAB_INFO.
        SharedPreferencesManager.putString("course_course_main", "course_course_tab", TAB_INFO);
    }

    @After
    public void tearDown() {
        // Screens are ended first, then the server.
        endScreens();
        server.stop();
    }

    // ---------------------------------------------------------------- course tab

    /** The tab builds the subjects of the saved grade; picking another grade rebuilds the lists. */
    @Test
    public void courseTabShowsTheSubjectsOfTheGradeAndAGradeSwitchReloadsTheLists() {
        // Saved before MainActivity starts, so the tab opens on grade 3.
        GradeHelper.saveCourseGrade(3);
        MainActivity main = startMain();
        final Fragment tab = currentTabFragment(main);
        assertTrue(tab instanceof MainCourseTabFragment);
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.view_pager);
        // Two pages, one for each subject TAB_INFO lists under grade 3.
        assertEquals(2, pager.getAdapter().getCount());
        // The first page's list request, grade 3 and subject 2, is sent off the main thread, so
        // the test polls until it shows up.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return listCall("3", "2") != null;
            }
        });
        // The reply does not parse, so no next-page token comes back and no further page is asked.
        assertEquals("0", listCall("3", "2").param("page"));
        // After a pause every list call so far is still page 0; a second page would show up as a
        // call with another page value.
        sleep(300);
        idle();
        for (ApiStandInServer.Call call : calls(COURSE_LIST)) {
            assertEquals("0", call.param("page"));
        }

        tab.getView().findViewById(R.id.tv_grade).performClick();
        idle();
        // The grade dialog is added to the tab's child fragment manager under an empty tag.
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("");
        assertNotNull(dialog);
        // Picking the grade-five entry and confirming saves grade 5 and rebuilds the pager.
        // TAB_INFO lists only subject 1 for grade 5, so there is one page and its list asks for
        // grade 5, subject 1.
        findText(dialog.getView(), "五年级").performClick();
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return listCall("5", "1") != null;
            }
        });
        assertEquals(5, GradeHelper.getCourseGrade());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(main.getString(R.string.grade_five),
                ((TextView) tab.getView().findViewById(R.id.tv_grade)).getText().toString());
    }

    /** A grade the cached tabs name no subjects for gets the eight fixed subject tabs, not none. */
    @Test
    public void aGradeWithoutCachedSubjectsShowsTheFixedSubjectTabs() {
        // TAB_INFO has no entry for grade 4, so the tab cannot take its subjects from the cache.
        GradeHelper.saveCourseGrade(4);
        MainActivity main = startMain();
        ViewPager pager = (ViewPager) currentTabFragment(main).getView().findViewById(R.id.view_pager);
        assertEquals(8, pager.getAdapter().getCount());
    }

    @Test
    public void customServiceButtonAsksForTheServicePageAndOpensNothingWithoutAUrl() {
        MainActivity main = startMain();
        // Lets the main screen's own start requests finish first: YqRequestClient keeps the
        // "absolute URL" choice of this request in a static flag that the next request built uses.
        sleep(500);
        idle();
        // Discards any activity the main screen started on its own, so the final null check covers
        // only what the button starts.
        shadowOf(main).getNextStartedActivity();
        currentTabFragment(main).getView().findViewById(R.id.iv_main_tab_custom_service).performClick();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // serviceCall returns "" until a call on a matching path has arrived.
                return !serviceCall().isEmpty();
            }
        });
        // calls then matches the exact path serviceCall found, prefix included.
        ApiStandInServer.Call call = calls(serviceCall()).get(0);
        assertEquals("1", call.param("pageSourceType"));
        assertEquals("2", call.param("clientType"));
        // The empty reply carries no URL, so after a pause nothing has been started.
        sleep(300);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchKeepsTheKeywordInItsHistoryAndShowsTheFailedPage() {
        SearchCourseActivity activity = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.search_course_input)).setText("  奥数 ");
        activity.findViewById(R.id.search_course_btn).performClick();
        idle();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !calls("/app/course/query.vpage").isEmpty();
            }
        });
        ApiStandInServer.Call call = calls("/app/course/query.vpage").get(0);
        assertEquals("奥数", call.param("name"));
        // The search counts pages from 1, while the course list above starts at page 0.
        assertEquals("1", call.param("pageNum"));
        final View result = activity.findViewById(R.id.search_course_result);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return texts(result).contains(activity.getString(R.string.request_failed_network_msg));
            }
        });

        // A second, fresh activity reads the saved history, so the keyword outlived the first
        // screen.
        SearchCourseActivity again = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_layout).getVisibility());
        assertTrue(texts(again.findViewById(R.id.search_history_list)).contains("奥数"));
    }

    /** A finger on the middle of a classic course card in the results opens that course's detail. */
    @Test
    @Config(qualifiers = "w393dp-h851dp-port-xxhdpi")
    public void aTouchOnAClassicCourseCardInTheSearchResultsOpensItsDetail() {
        // The configured qualifiers fix screen size and density, so the card is laid out with real
        // dimensions and has an on-screen centre to touch.
        SearchCourseActivity activity = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.search_course_input)).setText("奥数");
        activity.findViewById(R.id.search_course_btn).performClick();
        idle();
        // The reply never parses, so the list gets the course a result page would bring.
        CourseListInfo course = new CourseListInfo();
        // id 42 comes back as the detail intent's course_id extra, as the string "42".
        course.id = 42;
        course.name = "奥数提高班";
        course.note = "每周一次";
        course.diffDay = 3;
        course.realPrice = new BigDecimal("99");
        course.originalPrice = new BigDecimal("199");
        SearchCourseFragment results = (SearchCourseFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_course_result);
        // updateData fills the results adapter directly, since no reply ever brings a page.
        results.getAdapter().updateData(new ArrayList<Object>(Arrays.asList(course)), true);
        idle();
        // The holder exists only after the idle above has let the RecyclerView lay out its first
        // row.
        View card = ((RecyclerView) results.getView().findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(0).itemView;
        // The card's window position plus half its size is its centre in window coordinates;
        // sending the touch to the decor view there routes it through the whole hierarchy the way
        // a finger would.
        int[] at = new int[2];
        card.getLocationInWindow(at);
        touch(activity.getWindow().getDecorView(), at[0] + card.getWidth() / 2, at[1] + card.getHeight() / 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CourseDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("course_id"));
    }

    // ---------------------------------------------------------------- course detail

    @Test
    public void courseDetailShowsTheNetworkErrorWhenItsRequestFailsAndItsButtonAsksAgain() {
        // A 503 makes the HTTP request fail, which AppApi turns into an error, unlike the empty
        // replies of the other routes.
        server.route("/app/course/detail.vpage", new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) {
                return ApiStandInServer.Reply.httpStatus(503);
            }
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start records the intent on host and the detail screen is built from it; "88" reaches
        // the request as courseId.
        CourseDetailActivity.start(host, "88", "课程", "", "", "2");
        final CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The error view becomes visible only after the failed request has returned off the main
        // thread.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return detail.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("88", calls("/app/course/detail.vpage").get(0).param("courseId"));
        assertTrue(texts(detail.findViewById(R.id.empty_view))
                .contains(detail.getString(R.string.error_no_network)));

        // opt_btn on the error view sends the detail request again, so the test waits for a second
        // call.
        detail.findViewById(R.id.opt_btn).performClick();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return calls("/app/course/detail.vpage").size() >= 2;
            }
        });
    }

    // ---------------------------------------------------------------- segment -> order page

    /** The segment sheet shows the failure of its segment request and won't confirm without a pick. */
    @Test
    public void segmentSheetShowsTheFailedRequestAndAsksForATimeBeforeTheOrderPage() {
        // Makes the segment list request fail so the sheet shows its error state.
        server.route("/app/course/detail/chooseCourseSegmentList.vpage", new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) {
                return ApiStandInServer.Reply.httpStatus(503);
            }
        });
        // A CourseDetailActivity built from an empty intent hosts the sheet; only its fragment
        // manager is used.
        CourseDetailActivity host = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()).setup().get();
        final PurchaseCourseDialogFragment sheet = PurchaseCourseDialogFragment.newInstance("99", "88");
        // A one-element array, so the anonymous listener can set the flag.
        final boolean[] confirmed = {false};
        sheet.setOnSegmentSelectedListener(new PurchaseCourseDialogFragment.OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(long courseId, long segmentId) {
                confirmed[0] = true;
            }
        });
        sheet.show(host.getSupportFragmentManager(), "sheet");
        idle();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return sheet.getView().findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(host.getString(R.string.request_failed_network_msg),
                ((TextView) sheet.getView().findViewById(R.id.purchase_course_err_text)).getText().toString());

        // Confirm with no segment picked toasts the select-time prompt, leaves the listener
        // uncalled and keeps the sheet added.
        sheet.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(host.getString(R.string.course_detail_purchase_select_class_time), toastText());
        assertFalse(confirmed[0]);
        assertTrue(sheet.isAdded());
    }

    // ---------------------------------------------------------------- union purchase

    /**
     * Confirm asks for a time in the course still without one; with both picked it fetches the order
     * page URLs, which come back unparsed, so it reports the failed jump and opens nothing.
     */
    @Test
    public void unionPurchaseNeedsATimeInBothCoursesBeforeItFetchesTheOrderPage() {
        CourseDetailActivity host = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()).setup().get();
        // Discards whatever the host started on creation, so the final null check covers only the
        // sheet.
        shadowOf(host).getNextStartedActivity();
        // Course 11 has segments 101 and 102 and course 12 has segment 201, built by the course
        // helper below.
        final PurchaseUnionCourseDialogFragment sheet = PurchaseUnionCourseDialogFragment.newInstance("", Arrays.asList(
                course(11, "数学", 101, 102), course(12, "英语", 201)), Arrays.asList("11", "12"), 199f, 20f, 11);
        sheet.show(host.getSupportFragmentManager(), "union");
        idle();
        final ViewPager pager = (ViewPager) sheet.getView().findViewById(R.id.view_pager);

        View confirm = sheet.getView().findViewById(R.id.tv_confirm);
        assertTrue(confirm.isEnabled());
        // From page 1 with nothing picked, confirm sends the pager back to page 0, the first
        // course still lacking a time.
        pager.setCurrentItem(1);
        idle();
        confirm.performClick();
        idle();
        assertEquals(host.getString(R.string.course_detail_purchase_select_class_time), toastText());
        assertEquals(0, pager.getCurrentItem());

        // A manual 1080x1920 measure and layout of the sheet and of every RecyclerView in it
        // creates their rows, so the row showing "101期" can be found.
        layOut(sheet.getView());
        idle();
        for (View view : all(sheet.getView())) {
            if (view instanceof RecyclerView) {
                layOut(view);
            }
        }
        ((View) findText(sheet.getView(), "101期").getParent())
                .findViewById(R.id.union_course_dialog_itemlayout).performClick();
        idle();
        confirm.performClick();
        // The order page URLs are asked on H5_LIST_PATH; that reply never parses, so the sheet
        // toasts the jump failure and starts no activity.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !calls(ApiStandInServer.H5_LIST_PATH).isEmpty();
            }
        });
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return "跳转失败，请重试".equals(toastText());
            }
        });
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- coupons

    @Test
    public void myCouponsAsksForEachTabsCouponsAndARedeemCodeReloadsThem() {
        final MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, new Intent()).setup().get();
        idle();
        // Four coupon tabs; the first list call carries couponStatusType 0.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return calls("/app/coupon/list.vpage").size() >= 1;
            }
        });
        assertEquals("0", calls("/app/coupon/list.vpage").get(0).param("couponStatusType"));

        // With the code field empty, the redeem button only toasts the input tip and sends no
        // exchange request.
        activity.findViewById(R.id.mycoupon_intput_code_btn).performClick();
        idle();
        assertEquals(activity.getString(R.string.coupon_code_exchange_input_tip), toastText());
        assertTrue(calls("/app/coupon/exchangeCoupon.vpage").isEmpty());

        // The list call count before redeeming lets the wait notice the reload that follows the
        // exchange.
        final int before = calls("/app/coupon/list.vpage").size();
        ((TextView) activity.findViewById(R.id.mycoupon_intput_code)).setText(" CODE42 ");
        activity.findViewById(R.id.mycoupon_intput_code_btn).performClick();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return calls("/app/coupon/list.vpage").size() > before;
            }
        });
        // The padded " CODE42 " was trimmed before it went out as couponSerialNum.
        assertEquals("CODE42", calls("/app/coupon/exchangeCoupon.vpage").get(0).param("couponSerialNum"));
    }

    /**
     * A tap on a used or expired coupon does nothing; an unused one opens the courses it applies to,
     * which ask for the course list with the coupon's code.
     */
    @Test
    public void aUsedOrExpiredCouponIsRefusedAndAnUnusedOneOpensItsCourses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Statuses 2 and 3 start nothing; tap sends its touch to the card at (1,1).
        for (int status : new int[]{2, 3}) {
            tap(couponCard(host, status));
            assertNull(shadowOf(host).getNextStartedActivity());
        }
        // Status 1 opens CourseDetailCouponActivity with the coupon's serialNum as the couponCode
        // extra.
        tap(couponCard(host, 1));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseDetailCouponActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SN-1", started.getStringExtra("couponCode"));

        // Course grade 3 and coupon grade 5 differ, so grade "5" in the request shows the coupon
        // screen asks with the coupon grade.
        GradeHelper.saveCourseGrade(3);
        GradeHelper.saveCouponGrade(5);
        Robolectric.buildActivity(CourseDetailCouponActivity.class, started).setup();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !calls(COURSE_LIST).isEmpty();
            }
        });
        ApiStandInServer.Call call = calls(COURSE_LIST).get(0);
        assertEquals("SN-1", call.param("couponCode"));
        assertEquals("5", call.param("grade"));
    }

    /** A card that showed an expired coupon and is bound again to an unused one loses the stamp. */
    @Test
    public void aCardReboundFromAnExpiredToAnUnusedCouponShowsNoStamp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Coupon is an inner class and needs an enclosing CouponInfo instance.
        CouponInfo.Coupon coupon = new CouponInfo().new Coupon();
        coupon.name = "满减券";
        coupon.couponStatusType = 3;
        MyCouponAdapter adapter = new MyCouponAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList(coupon)));
        BaseRecyclerViewHolder holder = (BaseRecyclerViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView stamp = (ImageView) holder.itemView.findViewById(R.id.coupon_disable_icon);
        // Status 3 binds with a stamp drawable on coupon_disable_icon.
        assertNotNull(stamp.getDrawable());

        coupon.couponStatusType = 1;
        // Rebinding the same holder with status 1 must clear the stamp set by the earlier bind,
        // not keep it.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("去使用", ((TextView) holder.itemView.findViewById(R.id.coupon_status)).getText().toString());
        assertNull(stamp.getDrawable());
    }

    // ---------------------------------------------------------------- helpers

    /** The card of a coupon with the given status, made and bound by the coupon list's adapter. */
    private static View couponCard(FragmentActivity host, int status) {
        CouponInfo.Coupon coupon = new CouponInfo().new Coupon();
        // The id follows the status, so each card's coupon differs; serialNum becomes the
        // couponCode extra when the card opens its courses.
        coupon.id = status;
        coupon.name = "满减券";
        coupon.couponType = 1;
        coupon.couponPrice = 50;
        coupon.couponStatusType = status;
        coupon.useRangeType = 1;
        coupon.serialNum = "SN-1";
        MyCouponAdapter adapter = new MyCouponAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList(coupon)));
        FrameLayout parent = new FrameLayout(host);
        // The view type comes from getItemViewType(0), so the holder matches the bound coupon.
        BaseRecyclerViewHolder holder = (BaseRecyclerViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        parent.addView(holder.itemView);
        // The card is attached to the host's window and laid out, so a dispatched touch reaches
        // its click handling.
        host.addContentView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        return holder.itemView.findViewById(R.id.rl_cpoupon);
    }

    /** A finger tap: a view that is not clickable lets it pass. */
    private static void tap(View view) {
        // (1,1) lies inside any laid-out card.
        touch(view, 1, 1);
    }

    /** A finger down and up at a point of a view (an activity's window: its decor view). */
    private static void touch(View view, float x, float y) {
        // Both events share one down time, with the up 10 ms after it, which counts as a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click on the up event, so idle is what runs the click handler.
        idle();
    }

    /** The app's toasts carry their own view. */
    private static String toastText() {
        // Without a custom view the shadow's plain toast text is used; otherwise the first
        // non-empty TextView text inside the toast's view, or null if all are empty.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        for (String text : texts(toast.getView())) {
            if (!text.isEmpty()) {
                return text;
            }
        }
        return null;
    }

    /**
     * Each segment id becomes a segment named after it, for example 101 gives "101期", the text the
     * union test looks for.
     */
    private static UnionCourseSegmentRespBody.CourseSegmentInfo course(long id, String name, long... segmentIds) {
        UnionCourseSegmentRespBody.CourseSegmentInfo info = new UnionCourseSegmentRespBody.CourseSegmentInfo();
        info.id = id;
        info.name = name;
        info.realPrice = new BigDecimal("99");
        info.originalPrice = new BigDecimal("119");
        info.xueChooseSegments = new ArrayList<>();
        for (long segmentId : segmentIds) {
            CourseSegmentsInfo.SegmentBean segment = new CourseSegmentsInfo.SegmentBean();
            segment.id = segmentId;
            segment.courseId = id;
            segment.handleCourseSegmentName = segmentId + "期";
            info.xueChooseSegments.add(segment);
        }
        return info;
    }

    /** The main screen as the launcher opens it: on its first tab, the course tab. */
    private static MainActivity startMain() {
        // The launcher-style start opens the first tab, the course tab, and idle lets its
        // fragments attach.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The customer-service address sits under the student host's own path. */
    private String serviceCall() {
        // Returns the full path of the first call ending in the service file, or "" when none has
        // arrived yet.
        for (ApiStandInServer.Call call : server.calls()) {
            if (call.path.endsWith("/onlineCustomServiceUrl.vpage")) {
                return call.path;
            }
        }
        return "";
    }

    /**
     * Forces an exact 1080x1920 measure and layout whatever the view's own layout parameters say.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * First course-list call whose grade and subject parameters equal the given strings, for
     * example "3" and "2", or null.
     */
    private ApiStandInServer.Call listCall(String grade, String subject) {
        for (ApiStandInServer.Call call : calls(COURSE_LIST)) {
            if (grade.equals(call.param("grade")) && subject.equals(call.param("subject"))) {
                return call;
            }
        }
        return null;
    }

    /**
     * Each tab's fragment is tagged with its tab tag, so the TabHost's current tag finds the
     * fragment on screen.
     */
    private static Fragment currentTabFragment(FragmentActivity activity) {
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        return activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    private static boolean visible(View parent, int id) {
        for (View view : all(parent)) {
            if (view.getId() == id && view.isShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls whose path equals path exactly, in the order server.calls lists them.
     */
    private List<ApiStandInServer.Call> calls(String path) {
        List<ApiStandInServer.Call> result = new ArrayList<>();
        for (ApiStandInServer.Call call : server.calls()) {
            if (path.equals(call.path)) {
                result.add(call);
            }
        }
        return result;
    }


    /**
     * First TextView, in breadth-first order, whose whole text equals text; the test fails if none
     * does.
     */
    private static View findText(View root, String text) {
        for (View view : all(root)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root)) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * The list grows while it is walked, so the index loop reaches children appended after their
     * parent, giving a breadth-first order with the root first.
     */
    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        return views;
    }
}
