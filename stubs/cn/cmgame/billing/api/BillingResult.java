// Stand-in for the result codes of China Mobile's game billing SDK.
package cn.cmgame.billing.api;

public class BillingResult {
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
}
