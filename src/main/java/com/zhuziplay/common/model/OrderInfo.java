package com.zhuziplay.common.model;

/**
 * Plain order fields that HttpClient.preOrder copies into the request body.
 */
public class OrderInfo {
    public String productId;
    public double price;
    public String cpOrderId;
}
