/*
 * Fixed list of app-store package names, returned by getAppMarketList in declaration order.
 */
package com.jalviza.pth.common.tools;

import java.util.Arrays;
import java.util.List;

/**
 * 应用市场包名：评分流程在运行中的进程里找这些包名
 */
public class AppMarket {

    private static final String[] MARKETS = {
            "com.android.vending",
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore",
            "com.baidu.appsearch",
            "com.xiaomi.market",
            "com.huawei.appmarket",
            "com.oppo.market",
            "com.heytap.market",
            "com.bbk.appstore",
            "com.meizu.mstore",
            "com.sec.android.app.samsungapps",
            "com.lenovo.leos.appstore",
            "com.wandoujia.phoenix2",
            "com.pp.assistant",
            "com.coolapk.market"
    };

    public static List<String> getAppMarketList() {
        // Arrays.asList gives a fixed-size view of MARKETS: add or remove throws
        // UnsupportedOperationException, and set would change the shared array itself.
        return Arrays.asList(MARKETS);
    }
}
