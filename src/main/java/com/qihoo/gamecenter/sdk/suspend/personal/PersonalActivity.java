/*
 * An activity that shows a personal-center panel for the package named in its start intent.
 * onCreate builds the layout, resolves the package and channel, finds the views, wires the click
 * listeners, calls loadData and registers a login receiver. loadData sends the request through a
 * lazily created PersonalLoader. onWindowFocusChanged sizes the panel, header and status views
 * once, when the root has real dimensions. The static helpers read and write the activity's
 * private views and flags through a passed-in instance, so applyPersonalData and findFloatItem
 * need the views that onCreate finds.
 */
package com.qihoo.gamecenter.sdk.suspend.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.social.AsyncImageLoader;
import com.qihoo.gamecenter.sdk.social.PreloadHelper;
import com.qihoo.gamecenter.sdk.social.InitHelper;
import com.qihoo.gamecenter.sdk.social.StatHelper;
import com.qihoo.gamecenter.sdk.social.LogUtil;
import com.qihoo.gamecenter.sdk.social.PackageHelper;
import com.qihoo.gamecenter.sdk.social.NetTypeHelper;
import com.qihoo.gamecenter.sdk.social.HttpHelper;
import com.qihoo.gamecenter.sdk.social.NetworkHelper;
import com.qihoo.gamecenter.sdk.social.ApiConfig;
import com.qihoo.gamecenter.sdk.social.DeviceParams;
import com.qihoo.gamecenter.sdk.social.OrientationUtil;
import com.qihoo.gamecenter.sdk.social.AppInfoHelper;
import com.qihoo.gamecenter.sdk.social.CloseClickListener;
import com.qihoo.gamecenter.sdk.social.ReloadClickListener;
import com.qihoo.gamecenter.sdk.social.BackClickListener;
import com.qihoo.gamecenter.sdk.social.EntryClickListener;
import com.qihoo.gamecenter.sdk.social.LoginReceiver;
import com.qihoo.gamecenter.sdk.social.PersonalDataCallback;
import com.qihoo.gamecenter.sdk.social.PersonalAdapter;
import com.qihoo.gamecenter.sdk.social.GameUnionHelper;
import com.qihoo.gamecenter.sdk.social.DrawableHelper;
import com.qihoo.gamecenter.sdk.social.PersonalIds;
import com.qihoo.gamecenter.sdk.social.PersonalLoader;
import com.qihoo.gamecenter.sdk.social.FloatItem;
import com.qihoo.gamecenter.sdk.social.PersonalData;
import com.qihoo.gamecenter.sdk.social.UserInfo;
import com.qihoo.gamecenter.sdk.support.planning.DisplayUtil;
import com.qihoo.gamecenter.sdk.social.ChannelHelper;
import com.qihoo.gamecenter.sdk.social.ResLoader;
import com.qihoo.gamecenter.sdk.suspend.local.QLocalService;
import com.qihoo.gamecenter.sdk.suspend.personal.layout.ActivityPersonalLayout;
import com.qihoo.gamecenter.sdk.suspend.personal.layout.PersonalHeadLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends Activity {

    /**
     * Target package read from the "pkg_name" extra in onCreate; loadData sends a request only
     * when it is non-empty, and it is attached to every statistics event and broadcast.
     */
    public String packageName;
    /**
     * Channel passed to each HTTP request; onCreate falls back through two other sources when the
     * intent does not carry one.
     */
    public String channelName = "";

    ActivityPersonalLayout rootLayout;//最外层的layout
    /**
     * Panel size in pixels, derived in onWindowFocusChanged from the root layout's size at a 66:94
     * width-to-height ratio.
     */
    int contentWidth;
    int contentHeight;


    private View contentLayout;//中心内容layout

    private View headLayout;//内容中的头部layout
    private View headerContainer;
    private View backButton;

    public View loadingView;
    public View errorView;
    private View closeButton;
    private ProgressBar progressBar;
    private View entryBottomBar;


    private ListView listView;
    private PersonalAdapter personalAdapter;

    private View userInfoView;
    private ImageView avatarImage;
    private TextView userNameText;
    private TextView descText;
    private View guestMask;
    /**
     * Created on the first loadData call and reused by every later call, including reloads.
     */
    private PersonalLoader pageLoader;

    private ImageView bbsIcon;
    private TextView bbsLabel;
    private ImageView giftIcon;
    private TextView giftLabel;
    private ImageView shareIcon;
    private TextView shareLabel;
    private ImageView msgIcon;
    private TextView msgLabel;
    private ImageView serviceIcon;
    private TextView serviceLabel;
    private View bbsEntry;
    private View giftEntry;
    private View shareEntry;
    private View msgEntry;
    private View serviceEntry;
    private TextView welfareLabel;
    private View msgDot;
    private View serviceDot;
    /**
     * Set by applyPersonalData: false for a guest (no user info or an empty user id), true
     * otherwise.
     */
    public boolean logined = false;
    public boolean dataLoaded = false;//数据是否已加载
    /**
     * Read by findFloatItem without a null check, so it must be set before an entry's float item
     * is looked up; applyPersonalData does not assign it.
     */
    public PersonalData personalData;

    /**
     * Static accessor that exposes the private message red-dot view of the given activity.
     */
    public static View getMsgDot(PersonalActivity context) {
        return context.msgDot;
    }


    public static View getServiceDot(PersonalActivity context) {
        return context.serviceDot;
    }



    /**
     * Hides both status views; a caller does this once content can be shown.
     */
    public final void hideStatusViews() {
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    /**
     * Opens an activity in another package and passes it a JSON string with the current
     * orientation and the caller's params. For example, params "{\"a\":1}" in landscape give
     * {"screen_orientation":true,"params":{"a":1}}; empty params give "params":"". If params is
     * not valid JSON, parsing throws before "params" is put, and only screen_orientation is sent.
     */
    public final void startTargetActivity(String params, String pkgname, String activityName) {

        JSONObject json = null;
        try {
            json = new JSONObject();
            // A boolean, true only in landscape, so the target can match the caller's orientation.
            json.put("screen_orientation", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            json.put("params", TextUtils.isEmpty(params) ? "" : new JSONObject(params));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // json is always non-null here because it is assigned before anything in the try can throw.
        LogUtil.d("PersonalActivity", "JSON:[" + json.toString() + "]");
        try {
            String paramJson = json.toString();
            // Nothing is launched unless both the package and the activity name are non-empty; the
            // method then returns silently.
            if ((!TextUtils.isEmpty(pkgname)) && (!TextUtils.isEmpty(pkgname)) && (!TextUtils.isEmpty(activityName))) {
                LogUtil.d("PersonalActivity", "packgename:[" + pkgname + "] .activityName:[" + activityName + "] . paramJson:[" + paramJson + "]");
                Intent intent = new Intent();
                // The target runs in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("params", paramJson);
                intent.putExtra("pkg_name", pkgname);
                // An explicit component, so the intent goes only to that activity in that package.
                intent.setComponent(new ComponentName(pkgname, activityName));
                startActivity(intent);
            }
        } catch (Exception e) {
            // Failures to launch, such as a missing target activity, are printed and the panel
            // stays open.
            e.printStackTrace();
        }
    }


    /**
     * Without a connection it only shows a toast, and the loading and error views stay as they
     * are. The loader is created lazily and reused. Its request handle is replaced on each call,
     * and when packageName is empty nothing is sent and the error view shows.
     */
    public final void loadData() {
        if (!NetworkHelper.isConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "网络状态不佳，请稍后再试~", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading view shows while the request is in flight; the error view is hidden so a
        // retry starts from a clean state.
        this.errorView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        if (pageLoader == null) {
            pageLoader = new PersonalLoader(this.getApplicationContext(), new PersonalDataCallback(this));
        }
        if (!TextUtils.isEmpty(packageName)) {
            pageLoader.packageName = packageName;
            // Query parameters for the personal API; the version code and app id are looked up for
            // the target package, not for this host.
            Map params = new HashMap();
            params.put("vf", "201");
            params.put("vapp", String.valueOf(PackageHelper.getVersionCode(pageLoader.context, packageName)));
            params.put("sk", Integer.toString(DeviceParams.sk));
            params.put("m1", DeviceParams.getM1(pageLoader.context));
            params.put("m2", DeviceParams.getM2(pageLoader.context));
            params.put("nt", String.valueOf(NetTypeHelper.getNetType(pageLoader.context)));
            params.put("gameunion", String.valueOf(GameUnionHelper.getStatus(pageLoader.context)));
            params.put("gameunionv", GameUnionHelper.getVersion(pageLoader.context));
            params.put("appid", AppInfoHelper.getAppInfo(pageLoader.context, packageName).appId);
            // The loader serves both as the response listener and as the holder of the request
            // handle, so a reload replaces the earlier handle.
            pageLoader.request = HttpHelper.request(pageLoader.context, ApiConfig.PERSONAL_API, params, pageLoader, channelName, true);
        } else {
            this.loadingView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Listener fields are built when the instance is constructed, so they already exist when
     * onCreate attaches them to views.
     */
    View.OnClickListener closeClickListener = new CloseClickListener(this);

    View.OnClickListener reloadClickListener = new ReloadClickListener(this);

    View.OnClickListener backClickListener = new BackClickListener(this);

    View.OnClickListener entryClickListener = new EntryClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading any extra forces the intent's extras to be unpacked; if that throws, the
        // activity calls super with no saved state and finishes at once, before any layout is
        // built.
        Intent startIntent = getIntent();
        try{
            startIntent.getStringExtra("try");
        }catch (Throwable t){
            super.onCreate(null);
            finish();
            return;
        }

        // The saved state is restored only after the extras have been read without error.
        super.onCreate(savedInstanceState);

        rootLayout = new ActivityPersonalLayout(this);
        if (rootLayout == null)
            return;
        setContentView(rootLayout);


        // The package and channel come from the start intent; a missing "pkg_name" leaves
        // packageName null, and loadData then shows the error view.
        packageName = this.getIntent().getStringExtra("pkg_name");
        channelName = this.getIntent().getStringExtra("pkg_qt");

        // Channel fallback order: the intent extra, then the local service's static channel, then
        // ChannelHelper.
        if (TextUtils.isEmpty(channelName)) {
            channelName = QLocalService.channel;
        }

        if (TextUtils.isEmpty(channelName)) {
            channelName = ChannelHelper.getChannel();
        }

        contentLayout = rootLayout.findViewById(PersonalIds.CONTENT_LAYOUT);

        // The header layout is built on its own, outside the root, and its views are found in it,
        // not in contentLayout.
        headLayout = new PersonalHeadLayout(this);
        headerContainer = headLayout.findViewById(PersonalIds.HEADER_CONTAINER);
        backButton = headerContainer.findViewById(PersonalIds.BACK_BUTTON);

        loadingView = contentLayout.findViewById(PersonalIds.LOADING_VIEW);
        errorView = contentLayout.findViewById(PersonalIds.ERROR_VIEW);
        closeButton = contentLayout.findViewById(PersonalIds.CLOSE_BUTTON);
        progressBar = (ProgressBar) contentLayout.findViewById(PersonalIds.PROGRESS_BAR);
        entryBottomBar = contentLayout.findViewById(PersonalIds.BOTTOM_BAR);

        listView = (ListView) contentLayout.findViewById(PersonalIds.LIST_VIEW);
        // The header is added before the adapter is set, which older platform versions require; as
        // a header view it scrolls with the list items.
        if (listView != null) {
            listView.addHeaderView(headLayout);
        }

        avatarImage = (ImageView) headLayout.findViewById(PersonalIds.AVATAR_IMAGE);
        userNameText = (TextView) headLayout.findViewById(PersonalIds.USER_NAME_TEXT);
        descText = (TextView) headLayout.findViewById(PersonalIds.DESC_TEXT);
        guestMask = headLayout.findViewById(PersonalIds.GUEST_MASK);
        userInfoView = headLayout.findViewById(PersonalIds.USER_INFO_VIEW);

        bbsIcon = (ImageView) headLayout.findViewById(PersonalIds.BBS_ICON);
        bbsLabel = (TextView) headLayout.findViewById(PersonalIds.BBS_LABEL);
        giftIcon = (ImageView) headLayout.findViewById(PersonalIds.GIFT_ICON);
        giftLabel = (TextView) headLayout.findViewById(PersonalIds.GIFT_LABEL);
        shareIcon = (ImageView) headLayout.findViewById(PersonalIds.SHARE_ICON);
        shareLabel = (TextView) headLayout.findViewById(PersonalIds.SHARE_LABEL);
        msgIcon = (ImageView) headLayout.findViewById(PersonalIds.MSG_ICON);
        msgLabel = (TextView) headLayout.findViewById(PersonalIds.MSG_LABEL);
        serviceIcon = (ImageView) headLayout.findViewById(PersonalIds.SERVICE_ICON);
        serviceLabel = (TextView) headLayout.findViewById(PersonalIds.SERVICE_LABEL);
        bbsEntry = headLayout.findViewById(PersonalIds.BBS_ENTRY);
        giftEntry = headLayout.findViewById(PersonalIds.GIFT_ENTRY);
        shareEntry = headLayout.findViewById(PersonalIds.SHARE_ENTRY);
        msgEntry = headLayout.findViewById(PersonalIds.MSG_ENTRY);
        serviceEntry = headLayout.findViewById(PersonalIds.SERVICE_ENTRY);
        welfareLabel = (TextView) headLayout.findViewById(PersonalIds.WELFARE_LABEL);
        msgDot = headLayout.findViewById(PersonalIds.MSG_DOT);
        serviceDot = headLayout.findViewById(PersonalIds.SERVICE_DOT);

        // The user-info area and the back button share one listener; the bottom bar gets the
        // reload listener.
        userInfoView.setOnClickListener(backClickListener);
        backButton.setOnClickListener(backClickListener);
        closeButton.setOnClickListener(closeClickListener);
        entryBottomBar.setOnClickListener(reloadClickListener);

        // The adapter starts empty and receives items later through applyPersonalData.
        personalAdapter = new PersonalAdapter(getApplicationContext(), packageName, "");
        if (personalAdapter != null && listView != null)
            listView.setAdapter(personalAdapter);
        InitHelper.init(getApplicationContext());
        PreloadHelper.preload(getApplicationContext());

        // The request starts before the login receiver is registered, so the receiver only hears
        // login broadcasts sent after this point.
        loadData();





        IntentFilter filter;

        if ((this == null) || (loginReceiver == null)) {
            return;
        }

        // The receiver listens only for "action_login_finish" and is unregistered in onDestroy.
        filter = new IntentFilter();
        filter.addAction("action_login_finish");

        registerReceiver(loginReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Tears down the image loader obtained from the application context: clears its cache,
        // shuts down and drops its executor, cancels and drops its timer and timer task, and
        // clears pending tasks. Any Throwable is caught so super.onDestroy still runs.
        try {
            if (AsyncImageLoader.getInstance(getApplicationContext()) != null) {
                AsyncImageLoader.getInstance(getApplicationContext()).clear();
                AsyncImageLoader loader = AsyncImageLoader.getInstance(getApplicationContext());
                if (loader.executor != null && !loader.executor.isShutdown()) {
                    loader.executor.shutdown();
                }
                loader.executor = null;
                if (loader.timerTask != null) {
                    loader.timerTask.cancel();
                }
                if (loader.timer != null) {
                    loader.timer.purge();
                    loader.timer.cancel();
                }
                loader.timerTask = null;
                loader.timer = null;
                loader.tasks.clear();
                loader.clear();
            }

            // Unregisters the receiver that onCreate registered after loadData.
            if ((this != null) && (loginReceiver != null)) {
                unregisterReceiver(loginReceiver);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Ensures the panel layout is computed only on the first focus change; later focus changes,
     * gained or lost, never resize it.
     */
    private boolean focusHandled = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs once the window has focus for the first time, when rootLayout has real dimensions;
        // in onCreate its width and height would still be zero.
        if (!focusHandled) {
            int rootWidth = rootLayout.getWidth();
            int rootHeight = rootLayout.getHeight();
            // The starting width is the shorter root side, so the panel fits in either
            // orientation.
            if (rootWidth > rootHeight) {
                contentWidth = rootHeight;
            } else {
                contentWidth = rootWidth;
            }
            // 内容区域宽高比为 66:94
            contentHeight = contentWidth * 94 / 66;
            int marginLeft = -1;
            int marginRight = -1;

            // If the 66:94 height does not leave 40 dp of vertical room, the height is clamped and
            // the width recomputed from it. For example, a 1920x1080 landscape root at 3 px per dp
            // starts at 1080x1538, is clamped to height 1080 - 120 = 960, and gets width 960 * 66
            // / 94 = 674.
            if (contentHeight > rootHeight - DisplayUtil.dipToPx(getApplicationContext(), 40.0F)) {
                contentHeight = rootHeight - DisplayUtil.dipToPx(getApplicationContext(), 40.0F);
                contentWidth = contentHeight * 66 / 94;
                if (contentWidth > rootWidth) {
                    contentWidth = rootWidth;
                }
                // The clamped panel is centered horizontally: in the 1920-wide example each margin
                // is (1920 - 674) / 2 = 623 px. When no clamp happens, both margins stay -1 and
                // the existing margins are kept.
                marginRight = (rootWidth - contentWidth) / 2;
                if (marginRight < 0) {
                    marginLeft = marginRight + marginRight;
                    marginRight = 0;
                } else {
                    marginLeft = marginRight;
                }
            }
            // Layout params are reused when present; a new set carries weight 16 and does not set
            // gravity.
            LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            if (null == contentLp) {
                contentLp = new LinearLayout.LayoutParams(contentWidth, contentHeight, 16.0F);
            } else {
                contentLp.width = contentWidth;
                contentLp.height = contentHeight;
                contentLp.gravity = Gravity.CENTER_VERTICAL;
            }
            // The left margin is applied only when positive and the right margin only when not
            // negative, so the -1 defaults leave the current margins untouched.
            if (marginLeft > 0)
                contentLp.leftMargin = marginLeft;
            if (marginRight >= 0)
                contentLp.rightMargin = marginRight;
            contentLayout.setLayoutParams(contentLp);

            int orientation = OrientationUtil.getOrientation(this);
            // The header height is a fraction of the panel height in 190ths. It is 121 by default,
            // 155 in portrait and 145 in landscape. For example, a panel 940 px high in portrait
            // gives a header of 940 * 155 / 190 = 766 px.
            int headerH = contentHeight * 121 / 190;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                headerH = contentHeight * 155 / 190;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                headerH = contentHeight * 145 / 190;
            }


            // The header container gets the full list width and the header height; 16 is the view
            // type argument of AbsListView.LayoutParams.
            AbsListView.LayoutParams headerLp = (AbsListView.LayoutParams) headerContainer.getLayoutParams();
            if (null == headerLp) {
                headerLp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerH, 16);
            } else {
                headerLp.width = AbsListView.LayoutParams.MATCH_PARENT;
                headerLp.height = headerH;
            }
            headerContainer.setLayoutParams(headerLp);


            // Loading and error views sit centered just below the header, 3 dp under it; in the
            // landscape example the header is 960 * 145 / 190 = 732 px, so at 3 px per dp the top
            // margin is 741 px.
            FrameLayout.LayoutParams loadingLp = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
            if (null == loadingLp) {
                loadingLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            loadingLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            loadingLp.topMargin = headerH + DisplayUtil.dipToPx(getApplicationContext(), 3.0F);
            loadingView.setLayoutParams(loadingLp);

            FrameLayout.LayoutParams errorLp = (FrameLayout.LayoutParams) errorView.getLayoutParams();
            if (null == errorLp) {
                errorLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            errorLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            errorLp.topMargin = headerH + DisplayUtil.dipToPx(getApplicationContext(), 3.0F);
            errorView.setLayoutParams(errorLp);

        }
        // Set even on a focus loss, so the first focus event of either kind consumes the one-time
        // sizing.
        focusHandled = true;
    }


    /**
     * Built at construction, so it is never null when onCreate registers it or onDestroy
     * unregisters it.
     */
    BroadcastReceiver loginReceiver = new LoginReceiver(this);


    /**
     * Broadcasts the given action with the activity's package name under the "packagename" extra.
     */
    public static void sendBroadcastAction(PersonalActivity context, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("packagename", context.packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Fills the header for either a guest or a logged-in user, then marks the data as loaded and
     * passes a non-empty item list to the adapter. Entry click listeners are attached only in the
     * logged-in branch, so a guest's entry views get none here. It reads the activity's views
     * directly and so needs onCreate to have found them.
     */
    public static void applyPersonalData(PersonalActivity context, PersonalData data) {
        // A user counts as a guest when user info is missing or its user id is empty.
        if (data.userInfo == null || TextUtils.isEmpty(data.userInfo.userId)) {//未登录
            context.logined = false;
            context.guestMask.setVisibility(View.VISIBLE);
            // Guest icons come from the bundled resource file, and the labels use #80ffffff, white
            // at about half opacity, so the entries look disabled under the guest mask.
            context.bbsIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x4000002));
            context.bbsLabel.setTextColor(Color.parseColor("#80ffffff"));
            context.giftIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x400001a));
            context.giftLabel.setTextColor(Color.parseColor("#80ffffff"));
            context.shareIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x4000014));
            context.shareLabel.setTextColor(Color.parseColor("#80ffffff"));
            context.msgIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x4000024));
            context.msgLabel.setTextColor(Color.parseColor("#80ffffff"));
            context.serviceIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x4000031));
            context.serviceLabel.setTextColor(Color.parseColor("#80ffffff"));

            context.userNameText.setText("点击登录");
            context.descText.setText("登录后享受更多私人定制的服务");

            StatHelper.onEvent("360FloatSdk_unlogined_personal", context.packageName, context.getApplicationContext());
        } else {//已登录
            context.logined = true;
            context.guestMask.setVisibility(View.GONE);
            context.bbsIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x4000001));
            context.bbsLabel.setTextColor(Color.parseColor("#FFFFFFFF"));
            context.giftIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x4000019));
            context.giftLabel.setTextColor(Color.parseColor("#FFFFFFFF"));
            context.shareIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x4000013));
            context.shareLabel.setTextColor(Color.parseColor("#FFFFFFFF"));
            context.msgIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x4000023));
            context.msgLabel.setTextColor(Color.parseColor("#FFFFFFFF"));
            context.serviceIcon.setBackgroundDrawable(ResLoader.getDrawable(context, "360sdk_res/res6.dat", 0x400002f));
            context.serviceLabel.setTextColor(Color.parseColor("#FFFFFFFF"));
            // All five entries share one listener, which can tell them apart by view id, as
            // findFloatItem does.
            context.bbsEntry.setOnClickListener(context.entryClickListener);
            context.giftEntry.setOnClickListener(context.entryClickListener);
            context.shareEntry.setOnClickListener(context.entryClickListener);
            context.msgEntry.setOnClickListener(context.entryClickListener);
            context.serviceEntry.setOnClickListener(context.entryClickListener);
            context.welfareLabel.setText("福利大放送");

            StatHelper.onEvent("360FloatSdk_show_bbs", context.packageName, context.getApplicationContext());
            StatHelper.onEvent("360FloatSdk_show_gift", context.packageName, context.getApplicationContext());
            StatHelper.onEvent("360FloatSdk_show_msg", context.packageName, context.getApplicationContext());
            StatHelper.onEvent("360FloatSdk_show_service", context.packageName, context.getApplicationContext());


            // Without friends, the share entry gets a three-state drawable and a share label and
            // logs a share event; with friends it keeps its icon and logs a friends event.
            if (!data.hasFriends) {
                DrawableHelper.getInstance(context.getApplicationContext()).setDrawables(context.shareIcon, 0x4000033, 0x4000035, 0x4000034);
                context.shareLabel.setText("好友分享");
                StatHelper.onEvent("360FloatSdk_show_share", context.packageName, context.getApplicationContext());
            } else {
                StatHelper.onEvent("360FloatSdk_show_friends", context.packageName, context.getApplicationContext());
            }

            // This check only matters for the logged-in branch, where user info is already known
            // to be non-null.
            final UserInfo userInfo = data.userInfo;
            if (userInfo != null) {
                AsyncImageLoader.getInstance(context.getApplicationContext()).displayImage(userInfo.avatarUrl, context.avatarImage, true);
                // An empty nickname is replaced by a fixed masked name; the description is parsed
                // as HTML.
                context.userNameText.setText(TextUtils.isEmpty(userInfo.nickName) ? "360U******" : userInfo.nickName);
                context.descText.setText(Html.fromHtml(userInfo.desc));
            }

            QLocalService server = QLocalService.getInstance();
            // Parsed as (map non-null && has key) ? value : false. The key is the type plus the
            // current user id, for example "float_msg" + "123" gives "float_msg123". The dot is
            // only ever made visible here, never hidden.
            if (server.redDotMap != null && server.redDotMap.containsKey("float_msg" + QLocalService.userId)
                    ? server.redDotMap.get("float_msg" + QLocalService.userId) : false) {
                context.msgDot.setVisibility(View.VISIBLE);
            }
            QLocalService serviceServer = QLocalService.getInstance();
            if (serviceServer.redDotMap != null && serviceServer.redDotMap.containsKey("float_service" + QLocalService.userId)
                    ? serviceServer.redDotMap.get("float_service" + QLocalService.userId) : false) {
                context.serviceDot.setVisibility(View.VISIBLE);
            }
            // Logged-in users always get the item list, even an empty one; the check after the
            // branch only passes a non-empty list.
            context.personalAdapter.setData(data.items);

            StatHelper.onEvent("360FloatSdk_logined_personal", context.packageName, context.getApplicationContext());
        }
        // Set on both branches, guest or logged in.
        context.dataLoaded = true;
        if (data.items != null && data.items.size() > 0 && context.personalAdapter != null) {
            context.personalAdapter.setData(data.items);
        }
    }

    /**
     * Maps an entry view id to a float-item type and returns the first item of that type from
     * personalData, compared case-insensitively. Only the bbs, message and service entries have a
     * type; any other id, gift and share included, gives null.
     */
    public static FloatItem findFloatItem(PersonalActivity context, int resId) {
        String typeKey = "";
        if (resId == PersonalIds.BBS_ENTRY) {
            typeKey = "float_bbs";
        } else if (resId == PersonalIds.MSG_ENTRY) {
            typeKey = "float_msg";
        } else if (resId == PersonalIds.SERVICE_ENTRY) {
            typeKey = "float_service";
        }
        // An empty type key or a null item list ends the search with null; personalData itself
        // must not be null here.
        if (!TextUtils.isEmpty(typeKey) && context.personalData.floatItems != null) {
            for (int i = 0; i < context.personalData.floatItems.size(); i++) {
                // List order decides: if two items are typed "float_msg" and "FLOAT_MSG", the
                // earlier one is returned.
                if (typeKey.equalsIgnoreCase(context.personalData.floatItems.get(i).type)) {
                    return context.personalData.floatItems.get(i);
                }
            }
        }
        // No match, or an entry without a type, gives null, which callers must handle.
        return null;
    }
}
