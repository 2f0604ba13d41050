/*
 * One order as returned by the server, covering status, type, amounts, legacy address, store and
 * invoice. The class nests other OrderInfo objects for the delivery part, the payment log, the
 * express details and the tracking list, so one class models several parts of a response. Amounts
 * and counts are Strings and must be parsed before any arithmetic.
 */
package com.personal.baseutils.model;

import java.util.List;

public class OrderInfo {

    /**
     * 订单号
     */
    public String orderId;

    /**
     * 待支付（订单类型为分享赚钱订单，展示“订单待支付字样”）
     */
    public String orderStatus;

    /*申请中--赎回，审批通过--同意赎回，赎回驳回--赎回已驳回 、待发货--等待药品发货 、已发货、已收货、拒收--拒收收货、完成--赎回成功、 验收中、调解中--赎回被拒收、调解通过，此时订单状态变为“赎回成功”。*/
    public String orderStatusShow;

    /**
     * 订单状态变更时间
     */
    public String orderStatusTime;


    /**
     * 订单状态（发货中，验收中，已完成等。比如发货中->已发货->验收中->已完成）
     */
    public String status;

    public String timeCreate;

    public String time;

    public String userId;

    public String payOrderTitle;

    /**
     * Numeric in the sample (19) but stored as text, like itemsCount and deliveryFee.
     */
    public String couponValue;//couponValue":19
    public String itemsCount;//"itemsCount":2

    public String deliveryFee;//"deliveryFee":19

    /**
     * 药店的订单类型有：产品购买（订单产生与购买产品）、分享赚钱（购买起始包，起始包有固定的产品有效期）、产品赎回（起始包里的产品进行赎回，扣减起始包里的赎回限额）
     */
    public String orderType;

    /**
     * 订单中包含的产品list，由于一个订单中包含的产品数量为1，当产品为分享赚钱的起始包时，看起始包中没有产品，但是订单类型为分享赚钱包
     */
    public List<ProductInfo> orderdetailsList;


    //-----------------历史遗留的收货地址start
    public String address;
    public String mobile;
    public String receiver;

    public String productId;
    //-----------------历史遗留的收货地址end

    public OrderInfo orderDelivery;
    public OrderInfo paymentlog;

    /**
     * Tracking entries, each typed as OrderInfo; the time and status fields are what such an entry
     * can fill.
     */
    public List<OrderInfo> exlist;

    public String expressCorp;//expressCorp":"圆通速递",

    public String expressNo;

    public String totalAmount;

    public OrderInfo expressDetails;

    /**
     * The store is typed as ProductInfo, whose storeName and id fields hold the store data.
     */
    public ProductInfo store;

    public OrderInvoice orderInvoice;
    public String orderVoName;
    public String orderVoAmount;
    public String orderVoId;

    /**
     * 合并支付订单号
     */
    public String compoundOrderId;

    /**
     * 留言
     */
    public String customerMessage;

    /**
     * Differs from compoundOrderId only in the case of the last letter; each is bound to its own
     * key, so read the one your endpoint sends.
     */
    public String compoundOrderID;

}
