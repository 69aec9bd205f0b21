/*
 * Drives the study screens under Robolectric against an ApiStandInServer on the local host, which
 * is started fresh for each test and handed to ServerConfig as the app's server address. setUp
 * seeds six API paths with an empty JSON object and a PDF path with a one-page document, and
 * single tests route a path again to hold back, fail or change its reply. Each test builds an
 * activity, a view holder or a router call, then lets requests and the main looper run with
 * waitFor, idle and sleep. It checks both the calls the server recorded and what the views show,
 * using helpers at the end that filter recorded calls by path and walk view trees for text or for
 * a view of a given type.
 */
package com.sybenor.sybenor.study;

import static com.sybenor.sybenor.Waits.endScreens;
import static com.sybenor.sybenor.Waits.idle;
import static com.sybenor.sybenor.Waits.sleep;
import static com.sybenor.sybenor.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybenor.sybenor.Waits.Condition;
import com.sybelio.library.live.activity.LiveRoomSdkActivity;
import com.sybelio.network.LocalFileServer;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.view.PtrPageRecyclerView;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.pdf.CommonPdfActivity;
import com.sybenor.sybenor.photo.PhotoViewerActivity;
import com.sybenor.sybenor.study.model.StudyCourse;
import com.sybenor.sybenor.study.model.StudyCourseDetail;
import com.sybenor.sybenor.study.model.StudyCourseDetailInfo;
import com.sybenor.sybenor.study.model.StudyCourseLessonInfo;
import com.sybenor.sybenor.study.model.StudyTaskDetailInfo;
import com.sybenor.sybenor.study.model.TaskInfo;
import com.sybenor.sybenor.study.navigation.StudyRouter;
import com.sybenor.sybenor.study.viewholder.StudyCourseCalendarItemViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCourseDetailFeatureViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCourseDetailHeadViewHolder;
import com.sybenor.sybenor.widget.calendar.CalendarUtil;
import com.sybenor.sybenor.widget.calendar.CalendarView;
import com.sybenor.sybenor.widget.subscaleview.SubsamplingScaleImageView;
import com.sybenor.sybenor.widget.tab.TabHost;
import com.sybenor.standin.api.ApiStandInServer;

import es.voghdev.pdfviewpager.library.VPdfViewPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The study tab and its screens against the API stand-in on 127.0.0.1. AppApi's replies do not
 * parse (its response pattern is hidden), so the screens built on it reach their error or empty
 * states; what is checked is the request each screen makes and the state it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sybenor.sybenor.utils.NdkUtil")
public class StudyScreensTest {

    /**
     * Request paths the screens are checked against; calls(path) compares each of them with
     * String.equals against every recorded call's path.
     */
    private static final String YEAR_SCHEDULE = "/app/course/year/schedule.vpage";
    private static final String DAY_LIST = "/app/course/day/list.vpage";
    private static final String COURSE_DETAIL = "/app/course/my/detail.vpage";
    private static final String TASK_LIST = "/app/task/taskList.vpage";
    private static final String SEA_STAR_LIST = "/app/seaStar/detailList.vpage";
    private static final String ALL_COURSES = "/app/course/all/list.vpage";
    /**
     * Routed in setUp; tests build the full URL as server.baseUrl() plus this path.
     */
    private static final String PDF_PATH = "/files/lecture.pdf";

    /** A one-page PDF in plain ASCII, so the stand-in can serve it as its text body. */
    private static final String ONE_PAGE_PDF = "%PDF-1.4\n"
            + "1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    /**
     * Started in setUp and stopped in tearDown, so each test works with a new server and its own
     * routes and recorded calls.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // start() returns the server it started, and the host and port it reports are then given
        // to ServerConfig so the app's requests go to it.
        server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        // One shared endpoint that answers every call with an empty JSON object, so each seeded
        // request completes instead of hanging.
        ApiStandInServer.Endpoint seeded = new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) {
                return ApiStandInServer.Reply.ok(new JSONObject());
            }
        };
        // Six paths get the empty reply, among them the current-task path, which has no constant;
        // tests that need another reply call route again for the same path after this.
        for (String path : new String[]{YEAR_SCHEDULE, DAY_LIST, COURSE_DETAIL, SEA_STAR_LIST, ALL_COURSES,
                "/app/task/currentTask.vpage"}) {
            server.route(path, seeded);
        }
        // The PDF text goes out through Reply.json as a text body; the lesson and viewer tests
        // download it from here.
        server.route(PDF_PATH, new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) {
                return ApiStandInServer.Reply.json(ONE_PAGE_PDF);
            }
        });
    }

    @After
    public void tearDown() {
        // Screens are ended before the server stops, and both steps run even when a test fails,
        // since @After runs either way.
        endScreens();
        server.stop();
    }

    // ---------------------------------------------------------------- study tab

    @Test
    public void studyTabAsksForItsDataAndShowsTheServiceErrorWhenTheReplyIsUnusable() {
        // Holds the courses reply for up to five seconds so the tab is still loading when the
        // first two assertions run; await returns false on timeout and the reply goes out anyway.
        final CountDownLatch release = new CountDownLatch(1);
        server.route(ALL_COURSES, new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) throws Exception {
                release.await(5, TimeUnit.SECONDS);
                return ApiStandInServer.Reply.ok(new JSONObject());
            }
        });
        final View tab = openStudyTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.empty_view).getVisibility());

        // Releasing the latch lets the empty reply go out; waitFor then polls until the loading
        // view is gone and the empty view holds the expected text.
        release.countDown();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return tab.findViewById(R.id.loading_view).getVisibility() == View.GONE
                        && texts(tab.findViewById(R.id.empty_view)).contains("服务去火星了 刷新试试吧");
            }
        });
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
        // paths() holds every recorded path, so this passes if the courses request was made at
        // least once.
        assertTrue(paths().contains(ALL_COURSES));
    }

    /**
     * A load that ends without an error shows the list with the student's card, not the service
     * error; the failed courses request only leaves its cards out.
     */
    @Test
    public void studyTabShowsTheStudentsCardWhenItsDataLoads() {
        // Stores a logged-in user with studentId 7 and token t-7, and server.login is given the
        // same token; the name in this JSON is the text the list is then expected to show.
        LoginManager.saveLogin("{\"currentUser\":{\"studentId\":7,\"realName\":\"Xiao Ming\",\"grade\":3}}", "t-7", false);
        server.login("t-7");
        // A 503 for the courses request: the test expects only the course cards to be missing
        // while the rest of the tab still loads.
        server.route(ALL_COURSES, new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) {
                return ApiStandInServer.Reply.httpStatus(503);
            }
        });
        final View tab = openStudyTab();

        waitFor(new Condition() {
            @Override
            public boolean met() {
                return tab.findViewById(R.id.loading_view).getVisibility() == View.GONE;
            }
        });
        // The extra idle lets the list bind its rows after loading ends, before the views are
        // read.
        idle();
        assertEquals(View.GONE, tab.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.recycler_view).getVisibility());
        assertTrue(texts(tab.findViewById(R.id.recycler_view)).contains("Xiao Ming"));
    }

    @Test
    public void aCourseCardShowsItsProgressWithTheFinishedCountMarked() {
        // The card is bound by hand: a bare FragmentActivity gives a context, and a plain
        // FrameLayout is the parent for onCreateViewHolder with view type 0.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyCourse course = new StudyCourse();
        course.setFinishLesson(3);
        course.setTotalLesson(10);
        StudyCourseItemAdapter adapter = new StudyCourseItemAdapter();
        adapter.setItems(Collections.singletonList(course));
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(card, 0);

        // Worked example: finish 3 of total 10 gives the text checked below, and the first
        // ForegroundColorSpan covers the space before the 3 and the 3 itself, so only the finished
        // count is marked.
        Spanned progress = (Spanned) ((TextView) card.itemView.findViewById(R.id.progress_text)).getText();
        assertEquals("已学 3/10 课时", progress.toString());
        ForegroundColorSpan mark = progress.getSpans(0, progress.length(), ForegroundColorSpan.class)[0];
        assertEquals(" 3", progress.subSequence(progress.getSpanStart(mark), progress.getSpanEnd(mark)).toString());
    }

    // ---------------------------------------------------------------- calendar

    @Test
    public void calendarAsksForTheYearScheduleAndTheSelectedDaysLessons() {
        // An empty Intent is enough to open the calendar; setup() runs the activity through
        // create, start and resume to visible.
        StudyCourseCalendarActivity activity = Robolectric.buildActivity(StudyCourseCalendarActivity.class,
                new Intent()).setup().get();
        idle();
        // Both opening requests are tied to today: the year parameter to
        // CalendarUtil.today().getYear() and the day parameter to the toString form of today.
        final String today = CalendarUtil.today().toString();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !calls(YEAR_SCHEDULE).isEmpty() && !calls(DAY_LIST).isEmpty();
            }
        });
        // get(0) is the first recorded call to each path, so these check the requests made on
        // opening, not later ones.
        assertEquals(String.valueOf(CalendarUtil.today().getYear()), calls(YEAR_SCHEDULE).get(0).param("year"));
        assertEquals(today, calls(DAY_LIST).get(0).param("day"));
        assertNotNull(activity.findViewById(R.id.calendar_view));
    }

    /** A day whose lessons failed to load asks for them again when it is tapped again. */
    @Test
    public void calendarDayThatFailedToLoadAsksAgainWhenReselected() {
        StudyCourseCalendarActivity activity = Robolectric.buildActivity(StudyCourseCalendarActivity.class,
                new Intent()).setup().get();
        final StudyCourseCalendarFragment fragment = (StudyCourseCalendarFragment) activity
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The fragment is looked up as the one in the content container, and the list is the day's
        // lesson list its adapter fills.
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The failed day shows the header and the empty row.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return list.getAdapter().getItemCount() == 2;
            }
        });

        // Calls the fragment's selection handler directly with the day already selected rather
        // than tapping the calendar view; the test expects the day request to repeat because the
        // first one failed.
        fragment.onDateSelected(CalendarUtil.today());
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // Exactly two calls: the one made on opening and the one caused by reselecting, so
                // get(1) is the reselection's request.
                return calls(DAY_LIST).size() == 2;
            }
        });
        assertEquals(CalendarUtil.today().toString(), calls(DAY_LIST).get(1).param("day"));
    }

    /**
     * The schedule is fetched per year: paging across January to December of the year before asks
     * for that year, paging back uses the cached schedule, and months inside a year ask for
     * nothing new.
     */
    @Test
    public void calendarMonthEdgesFetchTheScheduleOfTheYearCrossedInto() {
        StudyCourseCalendarActivity activity = Robolectric.buildActivity(StudyCourseCalendarActivity.class,
                new Intent()).setup().get();
        idle();
        final CalendarView calendarView = (CalendarView) activity.findViewById(R.id.calendar_view);
        // The year shown on opening; later checks are relative to it, so the test holds for any
        // current date.
        final int year = calendarView.getCurYear();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return calls(YEAR_SCHEDULE).size() == 1;
            }
        });

        // Back to January of this year: no year is crossed.
        while (calendarView.getCurMonth() > 1) {
            activity.findViewById(R.id.prev).performClick();
            idle();
        }
        // A wait cannot show that a request was not made, so the test sleeps long enough for a
        // stray one to arrive and then checks the count is still one.
        sleep(300);
        assertEquals(1, calls(YEAR_SCHEDULE).size());

        // January -> December of the year before.
        activity.findViewById(R.id.prev).performClick();
        idle();
        assertEquals(12, calendarView.getCurMonth());
        assertEquals(year - 1, calendarView.getCurYear());
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return calls(YEAR_SCHEDULE).size() == 2;
            }
        });
        assertEquals(String.valueOf(year - 1), calls(YEAR_SCHEDULE).get(1).param("year"));

        // December -> January: back in this year, whose schedule is cached.
        activity.findViewById(R.id.next).performClick();
        idle();
        sleep(300);
        idle();
        assertEquals(2, calls(YEAR_SCHEDULE).size());
        TextView title = (TextView) activity.findViewById(R.id.date);
        assertTrue(title.getText().toString().contains(String.valueOf(year)));
    }

    // ---------------------------------------------------------------- course detail

    @Test
    public void courseDetailAsksForItsSegment() {
        // start() only asks the host to launch the screen; the shadow records that intent, which
        // is then checked and used to build the detail activity with the same extras.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyCourseDetailActivity.start(host, 4321L);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(StudyCourseDetailActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(StudyCourseDetailActivity.class, started).setup().get();
        // idleFor advances the main looper clock by 400 ms, running work posted with a delay up to
        // then, before the request is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !calls(COURSE_DETAIL).isEmpty();
            }
        });
        // The id given to start comes back as the courseSegmentId query parameter, as a decimal
        // string.
        assertEquals("4321", calls(COURSE_DETAIL).get(0).param("courseSegmentId"));
    }

    /** A reply without the course detail object still fills the list with its header cards. */
    @Test
    public void courseDetailWithoutItsDetailObjectStillShowsItsHeader() {
        // The wait is the whole check: the list must come to hold at least one item from a seeded
        // reply that is an empty object.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyCourseDetailActivity.start(host, 4321L);
        Activity detail = Robolectric.buildActivity(StudyCourseDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
    }

    /** A change-segment tap whose check fails closes its loading dialog instead of leaving it up. */
    @Test
    public void aFailedSegmentChangeCheckClosesItsLoadingDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The holder gets a null second argument and a card whose course detail is empty, so only
        // the change-segment link and its click handling are exercised.
        StudyCourseDetailHeadViewHolder holder = new StudyCourseDetailHeadViewHolder(new FrameLayout(host), null);
        StudyCourseDetailInfo info = new StudyCourseDetailInfo();
        info.setCourseDetail(new StudyCourseDetail());
        StudyCard card = new StudyCard(StudyCard.CardType.STUDY_DETAIL_HEAD_CARD);
        card.setData(info);
        holder.setItem(card);
        final TextView change = (TextView) holder.itemView.findViewById(R.id.change_course_segment);
        // The click waits until the link's text is a Spanned, which the test takes as the sign
        // that binding has finished.
        waitFor(() -> change.getText() instanceof Spanned);

        change.performClick();
        final FragmentManager fm = host.getSupportFragmentManager();
        // executePendingTransactions commits the dialog's fragment transaction at once, so
        // findFragmentByTag can see it right after the click.
        fm.executePendingTransactions();
        assertNotNull(fm.findFragmentByTag("loadingFragmentTag"));
        // The change-check path is not routed in setUp; the wait needs at least two recorded
        // checks and the loading fragment gone from the manager.
        waitFor(() -> calls("/app/courseSegment/changeCheck.vpage").size() >= 2
                && fm.findFragmentByTag("loadingFragmentTag") == null);
    }

    // ---------------------------------------------------------------- task list

    @Test
    public void taskListOpensOnTheTabItWasGivenAndAsksForThatTaskType() {
        // Index 1 is the second tab; the pager must open there, and some request must carry
        // taskType 2 and page 1.
        StudyTaskListActivity activity = startTaskList(1, taskInfo());
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // The flag is ORed over all recorded calls, so requests for other tabs or pages do
                // not matter; calling equals on the literal also holds when a parameter is absent.
                boolean askedForHomework = false;
                for (ApiStandInServer.Call call : calls(TASK_LIST)) {
                    askedForHomework |= "2".equals(call.param("taskType")) && "1".equals(call.param("page"));
                }
                return askedForHomework;
            }
        });
    }

    /** A failed page shows the error view and drops the count from its tab title. */
    @Test
    public void taskListErrorStateClearsTheTabCount() {
        // The latch keeps the 503 back so the title with its count can be read first; 3 is the
        // live task count set in taskInfo().
        final CountDownLatch release = new CountDownLatch(1);
        server.route(TASK_LIST, new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) throws Exception {
                release.await(5, TimeUnit.SECONDS);
                return ApiStandInServer.Reply.httpStatus(503);
            }
        });
        StudyTaskListActivity activity = startTaskList(0, taskInfo());
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals("直播课 (3)", pager.getAdapter().getPageTitle(0));
        release.countDown();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // String.valueOf turns the CharSequence title into a String, so equals compares
                // the text itself.
                return "直播课".equals(String.valueOf(pager.getAdapter().getPageTitle(0)));
            }
        });
        // Texts are gathered from every page the pager has created, since the page showing the
        // error need not be the current one.
        List<String> shown = new ArrayList<>();
        for (PtrPageRecyclerView page : pages(pager)) {
            shown.addAll(texts(page));
        }
        assertTrue(shown.contains("加载失败，请稍后重试"));
    }

    /** Each empty page names the task type of its own tab and drops that tab's count. */
    @Test
    public void taskListEmptyStateNamesItsTaskType() {
        // An empty object for every task request makes both tabs reach their empty state.
        server.route(TASK_LIST, new ApiStandInServer.Endpoint() {
            @Override
            public ApiStandInServer.Reply answer(ApiStandInServer.Call call) {
                return ApiStandInServer.Reply.ok(new JSONObject());
            }
        });
        StudyTaskListActivity activity = startTaskList(1, taskInfo());
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Both empty texts are needed at once, so the pages at index 0 and index 1 must each have
        // been created and filled.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                List<String> shown = new ArrayList<>();
                for (PtrPageRecyclerView page : pages(pager)) {
                    shown.addAll(texts(page));
                }
                return shown.contains("还没有直播课哦") && shown.contains("还没有练习作业哦");
            }
        });
        assertEquals("直播课", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertEquals("练习作业", String.valueOf(pager.getAdapter().getPageTitle(1)));
    }

    /** Tapping a started practice task goes on to open it, starting with the session key. */
    @Test
    public void aStartedPracticeTaskOpensWhenItsButtonIsTapped() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Task type 2 with finish type 2 leaves the button enabled, as the assertion below checks;
        // false is passed as the second argument.
        StudyTaskView view = new StudyTaskView(host);
        StudyTaskDetailInfo task = new StudyTaskDetailInfo();
        task.setTaskName("练习一");
        task.setTaskType(2);
        task.setFinishType(2);
        view.setTaskDetailInfo(task, false);

        View button = view.findViewById(R.id.task_btn);
        assertTrue(button.isEnabled());
        button.performClick();
        // Opening the task begins with a session-key request, so that path appearing among the
        // recorded calls shows the tap went through.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return paths().contains("/app/auth/sessionkey.vpage");
            }
        });
    }

    // ---------------------------------------------------------------- sea stars

    @Test
    public void mySeaStarsAndTheirDetailAskForTheSeaStarList() {
        // Both screens open on empty intents, and the wait needs two list requests in total, one
        // from each screen if each asks once.
        Robolectric.buildActivity(StudyMySeaStarActivity.class, new Intent()).setup().get();
        Robolectric.buildActivity(StudySeaStarDetailActivity.class, new Intent()).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return calls(SEA_STAR_LIST).size() >= 2;
            }
        });
        // Every request must ask for page 1; the sizes are collected because the two screens may
        // ask for different page sizes, and only a size of 10 is required among them.
        List<String> sizes = new ArrayList<>();
        for (ApiStandInServer.Call call : calls(SEA_STAR_LIST)) {
            assertEquals("1", call.param("page"));
            sizes.add(call.param("size"));
        }
        assertTrue(sizes.contains("10"));
    }

    // ---------------------------------------------------------------- opening a lesson

    @Test
    public void aPdfLectureLessonOpensInThePdfViewer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        // The holder gets a plain parent and a null second argument; the lesson is type 4 with its
        // resource URL on the local server.
        StudyCourseCalendarItemViewHolder holder = new StudyCourseCalendarItemViewHolder(parent, null);
        StudyCourseLessonInfo lesson = new StudyCourseLessonInfo();
        lesson.setLessonName("第一讲");
        lesson.setLessonType(4);
        lesson.setNum(1);
        lesson.setResourceName("讲义");
        lesson.setResourceUrl(server.baseUrl() + PDF_PATH);
        holder.setItem(lesson);

        View button = holder.itemView.findViewById(R.id.opt_btn);
        assertTrue(button.isEnabled());
        button.performClick();

        // getNextStartedActivity returns the intent the click asked the host to start; the URL
        // must reach the PDF screen unchanged under load_url.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonPdfActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + PDF_PATH, started.getStringExtra("load_url"));
    }

    /** Live enter parameters: the nested "data" is flattened and play_mode picks the launch. */
    @Test
    public void liveEnterParamsOpenTheLiveRoomWithTheDataFlattened() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Worked example: outer play_mode 1 and type live, with data holding roomId r1 and type
        // inner; flattened, the data keys sit at the top level, its type replaces the outer one,
        // and the data key itself is gone.
        JSONObject inner = new JSONObject().put("play_mode", 1).put("type", "live")
                .put("data", new JSONObject().put("roomId", "r1").put("type", "inner"));
        // The router gets the inner object as a string under enterParams, so the parameters are
        // JSON nested inside a JSON string.
        StudyRouter.openWithEnterParams(host, new JSONObject().put("enterParams", inner.toString()).toString());

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomSdkActivity.class.getName(), started.getComponent().getClassName());
        JSONObject passed = new JSONObject(started.getStringExtra("JSON_DATA"));
        assertEquals("r1", passed.getString("roomId"));
        assertEquals("inner", passed.getString("type"));
        assertEquals(1, passed.getInt("play_mode"));
        assertFalse(passed.has("data"));

        // play_mode 0 starts nothing; the earlier getNextStartedActivity already took the first
        // intent, so the null here concerns only this second call.
        StudyRouter.openWithEnterParams(host, new JSONObject().put("enterParams",
                new JSONObject().put("play_mode", 0).toString()).toString());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- PDF viewer

    @Test
    public void pdfViewerDownloadsTheServedFileAndShowsItsPages() {
        // title, show_title and load_url are the extras given to the PDF screen; the title must
        // become the activity title.
        Intent intent = new Intent().putExtra("title", "讲义").putExtra("show_title", true)
                .putExtra("load_url", server.baseUrl() + PDF_PATH);
        final CommonPdfActivity activity = Robolectric.buildActivity(CommonPdfActivity.class, intent).setup().get();
        assertEquals("讲义", String.valueOf(activity.getTitle()));
        final VPdfViewPager pager = (VPdfViewPager) activity.findViewById(R.id.pdfView);
        // The adapter appears once the file is downloaded and opened, and by then the progress
        // text must be hidden.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_progress).getVisibility());
        assertTrue(paths().contains(PDF_PATH));
        int pages = pager.getAdapter().getCount();
        // The counter is checked only when the viewer reports pages; for a count of 1 it must read
        // 1/1.
        if (pages > 0) {
            assertEquals("1/" + pages, ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        }
    }

    @Test
    public void pdfViewerHidesItsProgressAndSaysSoWhenTheDownloadFails() {
        // missing.pdf has no route, and the test expects the download to fail: the progress text
        // hides and a toast carries the download error string.
        Intent intent = new Intent().putExtra("load_url", server.baseUrl() + "/files/missing.pdf");
        final CommonPdfActivity activity = Robolectric.buildActivity(CommonPdfActivity.class, intent).setup().get();

        waitFor(() -> paths().contains("/files/missing.pdf")
                && activity.findViewById(R.id.tv_progress).getVisibility() == View.INVISIBLE);
        // SafeToast shows its text in its own view, not through Toast.setText.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message_text);
        assertEquals(activity.getString(R.string.framework_update_donwload_ioexception), toastText.getText().toString());
    }

    // ---------------------------------------------------------------- photo viewer

    /** A course's WeChat entry opens its served photo full-size; a tap closes it. */
    @Test
    public void theWechatEntryOpensItsServedPhotoFullSize() throws Exception {
        // A separate file server serves the raw PNG bytes; it is stopped at the end of the test.
        LocalFileServer files = LocalFileServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyCourseDetailFeatureViewHolder holder = new StudyCourseDetailFeatureViewHolder(new FrameLayout(host), null);
        ByteArrayOutputStream photoBytes = new ByteArrayOutputStream();
        // A 60 by 40 PNG, so the shown bitmap's size shows the photo was loaded at full size; the
        // quality argument of 90 has no effect on PNG.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, photoBytes);
        files.serve("/qr.png", photoBytes.toByteArray());
        // The other-info list holds one map with a name and a content URL that the feature card
        // turns into its WeChat entry.
        HashMap<String, String> wechat = new HashMap<>();
        wechat.put("name", "微信群");
        wechat.put("content", files.url("/qr.png"));
        StudyCourseDetailInfo info = new StudyCourseDetailInfo();
        info.setCourseDetail(new StudyCourseDetail());
        info.getCourseDetail().setOtherInfo(Collections.singletonList(wechat));
        StudyCard card = new StudyCard(StudyCard.CardType.STUDY_DETAIL_FEATURE_CARD);
        card.setData(info);
        holder.setItem(card);
        holder.itemView.findViewById(R.id.wechat_container).performClick();

        // The click asked the host to start the viewer; building it from that intent carries the
        // photo URL to it.
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // findFirst walks the whole window's view tree, so no id for the image view is needed.
        final SubsamplingScaleImageView photo = findFirst(viewer.getWindow().getDecorView(),
                SubsamplingScaleImageView.class);
        waitFor(() -> photo.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // A single tap on the photo must finish the viewer.
        photo.performClick();
        assertTrue(viewer.isFinishing());
        files.stop();
    }

    // ---------------------------------------------------------------- helpers

    private static View openStudyTab() {
        // start gets the application context, so its intent is read back from the application's
        // shadow rather than an activity's.
        MainActivity.start(RuntimeEnvironment.getApplication(), 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The fragment under the current tab's tag is cast to the study tab fragment, so a
        // different current tab would fail the cast.
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        return ((MainStudyTabFragment) main.getSupportFragmentManager()
                .findFragmentByTag(tabHost.getCurrentTabTag())).getView();
    }

    /**
     * The TaskInfo goes into ObjectStore and the key from storeObject is passed to start, which
     * records the launch; the activity is then built from that intent and the looper idled once.
     */
    private StudyTaskListActivity startTaskList(int index, TaskInfo info) {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyTaskListActivity.start(host, index, ObjectStore.storeObject(info));
        Intent started = shadowOf(host).getNextStartedActivity();
        StudyTaskListActivity activity = Robolectric.buildActivity(StudyTaskListActivity.class, started)
                .setup().get();
        idle();
        return activity;
    }

    /**
     * Only direct children of the pager are looked at, in child order, and only page lists are
     * kept; pages the pager has not created yet are missing.
     */
    private static List<PtrPageRecyclerView> pages(ViewPager pager) {
        List<PtrPageRecyclerView> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof PtrPageRecyclerView) {
                pages.add((PtrPageRecyclerView) pager.getChildAt(i));
            }
        }
        return pages;
    }

    /**
     * Counts 3 and 5 for the two tabs; the error-state test expects tab 0's title as its name
     * followed by the count in parentheses.
     */
    private static TaskInfo taskInfo() {
        TaskInfo info = new TaskInfo();
        info.setLiveBroadCastTaskName("直播课");
        info.setHomeWorkTaskName("练习作业");
        info.setLiveBroadCastTaskCount(3);
        info.setHomeWorkTaskCount(5);
        return info;
    }

    /**
     * Keeps matches in the order server.calls() lists them, so get(0) is the earliest match when
     * that list is in arrival order.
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
     * Every recorded path with duplicates kept; the tests only use it with contains.
     */
    private List<String> paths() {
        List<String> result = new ArrayList<>();
        for (ApiStandInServer.Call call : server.calls()) {
            result.add(call.path);
        }
        return result;
    }


    /**
     * Depth-first with each parent before its children, so the list follows layout order; buttons
     * and other TextView subclasses count as well.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * The TextView and ViewGroup checks are separate, so a view that is both adds its own text and
     * then recurses into its children.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first with each parent before its children; returns the first match, or null when no
     * view in the tree is of the given type.
     */
    private static <T> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
