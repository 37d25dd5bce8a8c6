package com.quaravel.banshengyuan.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人资料与择偶标准的选项列表. The position of an option in its list is the code that the server
 * stores and the adapters read (sex and standard age are sent as position + 1); so the order of
 * these lists must not change. "Search" lists are the ranges of the 择偶标准 and of the search
 * screen, the others a person's own values.
 */
public class PersonDatas {

    //性别 (codes 1 男, 2 女)
    private List<String> sexList = list("男", "女");
    //婚姻状态 (0 未婚, 1 离异, 2 丧偶, as the adapters show them)
    private List<String> marryStateList = list("未婚", "离异", "丧偶");
    //子女状态
    private List<String> ownChildList = list("无子女", "有子女且住在一起", "有子女但不在身边");
    //择偶: 是否接受对方有子女
    private List<String> ownChildSearchList = list("接受对方有子女", "不接受对方有子女");
    //结婚计划
    private List<String> marryTimeList = list("认同闪婚", "一年内", "两年内", "三年内", "时机成熟就结婚");
    //年龄
    private List<String> ageList = range(18, 80, "岁");
    //择偶年龄 (codes position + 1)
    private List<String> ageSearchList = list("18-25岁", "26-30岁", "31-35岁", "36-40岁", "41-45岁",
            "46-50岁", "51-55岁", "56-60岁", "60岁以上");
    //身高, 从140开始
    private List<String> heightList = range(140, 200, "cm");
    private List<String> heightSearchList = list("140-150cm", "150-160cm", "160-170cm", "170-180cm", "180cm以上");
    //体重
    private List<String> weightList = range(40, 120, "kg");
    private List<String> weightSearchList = list("40-50kg", "50-60kg", "60-70kg", "70-80kg", "80-90kg", "90kg以上");
    //学历: 1 小学 2 中专 3 高中 4 大专 5 本科 (IChatPresenter)
    private List<String> collegeList = list("不限", "小学", "中专", "高中", "大专", "本科", "硕士", "博士");
    //收入: 1 (3000以下) 2 (3000-5000) 3 (5000-8000) 4 (8000-1.2万) 5 (1.2万-2万) 6 (2万以上) (IChatPresenter)
    private List<String> salaryList = list("不限", "3000以下", "3000-5000", "5000-8000", "8000-1.2万", "1.2万-2万", "2万以上");
    //工作
    private List<String> jobList = list("在校学生", "政府机关", "事业单位", "企业职员", "私营业主", "自由职业",
            "军人/警察", "医生/护士", "教师", "退休", "其他");
    //生育计划
    private List<String> getCHildList = list("想要孩子", "不想要孩子", "视情况而定");
    //住房
    private List<String> houseList = list("已购房", "租房", "与父母同住", "单位宿舍");
    //择偶: 是否有房
    private List<String> houseSearchList = list("不限", "有房", "无房");
    //购车
    private List<String> carList = list("已购车", "未购车");
    //择偶: 是否有车
    private List<String> carSearchList = list("不限", "有车", "无车");

    private static List<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> items = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            items.add(i + unit);
        }
        return items;
    }

    public List<String> getSexList() {
        return sexList;
    }

    public List<String> getMarryStateList() {
        return marryStateList;
    }

    public List<String> getOwnChildList() {
        return ownChildList;
    }

    public List<String> getOwnChildSearchList() {
        return ownChildSearchList;
    }

    public List<String> getMarryTimeList() {
        return marryTimeList;
    }

    public List<String> getAgeList() {
        return ageList;
    }

    public List<String> getAgeSearchList() {
        return ageSearchList;
    }

    public List<String> getHeightList() {
        return heightList;
    }

    public List<String> getHeightSearchList() {
        return heightSearchList;
    }

    public List<String> getWeightList() {
        return weightList;
    }

    public List<String> getWeightSearchList() {
        return weightSearchList;
    }

    public List<String> getCollegeList() {
        return collegeList;
    }

    public List<String> getSalaryList() {
        return salaryList;
    }

    public List<String> getJobList() {
        return jobList;
    }

    public List<String> getGetCHildList() {
        return getCHildList;
    }

    public List<String> getHouseList() {
        return houseList;
    }

    public List<String> getHouseSearchList() {
        return houseSearchList;
    }

    public List<String> getCarList() {
        return carList;
    }

    public List<String> getCarSearchList() {
        return carSearchList;
    }
}
