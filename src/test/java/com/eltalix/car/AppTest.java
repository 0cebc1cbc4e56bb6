package com.eltalix.car;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static com.eltalix.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.location.*;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.eltalix.car.bean.PushDataBean;
import com.eltalix.car.common.WebUrl;
import com.eltalix.car.common.rxevent.ChangeNavigationBarEvent;
import com.eltalix.car.helper.*;
import com.eltalix.car.ui.MainActivity;
import com.eltalix.car.ui.mine.SignUpActivity;
import com.eltalix.car.ui.web.NewsDetailActivity;
import com.eltalix.car.wxapi.AppRegister;
import com.hanyousoft.hylibrary.util.RxBus;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The app's features, from its start, against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The Robolectric application; through its shadow the tests read started activities, grant
     * permissions and find receivers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // In the default data the newest version is above the app's, so the main screen shows the
        // update dialog unless a test restarts the server with version=1|-|-.
        startServer();
    }

    /**
     * An empty launch intent makes the launch activity finish; next then gives the MainActivity.
     */
    private MainActivity openMain() throws Exception {
        launch(new Intent(), true);
        return next();
    }

    /**
     * The children are the tabs in order, so child 3 is 特卖 and child 4 is 论坛.
     */
    private static ViewGroup bar(MainActivity main) {
        return main.findViewById(R.id.navigation_bar);
    }

    @Test
    public void launchOpensMainScreen() throws Exception {
        assertTrue(launch(new Intent(), true).isFinishing());
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void pushOpensItsNewsPageAfterMainScreen() throws Exception {
        // A push bean in the DATA extra makes the launch start the news page first, with the
        // bean's URL, id and type as its extras; the main screen still follows.
        launch(new Intent().putExtra("DATA", new PushDataBean("http://app.example/news/2", "2", 3)), false);
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("http://app.example/news/2 2 3", news.getStringExtra("URL") + " " + news.getStringExtra("ID") + " " + news.getIntExtra("TYPE", 0));
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void tabTapMovesPagerAndBackKeepsTheScreen() throws Exception {
        MainActivity main = openMain();
        assertEquals("首页 视频 选车 特卖 论坛 ", texts(bar(main)));
        bar(main).getChildAt(3).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertFalse(bar(main).getChildAt(0).isSelected());
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void navigationEventSelectsTab() throws Exception {
        MainActivity main = openMain();
        // The pager is read right after post with no looper idle, so the tab must change during
        // post itself.
        RxBus.getDefault().post(new ChangeNavigationBarEvent(4));
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(bar(main).getChildAt(4).isSelected());
    }

    @Test
    public void newerVersionOffersItsDownload() throws Exception {
        openMain();
        // The dialog appears only once the server has answered, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the tap posted, which opens the download URL.
        shadowOf(getMainLooper()).idle();
        assertEquals("http://app.example/download/car.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void versionCheckReportsSameVersionAndFailure() throws Exception {
        // checkVersion splits this value on |, giving versionCode 1 with content and url both -,
        // which the app takes as no new version.
        startServer("version=1|-|-");
        StringBuilder calls = new StringBuilder();
        CheckVersionHelper helper = new CheckVersionHelper(openMain());
        // The proxy implements the callback by appending each called method's name and a space, so
        // the order of calls across both checks is one string.
        helper.setCallback((CheckVersionHelper.CheckVersionCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CheckVersionHelper.CheckVersionCallback.class}, (proxy, method, args) -> calls.append(method.getName()).append(' ')));
        helper.checkVersion();
        waitFor(() -> calls.toString().endsWith("Finish "));
        // Nothing listens on port 1, so the second check reports onCheckError.
        System.setProperty("api.url", "http://127.0.0.1:1/");
        helper.checkVersion();
        // Splitting on Finish gives one more part than there are Finish words, because the
        // trailing space makes the last part: one finished check gives 2 parts, two give 3.
        waitFor(() -> calls.toString().split("Finish").length > 2);
        assertEquals("onCheckStart onCheckNoNewVersion onCheckFinish onCheckStart onCheckError onCheckFinish ", calls.toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void locationIsKeptWhenGrantedOnly() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(118.78);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // -1 is PackageManager.PERMISSION_DENIED, so the fix must not be kept.
        openMain().onRequestPermissionsResult(0, new String[]{ACCESS_FINE_LOCATION}, new int[]{-1});
        assertNull(LocationHelper.location);

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        openMain();
        // Idling two seconds of looper time lets delayed location work run before the longitude is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(118.78, LocationHelper.location.getLongitude(), 0);
    }

    /**
     * Set by openTemai to the 特卖 tab's web container: child 0 is the web view, and a load error
     * appends its text as the last child.
     */
    private ViewGroup container;

    /** Launches the app (no newer version on the server) with this location known, opens tab 3, returns its web view. */
    private WebView openTemai(Location location) throws Exception {
        startServer("version=1|-|-");
        launch(new Intent(), true);
        // The location is set between launch and next, before the tab opens, and the page URL
        // carries it.
        LocationHelper.location = location;
        MainActivity main = next();
        bar(main).getChildAt(3).performClick();
        container = main.findViewById(R.id.web_container);
        return (WebView) container.getChildAt(0);
    }

    @Test
    public void temaiTabLoadsPurchasePageAndFollowsProgressAndErrors() throws Exception {
        Location location = new Location("gps");
        location.setLongitude(118.78);
        location.setLatitude(32.06);
        WebView web = openTemai(location);
        // lng and lat come from the location: 118.78 and 32.06 here, and both are empty for the
        // null location checked below.
        assertEquals("http://app.example/carpurchase?lng=118.78&lat=32.06", shadowOf(web).getLastLoadedUrl());
        assertEquals("car", shadowOf(web).getLastAdditionalHttpHeaders().get("appName"));
        ProgressBar progressBar = container.findViewById(R.id.progress_bar);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals(40, progressBar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progressBar.getVisibility());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error text is appended as the container's
        // last child.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "failed", "http://app.example/carpurchase");
        assertEquals("页面加载失败", ((TextView) container.getChildAt(container.getChildCount() - 1)).getText());

        // openTemai restarts the server and relaunches, replacing container, for a run with no
        // location.
        assertEquals("http://app.example/carpurchase?lng=&lat=", shadowOf(openTemai(null)).getLastLoadedUrl());
    }

    @Test
    public void pagePromptsGetSessionAndShare() throws Exception {
        WebView web = openTemai(null);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        String page = "http://pages.example/a";
        String[] answer = new String[1];
        // Each confirm stores its text in answer[0], so each prompt below overwrites the previous
        // answer.
        JsPromptResult result = new JsPromptResult(r -> answer[0] = ((JsPromptResult) r).getStringResult());
        // The session answer holds the API address as domain and an empty userId, since no one has
        // signed in.
        chrome.onJsPrompt(web, page, "session", "", result);
        assertEquals(WebUrl.getApiUrl(), new JSONObject(answer[0]).getString("domain"));
        assertEquals("", new JSONObject(answer[0]).getString("userId"));
        // With the API address on the prompting page's own host, the answer leaves out domain.
        System.setProperty("api.url", "http://pages.example/");
        chrome.onJsPrompt(web, page, "session", "", result);
        assertFalse(new JSONObject(answer[0]).has("domain"));
        assertTrue(HeadersHelper.initHeaders(app).get("User-Agent").endsWith(" njcw/1.0"));

        chrome.onJsPrompt(web, page, "share", "{\"title\":\"T\",\"desc\":\"D\",\"url\":\"\"}", result);
        assertNull(ShadowDialog.getLatestDialog());
        // A share message that is not JSON makes the web view load a URL containing
        // prompt('share'.
        chrome.onJsPrompt(web, page, "share", "not json", result);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("prompt('share'"));
        installWeChat();
        // An empty title is replaced by the description D in the WeChat request, which carries the
        // page URL.
        chrome.onJsPrompt(web, page, "share", "{\"title\":\"\",\"desc\":\"D\",\"url\":\"" + page + "\"}", result);
        Intent request = shareTo(0);
        assertEquals("D", request.getStringExtra("_wxobject_title"));
        assertEquals(page, request.getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    /** Opens a news item of news.properties (1: 0 comments, 5 likes; 2: 12 and 0); waits for its counts and like state. */
    private NewsDetailActivity open(String id, int type) throws Exception {
        Intent intent = new Intent().putExtra("URL", "http://app.example/news/" + id).putExtra("ID", id).putExtra("TYPE", type);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The wait ends when either count is set; for news 2 the like count stays empty at 0
        // likes, so the comment count 12 ends it.
        waitFor(() -> !(text(activity, R.id.txt_praise_counts) + text(activity, R.id.txt_comment_counts)).isEmpty());
        // Only the counts are waited for, so the sleep and idle give the like-state answer time to
        // arrive and run.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(NewsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(NewsDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a button of the signed-out page (it opens sign-up), then signs in. */
    private void tapSignedOutThenSignIn(int id) throws Exception {
        click(open("1", 1), id);
        assertEquals(SignUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // commit writes at once, so pages opened after this are signed in as u1.
        app.getSharedPreferences("current_user", Context.MODE_PRIVATE).edit().putString("userId", "u1").commit();
    }

    /** Opens news 2 while the server is down, so its counts never load. */
    private NewsDetailActivity unloaded() throws Exception {
        System.setProperty("api.url", "http://127.0.0.1:1/");
        NewsDetailActivity activity = open("2", 1);
        // The server restarts only after the page has opened, so only the page's loading met the
        // closed port.
        startServer();
        return activity;
    }

    @Test
    public void pageLoadsWithClientHeadersAndShowsCounts() throws Exception {
        NewsDetailActivity activity = open("2", 1);
        assertEquals("http://app.example/news/2", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("android", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastAdditionalHttpHeaders().get("sysType"));
        // News 2 has 12 comments and 0 likes, and the 0 shows as empty text.
        assertEquals("12", text(activity, R.id.txt_comment_counts));
        assertEquals("", text(activity, R.id.txt_praise_counts));
    }

    @Test
    public void noUrlFinishesType3HasNoBarNorRequestOfflineWarns() throws Exception {
        assertTrue(Robolectric.buildActivity(NewsDetailActivity.class).setup().get().isFinishing());
        // With no active network, the type 3 page below must warn 网络不可用 in a dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NewsDetailActivity type3 = open("2", 3);
        // The server has no news.9 and fails with 资讯不存在, which the page shows as a toast.
        open("9", 1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("资讯不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, type3.findViewById(R.id.ll_info_bar).getVisibility());
        assertEquals("", text(type3, R.id.txt_comment_counts));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("网络不可用"));
    }

    @Test
    public void likeNeedsSignInThenCountsOnScreenAndOnServer() throws Exception {
        // News 1 starts at 5 likes, so u1's like makes 6 and selects the icon.
        tapSignedOutThenSignIn(R.id.ll_praise_count);
        NewsDetailActivity activity = open("1", 1);
        assertFalse(activity.findViewById(R.id.img_praise_counts).isSelected());
        click(activity, R.id.ll_praise_count);
        waitFor(() -> text(activity, R.id.txt_praise_counts).equals("6"));
        assertTrue(activity.findViewById(R.id.img_praise_counts).isSelected());

        // The server keeps u1 in its like set, so the reopened page is selected and shows 6.
        NewsDetailActivity again = open("1", 1);
        waitFor(() -> again.findViewById(R.id.img_praise_counts).isSelected());
        assertEquals("6", text(again, R.id.txt_praise_counts));

        NewsDetailActivity unloaded = unloaded();
        // Clearing toasts makes the null check cover only the tap below.
        ShadowToast.reset();
        click(unloaded, R.id.ll_praise_count);
        waitFor(() -> unloaded.findViewById(R.id.img_praise_counts).isSelected());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void commentNeedsSignInAndTextThenCountsAndReloadsPage() throws Exception {
        tapSignedOutThenSignIn(R.id.ll_comment_count);
        NewsDetailActivity activity = open("2", 1);
        click(activity, R.id.ll_comment_count);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_comment).getVisibility());
        ((EditText) activity.findViewById(R.id.edit_comment)).setText("  ");
        click(activity, R.id.txt_submit_comment);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_comment)).setText("好文");
        click(activity, R.id.txt_submit_comment);
        // News 2's 12 comments plus this one make 13; the page then reloads its comments by
        // JavaScript and the panel closes.
        waitFor(() -> text(activity, R.id.txt_comment_counts).equals("13"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:ReloadComment()", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_comment).getVisibility());

        for (int hide : new int[]{R.id.txt_cancel_comment, R.id.comment_empty_area}) {
            click(activity, R.id.ll_comment_count);
            click(activity, hide);
            assertEquals(View.GONE, activity.findViewById(R.id.fl_comment).getVisibility());
        }

        NewsDetailActivity unloaded = unloaded();
        click(unloaded, R.id.ll_comment_count);
        ((EditText) unloaded.findViewById(R.id.edit_comment)).setText("好文");
        click(unloaded, R.id.txt_submit_comment);
        waitFor(() -> unloaded.findViewById(R.id.fl_comment).getVisibility() == View.GONE);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersWeChatScenesAndSendsThePage() throws Exception {
        NewsDetailActivity activity = open("2", 1);
        click(activity, R.id.ll_share);
        assertNull(shareTo(0));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        installWeChat();
        click(activity, R.id.ll_share);
        Intent request = shareTo(1);
        assertEquals("http://app.example/news/2", request.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("销量排行榜", request.getStringExtra("_wxobject_title"));
        assertEquals("本月汽车销量排行榜出炉", request.getStringExtra("_wxobject_description"));
        assertEquals(1, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // No assertion follows: sharing a page whose info never loaded must only not throw.
        click(unloaded(), R.id.ll_share);
    }

    @Test
    public void weChatRefreshReachesAppRegister() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The refresh action's first receiver must be AppRegister; sending and idling runs it.
        assertTrue(shadowOf(app).getReceiversForIntent(refresh).get(0) instanceof AppRegister);
        app.sendBroadcast(refresh);
        shadowOf(getMainLooper()).idle();
    }
}
