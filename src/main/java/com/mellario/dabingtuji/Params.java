package com.mellario.dabingtuji;

/**
 * The items the game sells. Item n (1-based) is at index n-1 of every table; items 4 to 7 are the
 * coin packs (6000, 12500, 25000 and 60000 coins).
 */
public class Params {
	// 3 turns China Mobile billing on (see UnityPlayerNativeActivity.mHandler); GetPlatformID maps it to 2.
	public static int m_iPlatform = 3;
	// Carrier chosen from the SIM operator by initPay: 10086, 10010 or 10000.
	public static int spn = 10086;
	// Prices in yuan.
	public static int[] prices = {2, 4, 6, 2, 4, 8, 15};
	// Billing codes of China Mobile and China Unicom.
	public static String[] unicom_names = {"001", "002", "003", "004", "005", "006", "007"};
	// Item aliases of China Telecom.
	public static String[] chinatel_names = {"TOOL1", "TOOL2", "TOOL3", "TOOL4", "TOOL5", "TOOL6", "TOOL7"};
	public static String[] chinatel_descs = {"医疗包", "手雷", "武器升级", "6000金币", "12500金币", "25000金币", "60000金币"};
}
