/*
 * Declares no fields or methods, so an instance holds nothing beyond what Object provides.
 */
package com.talsavan.onesdk.model.api.response;

public class ApiResponse {



}
