/*
 * Serializable delivery details for an order: carrier, tracking number, description and status
 * text.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.List;

/*
物流信息
*/
public class OrderDetailsDelivery implements Serializable {
    public String expressCorp;//expressCorp":"圆通速递",

    public String expressNo;

    public String expressDescribe;

    public String statusDesc;

    /**
     * DetailExpress and ExlistItem are inner, non-static classes, so Java code can only create
     * them through an enclosing OrderDetailsDelivery instance.
     */
    public class DetailExpress {
        List<ExlistItem> exlist;
    }

    public class ExlistItem {
        /**
         * Kept as the server's formatted date-time text, without parsing.
         */
        public String time;//time":"2018-08-07 22:48:21",

        public String status;//status":"启程"
    }

}
