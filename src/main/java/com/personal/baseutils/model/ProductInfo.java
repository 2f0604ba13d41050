/*
 * Serializable product model reused across the shop. Product details, price ranges, earning
 * figures, order lines, cart entries, attribute filters, browsing history and favourites all map
 * onto this one class, and it nests ProductInfo for its price, store, product and list parts.
 * Every price, amount and count is a String, so callers parse these values before comparing or
 * adding them.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
     * instead of relying on a computed id that changes with the class shape.
     */
    private static final long serialVersionUID = -6415886446668411497L;

    public String productId;

    public String productSubId;

    public String productName;

    public String storeName;

    public String priceMarket;

    public String priceDiscount;

    public String priceSettleInvite;
    /**
     * Numeric in the sample (350) but stored as text, like settleInvite.
     */
    public String settleBuy;//settleBuy":350,

    public String settleInvite;//settleInvite":18,

    /**
     * The sample sends null for both the minimum and the maximum, so check for null before
     * parsing.
     */
    public String minSettleInvite;//minSettleInvite":null,

    public String maxSettleInvite;//maxSettleInvite":null

    public String maxSettleBuy;

    public String DescText;

    public String DescImg;

    public String compoundOrderId;

    public String itemsCount;

    public String maxPriceMarket;

    public String minPriceMarket;

    public String maxPricePartner;

    public String minPricePartner;

    public String maxPriceDiscount;

    public String minPriceDiscount;

    public String linkoutUrl;

    /**
     * 药店产品属性
     * maxSettleBuy 销售返利，maxSettleInvite关注赚钱，earningDoctor教授赚钱，earningPartner分享赚钱
     */
    public String earningPartner;

    public String earningDoctor;

    public String productIsOn;

    public String productLogo;

    public String orderId;

    public String categoryId;

    public String timeCreate;

    public String quantity;

    public String totalAmount;

    public String unitPrice;

    public String orderStatus;

    public String orderStatusShow;

    public String startId;

    public String orderType;

    /**
     * 选中状态
     */
    public String attrStatus;

    /**
     * These self-typed fields let a single response nest price, store and product data. With Java
     * serialization, every non-null nested object is written along with this one.
     */
    public ProductInfo productPrice;
    public ProductInfo store;
    public ProductInfo product;
    /**
     * OrderDetailsDelivery is Serializable, so it travels with this object when the object is
     * serialized.
     */
    public OrderDetailsDelivery orderDetailsDelivery;
    public OrderService orderService;

    public String id;

    public SearchInfo orderBriefJsonVo;//详情

    public String orderDetailId;

    public List<ProductInfo> orderdetailsList;

    /**
     * A list holds the available filter attributes, while productattr below holds the selected
     * ones for a query.
     */
    public List<ProductInfo> productattrList;//购物车-搜索列表筛选属性列表

    public ProductInfo productattr;//购物车-搜索列表筛选属性查询参数

    public String belongTo;

    public String number;

    /**
     * 产品属性
     */
    public List<ProductInfo> descList;

    /**
     * Kept apart from descList; each list has its own key.
     */
    public List<ProductInfo> atrrList;

    public String attr1Title;

    public String attr2Title;

    public String attr3Title;

    /**
     * 报销比例 标准起始包属性
     */
    public String attr1;

    /**
     * 有效年月 标准起始包属性
     */
    public String attr2;

    /**
     * 额度 标准起始包属性
     */
    public String attr3;

    public String sourceType;

    public String couponValue;
    public String deliveryFee;

    /**
     * The cart, favourite and viewed lists nest further ProductInfo entries, one per item.
     */
    public List<ProductInfo> shoppingCartList;

    public List<ProductInfo> productFavoriteTimeList;
    public List<ProductInfo> productViewedTimeList;
    /**
     * 是否收藏
     */
    public String isFavorite;

    public ProductInfo productInfo;
}
