/*
 * Holds a news item's two titles and its comment and like counts; only the counts have setters, so
 * they can change in place while the titles keep their loaded values.
 */
package com.eltalix.car.bean;

public class NewsInfoBean {

    private String newsTitle;
    private String shortNewsTitle;
    private int commentCount;
    private int likeNum;

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getShortNewsTitle() {
        return shortNewsTitle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
