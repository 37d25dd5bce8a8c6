package com.quaravel.banshengyuan.entitys;

/**
 * 今日推荐的用户
 */
public class TodayRecommendEntity {
    private String token;
    private String phone_number;
    private String nickname;
    private String head_picture;
    private String sex;
    private String age;
    private String marriage_view;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMarriage_view() {
        return marriage_view;
    }

    public void setMarriage_view(String marriage_view) {
        this.marriage_view = marriage_view;
    }
}
