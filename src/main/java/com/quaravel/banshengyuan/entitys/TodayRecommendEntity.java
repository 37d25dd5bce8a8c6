/*
 * Read-only holder of a recommended user's phone number and sex, both kept as strings.
 */
package com.quaravel.banshengyuan.entitys;

/**
 * 今日推荐的用户
 */
public class TodayRecommendEntity {
    private String phone_number;
    private String sex;

    public String getPhone_number() {
        return phone_number;
    }

    public String getSex() {
        return sex;
    }
}
