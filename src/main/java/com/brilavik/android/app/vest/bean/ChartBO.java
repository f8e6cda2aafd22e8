package com.brilavik.android.app.vest.bean;

import java.util.List;

/**
 * 报表: totals of a period, its amounts by day (year, month and day zero-padded, e.g. "2024", "05", "07")
 * and its ranking by category.
 */
public class ChartBO {
    private double totalAmount;
    private double avgAmount;
    private List<BookPoisBean> bookPois;
    private List<BookRanksBean> bookRanks;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getAvgAmount() {
        return avgAmount;
    }

    public void setAvgAmount(double avgAmount) {
        this.avgAmount = avgAmount;
    }

    public List<BookPoisBean> getBookPois() {
        return bookPois;
    }

    public void setBookPois(List<BookPoisBean> bookPois) {
        this.bookPois = bookPois;
    }

    public List<BookRanksBean> getBookRanks() {
        return bookRanks;
    }

    public void setBookRanks(List<BookRanksBean> bookRanks) {
        this.bookRanks = bookRanks;
    }

    public static class BookPoisBean {
        private String year;
        private String month;
        private String day;
        private double amount;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

    public static class BookRanksBean {
        private String cateName;
        private String defaultIco;
        private String ratio;
        private double totalAmount;

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getDefaultIco() {
            return defaultIco;
        }

        public void setDefaultIco(String defaultIco) {
            this.defaultIco = defaultIco;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
