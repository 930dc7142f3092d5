/*
 * Holds one option row of a vote result as a fixed value: the constructor sets all seven fields
 * and only getters follow, so a changed row means building a new object.
 */
package com.peldavik.hmfsocial.module.community.bean;

/**
 * 投票详情选项行
 */
public class VoteResultListBean {
    private String title;
    /**
     * count and rank are kept as display text, while totalCount stays an int.
     */
    private String count;
    private String rank;
    private int totalCount;
    private boolean showRank;
    private boolean isFirstNum;
    private boolean isSelect;

    /**
     * The three booleans are positional, so swapping showRank, isFirstNum and isSelect still
     * compiles but changes what the row shows.
     */
    public VoteResultListBean(String title, String count, String rank, int totalCount, boolean showRank, boolean isFirstNum, boolean isSelect) {
        this.title = title;
        this.count = count;
        this.rank = rank;
        this.totalCount = totalCount;
        this.showRank = showRank;
        this.isFirstNum = isFirstNum;
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getRank() {
        return rank;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isShowRank() {
        return showRank;
    }

    public boolean isFirstNum() {
        return isFirstNum;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
