/*
 * Hosts the app's five main tabs. A ViewPager with swiping turned off holds the tab fragments, and
 * the bottom navigation bar decides which page shows. On creation it starts a version check and
 * subscribes to RxBus ChangeNavigationBarEvent, so any posted event selects a tab by index. After
 * a countdown it requests fine location through MainActivityPermissionsDispatcher before starting
 * LocationHelper. Both Rx subscriptions are kept in fields and released in onDestroy, and a back
 * press moves the task to the background instead of finishing.
 */
package com.eltalix.car.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hanyousoft.hylibrary.baseui.BaseActivity;
import com.hanyousoft.hylibrary.customview.banner.ScrollControlViewPager;
import com.hanyousoft.hylibrary.util.LogUtil;
import com.hanyousoft.hylibrary.util.RxBus;
import com.hanyousoft.hylibrary.util.RxCountDown;
import com.eltalix.car.R;
import com.eltalix.car.common.rxevent.ChangeNavigationBarEvent;
import com.eltalix.car.customview.navigationbar.BottomNavigationBar;
import com.eltalix.car.customview.navigationbar.BottomNavigationBarItem;
import com.eltalix.car.customview.navigationbar.OnTabSelectedListener;
import com.eltalix.car.helper.CheckVersionHelper;
import com.eltalix.car.helper.LocationHelper;
import com.eltalix.car.ui.car.SelectBrandTabFragment;
import com.eltalix.car.ui.main.MainTabFragment;
import com.eltalix.car.ui.mine.MineTabFragment;
import com.eltalix.car.ui.temai.TemaiTabFragment;
import com.eltalix.car.ui.video.VideoTabFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Subscription;
import rx.functions.Action1;

@RuntimePermissions
public class MainActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null before that call, which the
     * null checks in the callbacks guard against.
     */
    @BindView(R.id.navigation_bar)
    BottomNavigationBar navigationBar;
    @BindView(R.id.viewpager)
    ScrollControlViewPager viewPager;

    private CheckVersionHelper checkVersionHelper;
    private Subscription eventSb;
    private Subscription countDownSb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViewPager();
        initNavigationBar();
        checkVersion();
        // Each event's index goes straight to the bar's setSelectedPosition. The subscription
        // stays active until onDestroy.
        eventSb = RxBus.getDefault()
                .toObserverable(ChangeNavigationBarEvent.class)
                .subscribe(new Action1<ChangeNavigationBarEvent>() {
                    @Override
                    public void call(ChangeNavigationBarEvent changeNavigationBarEvent) {
                        if (navigationBar != null) {
                            navigationBar.setSelectedPosition(changeNavigationBarEvent.getIndex());
                        }
                    }
                });

        // Of the values the countdown emits, only the final 0 acts, so the location request starts
        // once the countdown ends rather than during onCreate.
        countDownSb = RxCountDown.countdown(2).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer time) {
                if (time == 0) {
                    // If the permission is already held, onGetLocation runs at once. Otherwise the
                    // system dialog appears and the answer returns through
                    // onRequestPermissionsResult.
                    MainActivityPermissionsDispatcher.onGetLocationWithPermissionCheck(MainActivity.this);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher route the result to onGetLocation or showLocationDenied.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only through the dispatcher once ACCESS_FINE_LOCATION is granted. A new
     * LocationHelper is created and started on each call.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    void onGetLocation() {
        new LocationHelper(this).start();
    }

    /**
     * Reached when the request is refused; it only logs, so the screen carries on without
     * location.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    void showLocationDenied() {
        LogUtil.d("拒绝给予定位权限");
    }

    private void checkVersion() {
        checkVersionHelper = new CheckVersionHelper(this);
        // All five callbacks are empty, so this screen takes no action on any outcome of the
        // check.
        checkVersionHelper.setCallback(new CheckVersionHelper.CheckVersionCallback() {
            @Override
            public void onCheckStart() {

            }

            @Override
            public void onShowDialog() {

            }

            @Override
            public void onCheckFinish() {

            }

            @Override
            public void onCheckNoNewVersion(String message) {

            }

            @Override
            public void onCheckError(String message) {

            }
        });
        checkVersionHelper.checkVersion();
    }

    private void initViewPager() {
        // A limit of 5 with only 5 pages keeps every tab's page alive off screen. With paging
        // disabled, only the bar changes pages.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPagingEnabled(false);
        // The tab position is used directly as the page index, so the case order in getItem must
        // match the order in which initNavigationBar adds items: 0 main, 1 video, 2 select car, 3
        // temai, 4 the last item.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0:
                        return MainTabFragment.getInstance();
                    case 1:
                        return VideoTabFragment.getInstance(true);
                    case 2:
                        return SelectBrandTabFragment.getInstance();
                    case 3:
                        return TemaiTabFragment.getInstance();
                    case 4:
                        return MineTabFragment.getInstance();
                    default:
                        break;
                }
                // Not reached while getCount returns 5.
                return null;
            }

            @Override
            public int getCount() {
                // Must stay equal to the number of getItem cases and the number of bar items.
                return 5;
            }
        });
    }

    private void initNavigationBar() {
        navigationBar.addItem(new BottomNavigationBarItem(R.mipmap.ic_index_main, R.mipmap.ic_index_main_s, getString(R.string.main_page)))
                .addItem(new BottomNavigationBarItem(R.mipmap.ic_index_video, R.mipmap.ic_index_video_s, getString(R.string.video)))
                .addItem(new BottomNavigationBarItem(R.mipmap.ic_index_select_car, R.mipmap.ic_index_select_car_s, getString(R.string.select_car)));
        navigationBar.addItem(new BottomNavigationBarItem(R.mipmap.ic_index_temai, R.mipmap.ic_index_temai_s, getString(R.string.temai)));
        navigationBar.addItem(new BottomNavigationBarItem(R.mipmap.ic_index_mine, R.mipmap.ic_index_mine_s, getString(R.string.forum)));
        navigationBar.initialise();
        navigationBar.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (viewPager != null) {
                    // Passing false switches pages without a scroll animation.
                    viewPager.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack(false) sends the task behind others only when this activity is the task's
        // root; otherwise the press has no effect. The activity is never finished here.
        moveTaskToBack(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the bus from calling into a destroyed activity and drops any
        // countdown tick still pending.
        eventSb.unsubscribe();
        countDownSb.unsubscribe();
    }


}
