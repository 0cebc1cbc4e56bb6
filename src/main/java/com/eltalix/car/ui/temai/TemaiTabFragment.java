/*
 * Shows a web page inside a tab fragment. When the view is created, it sets the title text, builds
 * a MyWebView in code and places it in the layout's web container. It then loads a page whose
 * query carries the last known longitude and latitude, sent with headers from HeadersHelper.
 * WebViewHelper gets this fragment as its callback, so page progress drives the progress bar and a
 * load error lays a blank view over the page. One instance is kept in a static field from
 * getInstance until onDestroy clears it.
 */
package com.eltalix.car.ui.temai;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalix.car.R;
import com.eltalix.car.customview.webview.MyWebView;
import com.eltalix.car.customview.webview.WebViewHelper;
import com.eltalix.car.customview.webview.interfaces.OnWebViewListener;
import com.eltalix.car.customview.webview.interfaces.WebActivityInterface;
import com.eltalix.car.helper.HeadersHelper;
import com.eltalix.car.helper.LocationHelper;
import com.eltalix.car.ui.base.BaseBinderFragment;

public class TemaiTabFragment extends BaseBinderFragment implements WebActivityInterface, OnWebViewListener {

    @BindView(R.id.txt_main_title)
    TextView txtMainTitle;

    private WebViewHelper webViewHelper;

    private RelativeLayout webContainer;

    private MyWebView webView;

    private String funcWebUrl;

    private ProgressBar progressBar;

    /**
     * Set by getInstance and reset to null in onDestroy, so a destroyed fragment is not handed out
     * by later getInstance calls.
     */
    private static TemaiTabFragment instance;

    /**
     * Caches one fragment in a static field. The first call creates it, and later calls
     * return it until it is destroyed.
     */
    public static TemaiTabFragment getInstance()
    {
        if(instance==null)
            instance=new TemaiTabFragment();
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtMainTitle.setText("新车特卖");
        initWebView(view);

        // The query holds two placeholder tokens, which are swapped for coordinates below before
        // the page is loaded.
        funcWebUrl= "http://app.example/carpurchase?lng=lngValue&lat=latValue";
        String lngValue="";
        String latValue="";

        // Without a location fix, both tokens become empty strings and the page gets lng= and lat=
        // with no values. With longitude 116.4, the query becomes lng=116.4.
        if(LocationHelper.location!=null)
        {
            lngValue=""+LocationHelper.location.getLongitude();
            latValue=""+LocationHelper.location.getLatitude();
        }


        // Each replace swaps every occurrence of its token, and the web view is only loaded after
        // both tokens are replaced.
        funcWebUrl= funcWebUrl.replace("lngValue",lngValue);
        funcWebUrl= funcWebUrl.replace("latValue",latValue);
        webView.loadUrl(funcWebUrl, HeadersHelper.getHeaderData(getContext()));
    }

    private void initWebView(View view)
    {
        FragmentActivity activity=getActivity();
        // The web view is created in code rather than inflated. It is inserted at index 0 of the
        // container, so views added to the container later, such as the error view, draw on top of
        // it.
        webView=new MyWebView(activity);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        webViewHelper=new WebViewHelper(activity,this);
        progressBar= view.findViewById(R.id.progress_bar);
        webContainer= view.findViewById(R.id.web_container);
        webContainer.addView(webView, 0);
        webViewHelper.initWebView(webView);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tab_temai;
    }


    @Override
    public void onPageFinish() {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onWebViewReceivedError() {
        // The blank view is appended as the last child with MATCH_PARENT size, so it covers the
        // whole web view area with a white background.
        View emptyView = View.inflate(getActivity(), R.layout.common_blank_view, null);
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webContainer.addView(emptyView);
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {
        if(progressBar!=null)
        {
            // A value of 100 means the load finished, so the bar is hidden. Any lower value first
            // reshows a hidden bar and then updates it; for example, 40 shows the bar at 40.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onHideCustomView() {

    }
}
