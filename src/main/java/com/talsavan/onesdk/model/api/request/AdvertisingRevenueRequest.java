/*
 * Carries the revenue details of one ad, namely currency, placement, ad unit id, network name and
 * amount, on top of whatever ApiRequest holds. Each field is a plain String read and written
 * through its own getter and setter.
 */
package com.talsavan.onesdk.model.api.request;

public class AdvertisingRevenueRequest extends ApiRequest {
    private String currency;//币种
    private String placement;//广告来源
    private String ad_unit_id;//广告位id
    private String network_name;//广告网络名称
    /**
     * The amount is kept as text, so no rounding or numeric check happens here and the caller's
     * formatting passes on unchanged.
     */
    private String revenue;//单次广告收益

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getAd_unit_id() {
        return ad_unit_id;
    }

    public void setAd_unit_id(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    public String getNetwork_name() {
        return network_name;
    }

    public void setNetwork_name(String network_name) {
        this.network_name = network_name;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }
}
