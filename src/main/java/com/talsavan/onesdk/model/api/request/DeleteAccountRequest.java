/*
 * Declares no members of its own, so an instance carries only what ApiRequest holds and differs
 * from other requests by its type alone.
 */
package com.talsavan.onesdk.model.api.request;

public class DeleteAccountRequest extends ApiRequest {
}
