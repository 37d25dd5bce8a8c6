/*
 * Holds a set of partner criteria as plain fields. Most are int codes with getter and setter
 * pairs, while work, hometown and work_address are strings. The class does no checks or
 * conversions, so any int, -1 included, is stored and returned as given.
 */
package com.quaravel.banshengyuan.entitys;

/**
 * 择偶条件；数字为 PersonDatas 中对应列表的索引（sex、age 为索引+1），-1 表示不限
 */
public class MyStandardEntity {
    /**
     * On a new instance every int field starts at 0, not -1, so a fresh object does not read as
     * unlimited until each field is set.
     */
    private int marriage_status;
    private int accept_children;
    private int marriage_plan;
    /**
     * For sex and age the stored value is the index plus one, so the third list entry, index 2, is
     * stored as 3.
     */
    private int sex;
    private int age;
    private int stature;
    private int weight;
    private int record;
    private int remuneration;
    /**
     * String fields start as null rather than as an empty string.
     */
    private String work;
    private String hometown;
    private int son_plan;
    private String work_address;
    private int house_status;
    private int car_status;

    public int getMarriage_status() {
        return marriage_status;
    }

    public void setMarriage_status(int marriage_status) {
        this.marriage_status = marriage_status;
    }

    public int getAccept_children() {
        return accept_children;
    }

    public void setAccept_children(int accept_children) {
        this.accept_children = accept_children;
    }

    public int getMarriage_plan() {
        return marriage_plan;
    }

    public void setMarriage_plan(int marriage_plan) {
        this.marriage_plan = marriage_plan;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public int getRemuneration() {
        return remuneration;
    }

    public void setRemuneration(int remuneration) {
        this.remuneration = remuneration;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    /**
     * hometown and work_address can only be read here; this class offers no way to assign them.
     */
    public String getHometown() {
        return hometown;
    }

    public int getSon_plan() {
        return son_plan;
    }

    public void setSon_plan(int son_plan) {
        this.son_plan = son_plan;
    }

    public String getWork_address() {
        return work_address;
    }

    public int getHouse_status() {
        return house_status;
    }

    public void setHouse_status(int house_status) {
        this.house_status = house_status;
    }

    public int getCar_status() {
        return car_status;
    }

    public void setCar_status(int car_status) {
        this.car_status = car_status;
    }
}
