/* Part of the stand-in backend server (see BackendServer): the bookkeeping ("vest") app. Entries are kept per
 * device (mobileId); lists, totals and reports are worked out from them. A time range takes whole days: an
 * entry counts when its day lies from the day of startTime to the day of endTime, but the report's startTime lies
 * 24 hours before its first day, as the app sends it. Categories and articles are a seeded catalogue; their icons
 * and covers are plain one-colour images served here. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class VestModule implements BackendServer.Module {

    static final class Entry {
        long id;
        JSONObject cate;
        double amount;
        String remark;
        long bookDate;
    }

    private final Map<String, JSONObject> cates = new LinkedHashMap<>();
    private final List<JSONObject> articles = new ArrayList<>();
    private final Map<String, List<Entry>> entries = new HashMap<>();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        cate(1, "工资", "43A047");
        cate(1, "奖金", "1E88E5");
        cate(1, "理财", "8E24AA");
        cate(1, "其他", "757575");
        cate(2, "餐饮", "E53935");
        cate(2, "交通", "00897B");
        cate(2, "购物", "D81B60");
        cate(2, "住房", "5D4037");
        cate(2, "其他", "546E7A");
        article("记账", "每天记一笔，月底不慌张", "坚持每天记录收支，月底就能看清钱花在哪里。");
        article("记账", "三步学会月度预算", "先看上月账单，再定本月上限，最后每周对一次账。");
        article("理财", "零钱理财入门", "把每月结余的一部分存起来，积少成多。");
        article("理财", "如何建立应急储备金", "应急储备金一般为三到六个月的生活费。");
        article("生活", "外卖与做饭的账怎么算", "把一周的餐饮支出记下来，比一比就知道了。");

        server.fresh("/app/Bookkeeping/listBookkeepingCates.json", req -> {
            String type = req.need("cateType");
            JSONArray list = new JSONArray();
            for (JSONObject c : cates.values()) {
                if (c.getString("cateType").equals(type)) {
                    list.add(cateJson(c));
                }
            }
            return list;
        });
        server.fresh("/app/Bookkeeping/addBookkeeping.json", req -> {
            Entry e = new Entry();
            e.cate = cates.get(req.param("bookkeepingCateId", ""));
            if (e.cate == null || !e.cate.getString("cateType").equals(req.param("cateType"))) {
                throw new BackendServer.Fail("请选择记账分类");
            }
            e.amount = req.needDouble("amount");
            if (e.amount <= 0) {
                throw new BackendServer.Fail("金额有误");
            }
            e.bookDate = req.needLong("bookDate");
            e.remark = req.param("remark", "");
            e.id = server.store.nextId();
            entries.computeIfAbsent(req.need("mobileId"), k -> new ArrayList<>()).add(e);
            return new JSONArray().fluentAdd(json(e));
        });
        server.fresh("/app/Bookkeeping/removeBookkeeping.json", req -> {
            String id = req.need("id");
            if (!device(req).removeIf(e -> String.valueOf(e.id).equals(id))) {
                throw new BackendServer.Fail("账单不存在");
            }
            return new JSONArray();
        });
        server.fresh("/app/Bookkeeping/listBookkeeping.json", req -> {
            JSONArray list = new JSONArray();
            for (Entry e : inRange(req, day(req.needLong("startTime")), null)) {
                list.add(json(e));
            }
            return list;
        });
        server.fresh("/app/Bookkeeping/reportBookkeeping.json", VestModule.this::report);
        server.page("/app/Bookkeeping/image", req -> new BackendServer.Raw("image/png", png(req.need("color"))));

        server.fresh("/article/articleType", req -> {
            Map<String, JSONObject> types = new LinkedHashMap<>();
            for (JSONObject a : articles) {
                types.putIfAbsent(a.getString("contentType"), new JSONObject().fluentPut("contentType", a.getString("contentType")));
            }
            return new JSONArray(new ArrayList<>(types.values()));
        });
        server.fresh("/article/articleList", req -> articles(req.need("contentType"), null));
        server.fresh("/article/articleSearch", req -> articles(null, req.param("keryword", "").trim()));
        server.page("/article/articleDesc", req -> {
            for (JSONObject a : articles) {
                if (a.getString("id").equals(req.param("id"))) {
                    return "<html><head><meta charset=\"utf-8\"><title>" + a.getString("title") + "</title></head><body><h1>"
                            + a.getString("title") + "</h1><p>" + a.getString("content") + "</p></body></html>";
                }
            }
            return "<html><body><p>文章不存在</p></body></html>";
        });
    }

    private void cate(int type, String name, String color) {
        String id = String.valueOf(cates.size() + 1);
        cates.put(id, new JSONObject(true).fluentPut("id", id).fluentPut("cateName", name).fluentPut("cateType", String.valueOf(type))
                .fluentPut("color", color));
    }

    private void article(String type, String title, String content) {
        articles.add(new JSONObject(true).fluentPut("id", String.valueOf(articles.size() + 1)).fluentPut("contentType", type)
                .fluentPut("title", title).fluentPut("content", content));
    }

    private String image(String color) {
        return server.url() + "/app/Bookkeeping/image?color=" + color;
    }

    /** A category as the app reads it: icons in its own colour, the chosen one in the accent colour. */
    private JSONObject cateJson(JSONObject c) {
        return new JSONObject(true).fluentPut("id", c.getString("id")).fluentPut("cateName", c.getString("cateName"))
                .fluentPut("cateType", c.getString("cateType")).fluentPut("defaultIco", image(c.getString("color")))
                .fluentPut("choiceIco", image("FF8A00"));
    }

    private JSONObject json(Entry e) {
        JSONObject c = cateJson(e.cate);
        return new JSONObject(true).fluentPut("id", String.valueOf(e.id)).fluentPut("bookkeepingCateId", c.getString("id"))
                .fluentPut("cateType", c.getIntValue("cateType")).fluentPut("amount", e.amount).fluentPut("remark", e.remark)
                .fluentPut("bookDate", e.bookDate).fluentPut("cateName", c.getString("cateName"))
                .fluentPut("choiceIco", c.getString("choiceIco")).fluentPut("defaultIco", c.getString("defaultIco"));
    }

    private List<Entry> device(Req req) {
        return entries.computeIfAbsent(req.need("mobileId"), k -> new ArrayList<>());
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The device's entries of the days from from to the day of endTime (of the cate type, when given), by date. */
    private List<Entry> inRange(Req req, LocalDate from, String cateType) {
        LocalDate to = day(req.needLong("endTime"));
        if (from.isAfter(to)) {
            throw new BackendServer.Fail("时间范围有误");
        }
        List<Entry> list = new ArrayList<>();
        for (Entry e : device(req)) {
            LocalDate d = day(e.bookDate);
            if (!d.isBefore(from) && !d.isAfter(to) && (cateType == null || e.cate.getString("cateType").equals(cateType))) {
                list.add(e);
            }
        }
        list.sort((a, b) -> Long.compare(a.bookDate, b.bookDate));
        return list;
    }

    /** Total, average (per month for a year "n", else per day of the range), sums by day and the ranking by category. */
    private JSONObject report(Req req) {
        LocalDate from = day(req.needLong("startTime") + ChronoUnit.DAYS.getDuration().toMillis());
        List<Entry> list = inRange(req, from, req.need("cateType"));
        BigDecimal total = BigDecimal.ZERO;
        Map<LocalDate, BigDecimal> byDay = new TreeMap<>();
        Map<String, BigDecimal> byCate = new LinkedHashMap<>();
        for (Entry e : list) {
            BigDecimal amount = BigDecimal.valueOf(e.amount);
            total = total.add(amount);
            byDay.merge(day(e.bookDate), amount, BigDecimal::add);
            byCate.merge(e.cate.getString("id"), amount, BigDecimal::add);
        }
        LocalDate to = day(req.needLong("endTime"));
        long units = "n".equals(req.param("queryCate")) ? ChronoUnit.MONTHS.between(from.withDayOfMonth(1), to.withDayOfMonth(1)) + 1
                : ChronoUnit.DAYS.between(from, to) + 1;
        JSONArray pois = new JSONArray();
        for (Map.Entry<LocalDate, BigDecimal> d : byDay.entrySet()) {
            pois.add(new JSONObject(true).fluentPut("year", String.format("%04d", d.getKey().getYear()))
                    .fluentPut("month", String.format("%02d", d.getKey().getMonthValue()))
                    .fluentPut("day", String.format("%02d", d.getKey().getDayOfMonth())).fluentPut("amount", d.getValue()));
        }
        List<Map.Entry<String, BigDecimal>> ranked = new ArrayList<>(byCate.entrySet());
        ranked.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        JSONArray ranks = new JSONArray();
        for (Map.Entry<String, BigDecimal> r : ranked) {
            JSONObject c = cateJson(cates.get(r.getKey()));
            BigDecimal ratio = r.getValue().multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP);
            ranks.add(new JSONObject(true).fluentPut("cateName", c.getString("cateName")).fluentPut("defaultIco", c.getString("defaultIco"))
                    .fluentPut("ratio", ratio.stripTrailingZeros().toPlainString()).fluentPut("totalAmount", r.getValue()));
        }
        return new JSONObject(true).fluentPut("totalAmount", total)
                .fluentPut("avgAmount", total.divide(BigDecimal.valueOf(units), 2, RoundingMode.HALF_UP))
                .fluentPut("bookPois", pois).fluentPut("bookRanks", ranks);
    }

    /** Articles of the content type, or those whose title or text holds the keyword (none for a blank one). */
    private JSONArray articles(String contentType, String keyword) {
        JSONArray list = new JSONArray();
        for (JSONObject a : articles) {
            boolean match = contentType != null ? contentType.equals(a.getString("contentType"))
                    : !keyword.isEmpty() && (a.getString("title").contains(keyword) || a.getString("content").contains(keyword));
            if (match) {
                list.add(new JSONObject(true).fluentPut("id", a.getString("id")).fluentPut("title", a.getString("title"))
                        .fluentPut("articleURL", image(String.format("%06X", Integer.parseInt(a.getString("id")) * 0x2F5A97 & 0xFFFFFF))));
            }
        }
        return list;
    }

    private static byte[] png(String color) throws Exception {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(color, 16)).getRGB();
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
