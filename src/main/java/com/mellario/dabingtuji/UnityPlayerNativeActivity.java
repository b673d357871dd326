/*
 * Hosts the Unity player inside a NativeActivity and gives the Unity side public methods for
 * platform queries, a gift screen, stats, an exit dialog and in-app purchases. onCreate reads the
 * SIM operator into the static mType, starts the billing and helper libraries, and then builds the
 * UnityPlayer view that receives lifecycle, key and touch events. A purchase starts in pay, which
 * stores the item number in static mCurNumber and posts a message to the static mHandler. The
 * handler picks a billing library by mType, and its callbacks report to the "payObject" game
 * object through UnityPlayer.UnitySendMessage.
 */
package com.mellario.dabingtuji;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.stat.QHStatDo;
import com.skycn.android.request.TWGiftCallbackUnity;
import com.skycn.android.request.TWGiftHelper;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.sarkozy;

public class UnityPlayerNativeActivity extends NativeActivity
{	
	/**
	 * Set in onCreate; static billing code in mHandler passes it to GameInterface and Utils, so a
	 * purchase before onCreate would hand them null.
	 */
	public static Activity currentActivity=null;
	protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
	/**
	 * The same activity as currentActivity; the telecom branch of mHandler and moreGame use this
	 * reference instead.
	 */
	static Activity thisActivity ;
	private boolean mIsInOffline = false; 
	/**
	 * Order matters: requestWindowFeature must run before super.onCreate and setContentView, and
	 * initPay must set mType before anything reads it.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {		
        sarkozy.toast(this);
        
	sarkozy.toast(this);
	
	sarkozy.toast(this);
	
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        currentActivity= this;
        thisActivity = this;
        // The boolean argument is passed through unchanged; its meaning lies inside
        // Assist360Helper.
        Assist360Helper.getInstance().initialize(this,true);
        initPay();
        
        TWGiftHelper.Init(this, new TWGiftCallbackUnity());
        
        //China Mobile billing SDK init
        GameInterface.initializeApp(this);
        
        // takeSurface(null) keeps NativeActivity from claiming the window surface, which leaves
        // drawing to the UnityPlayer view set below.
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGB_565);
        mUnityPlayer = new UnityPlayer(this);		
        // The hide_status_bar setting defaults to true, so the window goes fullscreen unless the
        // player settings turn it off.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
    // multiple-key events go straight to Unity
    @Override
	public boolean dispatchKeyEvent(KeyEvent event) { return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event); }
    /**
     * Key, touch and generic motion events all go to the player, and its result tells Android
     * whether the event was handled.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event)	{ return mUnityPlayer.injectEvent(event); }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override
	public boolean onTouchEvent(MotionEvent event)		{ return mUnityPlayer.injectEvent(event); }
    /*API12*/@Override public boolean onGenericMotionEvent(MotionEvent event)	{ return mUnityPlayer.injectEvent(event); }	
/***
 *方法:GetMusicStatus
 *描述:返回是否使用平台内置音乐 1 use
 *@return int
 */ 
public int GetMusicStatus()   
{	
	// Always returns 1, which per the method's comment means the platform's built-in music is
	// used.
	int ret = 1;
	return ret;
}
/***
 *方法:GetPlatformID
 *描述:返回初始化的平台ID
 *@return Platform
 */
public int GetPlatformID()             
{
    // Maps Params.m_iPlatform 1 to 1 and 2 to 3; any other value, such as 3, falls through to the
    // default 2.
    int ret = 2;
    switch (Params.m_iPlatform)
    {
    case 1:
        ret = 1; break;
    case 2:
        ret = 3; break;
    }
    return ret;
}


/***
 *方法:GiftStart
 *描述:在Unity3D里调用该函数,显示礼包界面
 *@return
 */
public void GiftStart()
{
	// The gift helper must already be set up by TWGiftHelper.Init in onCreate.
	Log.i("Eclipse","GiftStart");
	TWGiftHelper.getInstance().Start();
}
/***
 *方法:telecomGameExit
 *描述:电信退出游戏
 *按钮：继续游戏，退出
 *@return：无
 */
public void telecomGameExit()
{
	// Passing true means the confirmation screen appears; the choice comes back through
	// mQuitCallback.
	doSdkQuit(true);			//进入游戏时弹出退出确认界面
}
/**
 * Returns the UMENG_APPKEY manifest meta-data value, "" if the package lookup fails, or null if
 * the key is missing.
 */
public String getUMengAPPKey()
{
	String umengAppkey = "";
	try
	{
		ApplicationInfo appInfo = this.getPackageManager()
				.getApplicationInfo(this.getPackageName(),
						PackageManager.GET_META_DATA);	
		umengAppkey = appInfo.metaData.getString("UMENG_APPKEY");
		Log.i("-------umeng------", "umengAppkey:" + umengAppkey);
		
	}
	catch (NameNotFoundException e)
	{
		e.printStackTrace();
	}
	return umengAppkey;
}
/**
 * Same lookup as getUMengAPPKey, but for the UMENG_CHANNEL key.
 */
public String getUMengChannelID()
{
	String umengChannelID = "";
	try
	{
		ApplicationInfo appInfo = this.getPackageManager()
				.getApplicationInfo(this.getPackageName(),
						PackageManager.GET_META_DATA);	
		umengChannelID = appInfo.metaData.getString("UMENG_CHANNEL");
		Log.i("-------umeng------", "umengAppkey:" + umengChannelID);
		
	}
	catch (NameNotFoundException e)
	{
		e.printStackTrace();
	}
	return umengChannelID;
}

/**
 * Returns the manifest versionName, or "" if the package lookup fails; the app label is only
 * printed.
 */
public String getVersion() {  
	String version = "";
    try 
    {  
        PackageManager manager = this.getPackageManager();  
        PackageInfo info = manager.getPackageInfo(this.getApplication().getPackageName(), 0);  
        String appName = info.applicationInfo.loadLabel(this.getPackageManager()).toString();
		version = info.versionName;
		Log.i("getVersion()", ": " + version);
        System.out.println("appName:"+appName);  
        System.out.println("versionName:" + version);  
     
    } catch (NameNotFoundException e) {  
        e.printStackTrace();  
    }
    return version;
}  

//退出确认结果:0继续游戏，其他退出
private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
    // Runs when the exit screen closes: which 0 means keep playing, and nothing is sent.
    @Override
    public void onFinished(String callbackResult) {
        try {
            JSONObject jsonRes = new JSONObject(callbackResult);
            // A missing "which" field gives -1, so it takes the default branch and counts as an
            // exit.
            int which = jsonRes.optInt("which", -1);
            String label = jsonRes.optString("label");
            switch (which) {
            case 0:
            	break;
            default:
            	// Unity receives OnTeleQuitCallback with an empty argument and is left to do the
            	// exit itself.
            	UnityPlayer.UnitySendMessage("payObject", "OnTeleQuitCallback", "");
                break;
            }
            
        } catch (Exception e) {
            // If the result is not valid JSON, the error is printed and Unity is never told.
            e.printStackTrace();
        }
    }
};

//进入游戏时弹出退出确认界面show_tip
protected void doSdkQuit(boolean show_tip) {
    // The show_tip flag travels under the "screen_orientation" key, and function_code picks the
    // screen that ContainerActivity shows.
    Bundle bundle = new Bundle();
    bundle.putBoolean("screen_orientation", show_tip);
    bundle.putInt("function_code", 2050);
    bundle.putString("ui_background_pictrue", "");
    Intent intent = new Intent(this, ContainerActivity.class);
    intent.putExtras(bundle);
    Matrix.invokeActivity(this, intent, mQuitCallback);
}

/**
 * propIndex is 1-based: index 2 reports Params.prices[1] with the description
 * Params.chinatel_descs[1].
 */
public void qhStatPropPay(int propIndex)
{
	Log.i("360", "qhStatPropPay"+ propIndex);
	QHStatDo.pay(Params.prices[propIndex-1], 1, Params.chinatel_descs[propIndex-1], 1);
}
public void qhStatCoinPay(int CoinIndex)
{
	Log.i("360", "qhStatCoinPay"+ CoinIndex);
	int coin = 0;
	// Only indices 4 to 7 map to a coin amount; for example 5 gives 12500 at price
	// Params.prices[4], and any other index reports 0 coins.
	if(CoinIndex ==4)
		coin = 6000;
	else if(CoinIndex == 5)
		coin = 12500;
	else if(CoinIndex == 6)
		coin = 25000;
	else if(CoinIndex == 7)
		coin = 60000;
	QHStatDo.pay(Params.prices[CoinIndex-1], coin, 1);
}
	public void login360()
	{
		// Passing true goes straight to Assist360Helper.doSdkLogin, with no check here on whether
		// a login is already active.
		Assist360Helper.getInstance().doSdkLogin(true);
	}     
	/*
	*按三网匹配：
	*0 联通 1 移动 2 电信
	*/
	public int getOperation(){
		
		// Reads the static mType that initPay set: 10010 gives 0, 10086 gives 1, 10000 gives 2,
		// and any other value stays 0.
		int operation = 0;
		
		if (10010 == mType){
			operation = 0;
		}else if(10086 == mType){
			operation = 1;
		}else if(10000 == mType){
			operation = 2;
		}	
		
		return operation;
	}
	@Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
	/**
	 * Focus changes reach Unity after the framework has handled them.
	 */
	@Override public void onWindowFocusChanged(boolean hasFocus)	{ super.onWindowFocusChanged(hasFocus); mUnityPlayer.windowFocusChanged(hasFocus); }
	@Override
	protected void onDestroy ()	{ 
		Log.i("majormayhem","onDestroy2");
		// Sent before mUnityPlayer.quit() so the player is still alive to receive the message.
		UnityPlayer.UnitySendMessage("payObject","DealTryWeapon","");
		mUnityPlayer.quit();	
		Log.i("majormayhem","onDestroy2");	
		super.onDestroy();
		Log.i("majormayhem","onDestroy3");	
				
		}
	
	/**
	 * Only logs; it does not finish the activity.
	 */
	public void onGameExit()
	{
		Log.i("majormayhem","onGameExit is in");	
	}
	/**
	 * Each lifecycle step runs the framework call first, then forwards it to the player.
	 */
	protected void onPause()   { super.onPause();  mUnityPlayer.pause();	 }
	protected void onResume()  { super.onResume(); mUnityPlayer.resume(); }
	
//billing code of the item point for the given operator
static String getName(int type , int point)
{      
        // point is 1-based: point 3 reads index 2 of the chosen array, a point larger than the
        // array length returns null, and an unknown operator type also returns null.
        String code = null;
        switch (type)
        {
                        case 10086:
                        	if (Params.unicom_names.length >= point){
								code = Params.unicom_names[point - 1];
							}
                            break;
                           
                        case 10010:
                        	if (Params.unicom_names.length >= point){
								code = Params.unicom_names[point - 1];
							}
                            break;
                         
                        case 10000:        
                        	if (Params.chinatel_names.length >= point){
								code = Params.chinatel_names[point - 1];
							}                        
                            break;
                            
                        default:
                        	break;
        }

        return code;
}

/**
 * Defaults to 10086 and keeps that value if the SIM operator is null or matches none of the codes
 * in initPay.
 */
static int mType = 10086;
/**
 * The item being bought; every billing callback reads it when it fires, not when pay was called.
 */
static int mCurNumber = 0;
private void initSMSPay() {
		
	initPay();
 
}

/**
 * Matches the SIM operator string against fixed code lists and stores the operator type in both
 * Params.spn and mType; the switch then starts only the library that needs setup here.
 */
private void initPay() {
	
	TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	  String simOperator = tm.getSimOperator();
	  Log.i("", "网络：" + "sid=" + simOperator);
	  
	  // A null operator leaves mType at its previous value, and so does an unmatched string.
	  if (simOperator != null) {
		  //移动MM
		if (simOperator.contentEquals("46000")||simOperator.contentEquals("46002")||simOperator.contentEquals("46007")) {					
			Params.spn = 10086;
			mType = 10086;
		}
		//联通
		else if (simOperator.contentEquals("46001")||simOperator.contentEquals("46010")||simOperator.contentEquals("46006")) {					
			Params.spn = 10010;
			mType = 10010;
		}
		//电信
		else if (simOperator.contentEquals("46003")) {					
			Params.spn = 10000;
			mType = 10000;
		}
	  }
	
        switch (mType)
        {
                case 10000:
                        {
                                Log.i("PlatForm","paltForm:telecom");
                                Log.i("initPay", "EgamePay.init(this) is ok");
                                // Only the 10000 branch starts a library here; the 10086 library
                                // starts in onCreate.
                                EgamePay.init(this);
                        }
                        break;
                   case 10086:
                   {
                	   
                       Log.i("PlatForm","paltForm:jidi");
   					}
   				   break;
   		   case 10010:
   		   {
    				Log.i("PlatForm","paltForm:unicom");
   					}	
   			break;	
        }
}

	/**
	 * Message code that mHandler uses to run a purchase.
	 */
	private final static int G_COM 			= 0;

	static Handler unipayHandler = new Handler(Looper.getMainLooper());

	/**
	 * curNumber is the 1-based item number; if getName finds no code for it, nothing is posted and
	 * Unity gets no callback.
	 */
	public void pay(final int curNumber)
	{

		mCurNumber = curNumber ;
		String code = getName(mType, mCurNumber);
		Log.i("codeMessage","code: " + code);
		
		if (code != null) {
			Log.i("-------codeMessage------", "code = " + code + " name="
					+ Params.chinatel_descs[curNumber - 1]);
			// arg1 holds mType, but the handler reads the static mType and mCurNumber instead.
			Message msg = new Message();
			msg.what = G_COM;
			msg.arg1 = mType;
			mHandler.sendMessage(msg);
		}
	}
	//联通计费回调
static Utils.UnipayPayResultListener unipay_listener = new Utils.UnipayPayResultListener() {

	// paystatus 1 reports "item:1" and 2 reports "item:0"; any other status sends nothing to
	// Unity.
	@Override
	public void PayResult(String arg0, int paystatus, int resulestatus,
			String arg3) {
		Log.i("-------handleMessage------", "flag: " + paystatus);

		if (paystatus == 1) {
			UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber + ":" + 1);
		} else if (paystatus == 2) {
			UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber + ":" + 0);
		}
	}
};

	/**
	 * Runs purchases for pay; the code is recomputed here from the static state, so pay's null
	 * check is the only guard.
	 */
	public static Handler mHandler = new Handler() 
    {
        public void handleMessage(android.os.Message msg) 
        {
                Log.i("-------handleMessage------", "msg.what = " + msg.what + " arg1=" +  msg.arg1);
                String code = null;

                code = UnityPlayerNativeActivity.getName(mType, mCurNumber);
                
                switch(msg.what)
                {
                        case G_COM:
                        		if (10086 == mType)
                        		{	
                        			// With the 10086 type, billing starts only when
                        			// Params.m_iPlatform is 3; for other platforms the message is
                        			// dropped silently.
                        			if(Params.m_iPlatform == 3)
                        			{
                        				GameInterface.doBilling(currentActivity, true, true,  Params.unicom_names[mCurNumber - 1], null, new GameInterface.IPayCallback(){
                    						@Override
                    						public void onResult(int resultCode, String billingIndex,
                    								Object obj) {
                    							// Result codes other than SUCCESS and FAILED, such
                    							// as a cancel, send nothing to Unity.
                    							if (resultCode == BillingResult.SUCCESS) {
                    								UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber + ":" + 1);
                    							} else if (resultCode == BillingResult.FAILED) {
                    								UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber + ":" + 0);
                    							}
                    							}								
                    						});  
                        			}
                        		}
                        		else
                                if (10010 == mType)
                                {
									Log.i("-------handleMessage------", "startunicomPay");
                                	Utils.getInstances().pay(currentActivity,
							code, unipay_listener);
                                }
                                else if(10000 == mType)
                                {
									// The telecom library receives the billing code as toolsAlias
									// and the 1-based item's description as toolsDesc.
									HashMap<String, String> payParams = new HashMap<String, String>();
									payParams.put("toolsAlias", code);
									payParams.put("toolsDesc", Params.chinatel_descs[mCurNumber - 1]);

									Log.i("---codeMessage---", "mCurNumber=" + Integer.toString(mCurNumber) + "chinatel_desc=" + Params.chinatel_descs.length);
									
									EgamePay.pay(thisActivity, payParams, new EgamePayListener() {
										@Override
										public void paySuccess(Map<String, String> params) {
											// 支付成功，只有返回paySuccess才是支付成功
											UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber + ":" + 1);
										}

										@Override
										public void payFailed(Map<String, String> params, int errorInt) {
											// 支付失败
											UnityPlayer.UnitySendMessage("payObject", "payCallback", mCurNumber + ":" + 0);
										}

										// A cancelled payment sends nothing, so Unity never hears
										// that the purchase ended.
										@Override
										public void payCancel(Map<String, String> params) {
											// 支付取消
										}
									});
                                }
                                        
                        break;
                        default:
                        break;
                }
        }
    };
    
    public void moreGame()				
    {
    	// The operator type picks the target: the 10086 type uses the library's own screen, and
    	// the other two open a web page in the browser.
    	if(10010 == mType)
    	{
    		Intent intent = new Intent(); 
    		intent.setAction("android.intent.action.VIEW"); 
    		Uri content_url = Uri.parse("http://m.store.example?storeId=35081"); 
    		intent.setData(content_url); 
    		startActivity(intent); 
    	}
    	else if(10086 == mType)
    	{
    		GameInterface.viewMoreGames(thisActivity);
    	}
    	else if(10000 == mType)
    	{
    		Intent intent = new Intent(); 
    		intent.setAction("android.intent.action.VIEW"); 
    		Uri content_url = Uri.parse("http://wapgame.189.cn"); 
    		intent.setData(content_url); 
    		startActivity(intent); 
    	}
    }
}
