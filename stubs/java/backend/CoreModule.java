/* Part of the stand-in backend server (see BackendServer): the option lists (config categories), the
 * relation options per org type, the UI copy texts and the statistics salt. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CoreModule implements BackendServer.Module {

    /** Config categories by code: {code, configCategoryCode, configCategoryName, name, configDetailList}. */
    private final Map<String, JSONObject> categories = new LinkedHashMap<>();
    /** Copy texts by copy code. */
    private final Map<String, String> copies = new HashMap<>();
    /** The statistics salt, by user id (0 for a caller without a session). */
    private final Map<Long, String> salts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        category("JOB_TYPE", "职业类型", "公务员/事业单位", "企业职员", "个体经营者", "自由职业", "学生");
        category("MAJOR_TYPE", "专业类型", "理工类", "经管类", "文史类", "医学类", "艺术类", "其他");
        category("RELATION_TYPE_1", "联系人关系", "父母", "老师", "同学", "兄弟姐妹");
        category("RELATION_TYPE_2", "联系人关系", "父母", "配偶", "子女", "兄弟姐妹", "同事", "朋友");
        copies.put("order.autoPay.choice.business.prompt", "开通自动还款后，到期日将从所选银行卡自动扣款，请保证卡内余额充足。");
        copies.put("order.autoPay.choice.attract.business.prompt", "开通自动还款，按时还款不逾期，提升信用额度。");
        copies.put("order.autoPay.open.business.premise", "开通自动还款前，请先绑定本人名下的借记卡。");

        server.legacy("/configDetail/fetchM.json", req -> category(req.need("configCategoryCode")));
        // Org type 1 is a school; every other type gets the relations of working life.
        server.legacy("/configDetail/fetchMCustomized.json",
                req -> category("1".equals(req.param("jobType")) ? "RELATION_TYPE_1" : "RELATION_TYPE_2"));
        server.legacy("/copy/getCopyByCode.json", req -> {
            String text = copies.get(req.need("copyCode"));
            if (text == null) {
                throw new BackendServer.Fail("文案不存在");
            }
            return new JSONObject().fluentPut("copyCode", req.param("copyCode")).fluentPut("copyText", text);
        });
        server.legacy("/buriedPoint/getLastSaltValue.json", req -> new JSONObject().fluentPut("svk", salt(req.userOrNull())));
    }

    /** The salt last handed to the user (or to callers without a session), made on first use. */
    public String salt(Store.User user) {
        return salts.computeIfAbsent(user == null ? 0L : user.id, id -> String.format("%016x", random.nextLong()));
    }

    private JSONObject category(String code) {
        JSONObject c = categories.get(code);
        if (c == null) {
            throw new BackendServer.Fail("配置分类不存在");
        }
        return c;
    }

    /** A category whose items are named by the given names; relation categories share one category code. */
    private void category(String key, String categoryName, String... names) {
        String code = key.startsWith("RELATION_TYPE") ? "RELATION_TYPE" : key;
        JSONArray items = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            items.add(new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("code", code + "_" + (i + 1))
                    .fluentPut("name", names[i])
                    .fluentPut("configCategoryCode", code).fluentPut("configCategoryName", categoryName));
        }
        categories.put(key, new JSONObject(true).fluentPut("code", code).fluentPut("name", categoryName)
                .fluentPut("configCategoryCode", code).fluentPut("configCategoryName", categoryName)
                .fluentPut("configDetailList", items));
    }
}
