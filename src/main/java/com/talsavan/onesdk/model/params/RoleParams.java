/*
 * Describes a game role for reporting: server id and name, role id and name, grade, power, VIP
 * level, a report type and two level parts. It has no logic; every field has a plain getter and
 * setter, Strings default to null and ints to 0.
 */
package com.talsavan.onesdk.model.params;

public class RoleParams {
    private String server_id;//服务器id
    private String server_name;//服务器名
    private String role_id;//角色id
    private String role_name;//角色名
    private int grade;//角色等级
    /**
     * Power is text rather than a number, so values too large for an int pass through without
     * overflow and no numeric check is made.
     */
    private String power;//角色战力
    private int vip_level;//角色vip等级


    /**
     * The class gives no meaning to the number; any value, including the default 0, is stored and
     * returned as is.
     */
    private int reportType ;
    /**
     * majorLevel and smallLevel are independent ints; nothing here combines them or checks them
     * against grade.
     */
    private int majorLevel;//大等级
    private int smallLevel;//小等级




    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setMajorLevel(int majorLevel) {
        this.majorLevel = majorLevel;
    }

    public int getMajorLevel() {
        return majorLevel;
    }

    public void setSmallLevel(int smallLevel) {
        this.smallLevel = smallLevel;
    }

    public int getSmallLevel() {
        return smallLevel;
    }

    /**
     * 服务器名
     */

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    /**
     * 服务器id
     */

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    /**
     * 角色名
     */

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    /**
     * 角色id
     */
    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }


}
