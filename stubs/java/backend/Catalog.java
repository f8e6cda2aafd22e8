/* Part of the stand-in backend server (see BackendServer): the seeded loan-supermarket catalogue (partner
 * products, their categories and the home banners), read by HomeModule's lists and by whoever records clicks. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Catalog {

    /** Product types: the two home columns. */
    public static final String[][] COLUMNS = {{"1", "极速放款"}, {"2", "其他"}};

    /** Categories: {id, categoryName, picUrl}. */
    public static final List<JSONObject> CATEGORIES = Arrays.asList(category(1, "小额速贷"), category(2, "大额分期"),
            category(3, "信用卡代还"), category(4, "新品上线"), category(5, "查征信"));

    /** Products as the app reads them (BorrowSuperMarketsProduct / BorrowBlackWhiteProduct) plus productType and categoryId. */
    public static final List<JSONObject> PRODUCTS = Arrays.asList(
            product(101, "闪电借", "500-3000", "0.05%/日", "7-30天", 12833, 0, 1, "1", 1, "最快5分钟到账"),
            product(102, "小白卡贷", "1000-5000", "0.04%/日", "14-90天", 8621, 1, 0, "1", 1, "凭身份证即可申请"),
            product(103, "月光宝盒", "500-2000", "0.06%/日", "7-14天", 3410, 1, 1, "1", 4, "新用户首借免息"),
            product(104, "极速钱包", "1000-8000", "0.05%/日", "30-90天", 5902, 0, 0, "1", 1, ""),
            product(105, "安心分期", "5000-50000", "0.8%/月", "3-24期", 20417, 0, 1, "2", 2, "大额低息 分期还款"),
            product(106, "卡卡代还", "2000-30000", "0.7%/月", "3-12期", 7730, 0, 0, "2", 3, "信用卡账单轻松还"),
            product(107, "房贷通", "20000-200000", "0.5%/月", "12-36期", 1264, 1, 0, "2", 2, ""),
            product(108, "信用宝", "1000-10000", "0.9%/月", "3-12期", 4488, 0, 0, "2", 5, "查信用 享额度"));

    /** Home banners (BannerAdver); linkUrl is a path on this server (jumpPageType 0) or a screen (1). */
    public static final List<JSONObject> BANNERS = Arrays.asList(
            banner(1, "新人专享抽奖", 0, WebModule.LUCK_DRAW_PAGE, 1),
            banner(2, "借款计算器", 0, "/webpage/hybridAppForWeb/loancalculator/index.html", 0),
            banner(3, "我的卡券", 1, "order.CardInsterestBagActivity", 1));

    private Catalog() {
    }

    public static JSONObject product(String id) {
        for (JSONObject p : PRODUCTS) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Products matching the type and/or category (null = any), new ones first when firstLogin is "1". */
    public static List<JSONObject> products(String productType, String categoryId, String firstLogin) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : PRODUCTS) {
            if ((productType == null || productType.equals(p.getString("productType")))
                    && (categoryId == null || categoryId.equals(p.getString("categoryId")))) {
                list.add(p);
            }
        }
        if ("1".equals(firstLogin)) {
            list.sort((a, b) -> b.getIntValue("isNewLable") - a.getIntValue("isNewLable"));
        }
        return list;
    }

    private static JSONObject category(int id, String name) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("categoryName", name).fluentPut("picUrl", "");
    }

    private static JSONObject product(int id, String name, String quota, String rate, String periods, int applyCount,
                                      int isNew, int isHot, String type, int category, String remark) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("name", name).fluentPut("logo", "")
                .fluentPut("quota", quota).fluentPut("remark", remark).fluentPut("applyCount", applyCount)
                .fluentPut("consultRate", rate).fluentPut("periodsScope", periods).fluentPut("isHotLable", isHot)
                .fluentPut("isNewLable", isNew).fluentPut("access", 1).fluentPut("status", 1)
                .fluentPut("productType", type).fluentPut("categoryId", category);
    }

    private static JSONObject banner(int id, String name, int jumpPageType, String linkUrl, int loginRequired) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("bannerName", name).fluentPut("thumbNail", "")
                .fluentPut("jumpPageType", jumpPageType).fluentPut("linkUrl", linkUrl).fluentPut("loginRequired", loginRequired);
    }
}
