package com.brilavik.android.app.helper.faceplusplus;

public class Constant {

    /**
     * Result request code for the scan screen; must differ from PAGE_INTO_LIVENESS (7).
     */
    public final static int INTO_IDCARDSCAN_PAGE = 100;
    public final static boolean ISVERTICAL = false;

    public static final int IDCARD_NETWORK_SUCCESS = 0;
    public static final int IDCARD_NETWORK_FAILURE = 1;
    public static final int LIVE_NETWORK_SUCCESS = 5;
    public static final int LIVE_NETWORK_FAILURE = 6;

    /**
     * Values for the scan "side" extra.
     */
    public static final int IDCARD_SIDE_FRONT = 0;
    public static final int IDCARD_SIDE_BACK = 1;

    public static final int PAGE_INTO_LIVENESS = 7;
}
