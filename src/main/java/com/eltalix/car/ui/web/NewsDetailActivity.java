/*
 * Shows a news article in the inherited web view and adds a bottom bar with comment count, like
 * state and share. init reads the article id and type from the intent and loads the page. Unless
 * type is 3, it also fetches the article details that fill the counts; type 3 hides the bar and
 * skips the like-status check in onResume. Liking and commenting require a login and go through
 * MyRetrofit's web API. On success they adjust the locally held NewsInfoBean counts instead of
 * refetching, and a submitted comment also calls a JavaScript function so the page reloads its
 * comments.
 */
package com.eltalix.car.ui.web;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hanyousoft.hylibrary.retrofit.GsonHttpResult;
import com.hanyousoft.hylibrary.retrofit.MyGsonHttpObserver;
import com.hanyousoft.hylibrary.util.NetWorkUtil;
import com.eltalix.car.R;
import com.eltalix.car.bean.NewsInfoBean;
import com.eltalix.car.customview.webview.WebJSFunctionHelper;
import com.eltalix.car.framework.MyRetrofit;
import com.eltalix.car.helper.HeadersHelper;
import com.eltalix.car.helper.UserHelper;
import com.eltalix.car.repository.CurrentUserRepository;
import com.eltalix.car.ui.mine.SignUpActivity;
import com.eltalix.car.utils.SoftInputUtil;
import com.eltalix.car.wxapi.WXShareHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetailActivity extends WebViewActivity
{

    @BindView(R.id.img_praise_counts)
    ImageView imgPraiseCounts;
    @BindView(R.id.txt_praise_counts)
    TextView txtPraiseCounts;
    @BindView(R.id.txt_comment_counts)
    TextView txtCommentCounts;
    @BindView(R.id.ll_info_bar)
    LinearLayout llInfoBar;

    /**
     * newsId and type are read from the intent extras ID and TYPE in handlerIntent, and both are
     * sent with each API call in this class.
     */
    private String newsId;
    private int type;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.fl_comment)
    FrameLayout flComment;


    @Override
    protected void init() {
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        handlerIntent();

        // handlerIntent runs before this check, and an empty url ends the activity before any view
        // setup or page load.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        scrollBarEnable = getIntent().getBooleanExtra("SCROLL_BAR_ENABLE", true);
        initTopBar();
        initWebView();
        rootLl = findViewById(R.id.ll_root);
        webVideoContainer = findViewById(R.id.video_container);
        webView.loadUrl(url, HeadersHelper.getHeaderData(this));
        if (!NetWorkUtil.IsNetWorkEnable(this)) {
            showNetErrorDialog();
        }
        // The inherited top bar is initialised but then hidden on this screen.
        topBar.setVisibility(View.GONE);

        if (type != 3)
        {
            getNewsDetailData();
        }
        else//type为3时无底部栏
        {
            llInfoBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (UserHelper.isLogin(this) && type != 3) {
            getPraiseStatus();
        }
    }

    @Override
    protected void handlerIntent() {
        super.handlerIntent();

        newsId = getIntent().getStringExtra("ID");
        // A missing TYPE extra defaults to 1; only the value 3 changes behaviour in this class.
        type = getIntent().getIntExtra("TYPE", 1);
    }

    /**
     * Null until getNewsDetailData succeeds. While it is null, share does nothing and the like and
     * comment success paths skip their count updates.
     */
    private NewsInfoBean newsInfoBean;

    //获取资讯详情
    private void getNewsDetailData() {

        Observable<GsonHttpResult<NewsInfoBean>> observable = MyRetrofit.getWebApi().loadNewsInfo("loadNewsInfo", type, newsId, 1L);
        // The request runs on the io scheduler and is observed on the main thread, so the
        // callbacks can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyGsonHttpObserver<GsonHttpResult<NewsInfoBean>>() {
                    @Override
                    protected void onSuccess(GsonHttpResult<NewsInfoBean> httpResult) {
                        newsInfoBean = httpResult.getData();

                        refreshInfoBar();
                    }

                    @Override
                    protected void onError(String error) {
                        showToast(error);
                    }
                });
    }

    //获取点赞状态
    private void getPraiseStatus() {

        Observable<GsonHttpResult<Boolean>> observable = MyRetrofit.getWebApi().getLikeStatus("getLikeStatus", newsId, type, CurrentUserRepository.getCurrentUserId(this));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyGsonHttpObserver<GsonHttpResult<Boolean>>() {
                    @Override
                    protected void onSuccess(GsonHttpResult<Boolean> httpResult) {
                        refreshPraiseBar(httpResult.getData());
                    }

                    @Override
                    protected void onError(String error) {
                        showToast(error);
                    }
                });
    }

    //更新点赞状态
    private void refreshPraiseBar(Boolean praised) {
        // A null result counts as not praised, so the icon is deselected.
        if (praised != null && praised)
            imgPraiseCounts.setSelected(true);
        else
            imgPraiseCounts.setSelected(false);
    }

    //更新资讯底部栏显示
    private void refreshInfoBar()
    {
        // Counts of zero or less show as blank text; for example, 0 comments shows nothing while
        // 12 shows "12".
        txtCommentCounts.setText(newsInfoBean.getCommentCount() > 0 ? newsInfoBean.getCommentCount() + "" : "");
        txtPraiseCounts.setText(newsInfoBean.getLikeNum() > 0 ? newsInfoBean.getLikeNum() + "" : "");
    }

    //底部点击事件
    @OnClick({R.id.ll_comment_count, R.id.ll_praise_count, R.id.ll_share})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_comment_count://评论数
                if (!UserHelper.isLogin(this))
                {
                    startActivity(SignUpActivity.class);
                } else
                {
                    showCommentView();
                }
                break;
            // A like is sent only while the icon is not selected, so tapping again after a
            // successful like does nothing.
            case R.id.ll_praise_count://赞数
                if (!UserHelper.isLogin(this))
                {
                    startActivity(SignUpActivity.class);
                    return;
                } else if (!imgPraiseCounts.isSelected())
                {
                    praise();
                }
                break;
            case R.id.ll_share://分享
                // Sharing needs the loaded details. The short title is preferred as the first text
                // and falls back to the full title when empty; the full title and the page url are
                // also passed.
                if (newsInfoBean == null) break;
                String newsTitle = newsInfoBean.getShortNewsTitle();
                WXShareHelper.showShareDialog(this, TextUtils.isEmpty(newsTitle) ? newsInfoBean.getNewsTitle() : newsTitle, newsInfoBean.getNewsTitle(), url);
                break;
        }
    }

    //点赞
    private void praise() {

        Observable<GsonHttpResult> observable = MyRetrofit.getWebApi().like("like", newsId, type, CurrentUserRepository.getCurrentUserId(this));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyGsonHttpObserver<GsonHttpResult>() {
                    @Override
                    protected void onSuccess(GsonHttpResult httpResult) {
                        // The icon is selected even when details were never loaded. When they
                        // were, the like count is raised only locally, for example from 4 to 5,
                        // with no refetch.
                        refreshPraiseBar(true);
                        if (newsInfoBean == null) return;

                        int likeNum = newsInfoBean.getLikeNum();
                        likeNum++;
                        newsInfoBean.setLikeNum(likeNum);

                        refreshInfoBar();
                    }

                    @Override
                    protected void onError(String error) {
                        showToast(error);
                    }
                });

    }

    /**
     * The input is focused before the keyboard is requested, so the keyboard opens on the comment
     * field.
     */
    private void showCommentView()
    {
        flComment.setVisibility(View.VISIBLE);
        editComment.requestFocus();
        SoftInputUtil.showKeyboard(this, editComment);
    }

    private void hideCommentView()
    {
        flComment.setVisibility(View.GONE);
        SoftInputUtil.hideKeyboard(this);
    }

    @OnClick({R.id.txt_submit_comment, R.id.txt_cancel_comment,R.id.comment_empty_area})
    public void onCommentViewClicked(View view)
    {
        switch (view.getId())
        {
            // Tapping the empty area outside the panel acts the same as cancel and closes the
            // panel and keyboard.
            case R.id.comment_empty_area:
            case R.id.txt_cancel_comment:
                hideCommentView();
                break;
            case R.id.txt_submit_comment:
                String content=editComment.getText().toString();
                // Only plain spaces are stripped for this check, so a comment made only of spaces
                // is rejected. The text that is sent keeps its original spacing.
                if (TextUtils.isEmpty(content.replace(" ", ""))) {
                    showToast("请输入评论内容");
                    return;
                }
                submitComment(content);
                break;
        }
    }

    private void submitComment(String content) {

        // The progress dialog is dismissed in both the success and error callbacks.
        showCommonProgressDialog("评论提交中...", true);
        Observable<GsonHttpResult> observable = MyRetrofit.getWebApi().commentNews("comment", newsId, CurrentUserRepository.getCurrentUserId(this), content, "0", type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyGsonHttpObserver<GsonHttpResult>() {
                    @Override
                    protected void onSuccess(GsonHttpResult httpResult) {
                        dismissCommonProgressDialog();
                        showToast("提交成功");
                        // The comment count is raised by one locally. The page's ReloadComment
                        // script then refreshes its list, and the input panel closes.
                        if (newsInfoBean != null) {
                            int comments = newsInfoBean.getCommentCount();
                            newsInfoBean.setCommentCount(++comments);
                            refreshInfoBar();
                        }
                        refreshWebComment();
                        hideCommentView();
                    }

                    @Override
                    protected void onError(String error) {
                        dismissCommonProgressDialog();
                        showToast(error);
                    }
                });
    }

    private void refreshWebComment()
    {
        WebJSFunctionHelper.loadJsFunction(webView, "ReloadComment");
    }
}
