/*
 * Holds app-wide static settings and shared mutable state: the WeChat app id, two refresh flags,
 * the last known location fields, and the server endpoint addresses. Fields outside the nested
 * interfaces are plain non-final statics, so any class can overwrite them and every reader sees
 * the latest value; nothing here synchronizes that access.
 */
package com.syvivio.base.app;

public class Constant {

    /**
     * WXPayManager reads this when it builds and registers its SDK handle, so it must hold the
     * right id before the first WXPayManager.getInstance call; later changes do not reach that
     * handle.
     */
    public static String WX_APP_ID = "YOUR_WX_APP_ID";

    public static boolean isShuaXin = false;

    public static boolean isHyShuaXin = false;

    /**
     * These start at 0.0 and the text fields at empty strings until other code writes a fix, so a
     * reader cannot tell "never set" from a real 0,0 coordinate.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;

    /**
     * There is no initializer, so by Java rules this is 0 until assigned.
     */
    public static int ISFIRST;
    public static String city = "";
    public static String locationDescribe = "";
    public static String district = "";

    /**
     * Interface fields are implicitly public static final. Each address is HOST plus a relative
     * path, so editing HOST moves every endpoint below except IMAGEHOST.
     */
    public interface APP_INTERFACE {
        String HOST = "https://app-server.example/";

        String CHECK = HOST + "check.html";
        String FANKUI = HOST + "order/insertFeedBack";
        String FEESCALE = HOST + "feeScale.html";
        String DRIVERSERVICE = HOST + "driverservice.html";
        String USERSERVICE = HOST + "userservice.html";
        String SERVICE = HOST + "serviceagree.html";
        String YAOQING = HOST + "order/insertInvitationLog";
        String FAPIAOlIST = HOST + "order/queryOrderInvoice";
        String HOMEIMAGE = HOST + "order/insertGoodsImg";
        String OUTMONEY = HOST + "cash/saveCash";
        String INMONEY = HOST + "user/recharge";
        String GETBAOXIANMONEY = HOST + "order/getInsurance";
        String SINGORFINISH = HOST + "order/signAndComplete";
        String HELPSINGORFINISH = HOST + "order/helpSignAndComplete";
        String FEE_INFO = HOST + "manage/carBillDetail";
        String SUNFAPIAO = HOST + "invoice/saveInvoice";
        String GETMYMONEY = HOST + "cash/findCashByUserId";
        String NEARORDER = HOST + "order/queryNearOrder";
        String HAVEORDER = HOST + "order/robOrder";
        String HAVEHELPORDER = HOST + "order/robHelpOrder";
        String MYORDERLISTUSER = HOST + "order/queryOrdersByMailId";
        String MYORDERLISTDIRVER = HOST + "order/queryOrdersByReceiveId";
        String DOWN = HOST + "download/app-release.apk";
        String USERLOGIN = HOST + "user/login";
        String GETCODE = HOST + "getVerification";
        String CITY = HOST + "manage/findCitysByProvinceId";
        String PROVINCE = HOST + "manage/findProvincesAll";
        String UPDATEUSER = HOST + "user/updateUser";
        String GETVERSION = HOST + "getVerstion";
        String MAKEDIRVER = HOST + "driver/saveDriver";
        String MAKEVIP = HOST + "vip/saveVipUser";
        String CREATEORDER = HOST + "order/createOrder";
        String CREATEHELPORDER = HOST + "order/createHelpOrder";
        String SAVEJUNREN = HOST + "soldier/saveSoldier";
        String MONEYLIST = HOST + "order/queryBalanceDetail";
        String GETYAOQING = HOST + "user/getQRCode";
        String ORDERIN = HOST + "order/selectOrder";
        String ORDERINFO = HOST + "order/getOrderInfo";
        String TOTALMONEY = HOST + "order/orderPrice";
        String CHANGEORDERSTATUE = HOST + "order/pollingOrder";
        String LOG_OFF = HOST + "user/logoff";
        String TIMEUPLOCAL = HOST + "order/sendRealTimeLocation";
        String CANCELORDER = HOST + "order/cancelOrder";
        String CANCELHELPORDER = HOST + "order/cancelHelpOrder";
        /**
         * Built from its own base rather than HOST, so it must be changed separately.
         */
        String IMAGEHOST = "https://images.example/image/";

    }

    /**
     * Holds a key name string, not the token value itself.
     */
    public interface KEY {
        String LOGIN_TOKEN = "login_token";
    }
}
