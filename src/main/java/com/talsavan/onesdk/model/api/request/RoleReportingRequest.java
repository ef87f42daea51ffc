/*
 * Request body for reporting a player's role: a uuid, server and role ids and names, grade as an
 * int, and level, power and vip_level as strings. Only grade can be read back; the other fields
 * are set and then sent under their field names with ApiRequest's shared fields.
 */
package com.talsavan.onesdk.model.api.request;

public class RoleReportingRequest extends ApiRequest {
    private String uuid;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private int grade;
    private String level;
    private String power;
    private String vip_level;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }
}
