/*
 * Drives the store tab of the signed-in app under Robolectric and checks each flow twice: by the
 * screens, texts and toasts the app shows, and by the JSON lists held by BackendServer. The tests
 * also edit those lists to set up a case. store() signs in and opens the tab, and buy() goes from
 * a product row through the spec dialog to the order screen. data(), find() and has() read or
 * change the lists in place. An edit the app must see when it first loads a list is made before
 * store(); one made later only affects requests sent after it, which
 * pickedAddressOutsideTheSaleAreaBlocksSubmit relies on.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalverio.partner.activity.store.ShareShopCartActivity;
import com.jalverio.partner.activity.store.ShareTicketActivity;
import com.personal.baseutils.model.ProductInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** The store tab's jobs, from the signed-in main screen; payments always end unpaid. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTest {

    /**
     * Signs in with 13800000001, whose records the assertions in this class treat as userId 1001,
     * and opens the store tab through shop_ll, where most tests start.
     */
    private void store() {
        signIn("13800000001");
        d.tap("shop_ll");
        d.settle();
    }

    /** Product row n of the store tab, then 立即购买 with spec 0 in the spec dialog. */
    private void buy(int n) {
        d.item("m_remind_lv", n);
        d.settle();
        // m_buy_tv opens the spec dialog, the first child of m_attr1_fl picks spec 0, and
        // m_sure_tv confirms it; the callers then assert they are on SubmitOrderActivity.
        d.tap("m_buy_tv");
        tapChild("m_attr1_fl", 0);
        d.tap("m_sure_tv");
        d.settle();
    }

    /**
     * Clicks the n-th child of the container with that id, for chips and rows whose children have
     * no ids of their own. The view must be a ViewGroup with more than n children, or the cast
     * fails or the null child throws.
     */
    private void tapChild(String id, int n) {
        ((ViewGroup) d.find(id)).getChildAt(n).performClick();
        d.settle();
    }

    /**
     * Edits to the returned array are how the tests set up a case, such as removing addresses or
     * adding coupons before store(). A name the data lacks gives null from getAsJsonArray, and the
     * caller then throws.
     */
    private static JsonArray data(String name) {
        return BackendServer.data().getAsJsonArray(name);
    }

    /**
     * Returns the first element whose key field, as a string, equals value, or null when none
     * does. Every element scanned before a match must have that field, or getAsString on null
     * throws. The element returned is the one inside the list, so addProperty or add on it changes
     * the backend's data.
     */
    private static JsonObject find(String list, String key, String value) {
        for (int i = 0; i < data(list).size(); i++) {
            JsonObject o = data(list).get(i).getAsJsonObject();
            if (value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /**
     * True when any element pairs the given userId with the given productId; an element scanned
     * that lacks either field makes it throw.
     */
    private static boolean has(String list, String userId, String productId) {
        for (int i = 0; i < data(list).size(); i++) {
            JsonObject o = data(list).get(i).getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString()) && productId.equals(o.get("productId").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void productDetailShowsSpecsCouponAndTogglesFavourite() {
        store();
        d.item("m_remind_lv", 0);
        d.settle();
        // Row 0 is product 101, 复方感冒灵颗粒. Until a spec is picked, its price shows the lowest and
        // highest spec prices as the range 22.00-40.00.
        assertEquals("复方感冒灵颗粒", d.text("m_title_tv"));
        assertEquals("22.00-40.00", d.text("m_price_tv"));
        assertEquals("¥5元优惠券  满20元可用", d.text("m_ticket_tv"));
        // Opening the detail alone records a footprint for user 1001 and product 101.
        assertTrue(has("footprints", "1001", "101"));
        // The collection icon toggles. The first tap adds a favourites row and the second removes
        // it, each with its own toast.
        d.tap("m_collection_iv");
        d.settle();
        assertEquals("收藏成功!", d.toast());
        assertTrue(has("favourites", "1001", "101"));
        d.tap("m_collection_iv");
        d.settle();
        assertEquals("取消收藏成功!", d.toast());
        assertFalse(has("favourites", "1001", "101"));
        // m_choose_ll reopens the spec dialog. Picking child 1, the 20袋 spec, narrows the price
        // from the range to that spec's 40.00.
        d.tap("m_choose_ll");
        tapChild("m_attr1_fl", 1);
        d.tap("m_sure_tv");
        assertEquals("40.00", d.text("m_price_tv"));
        assertTrue(d.text("m_choose_tv").contains("20袋"));
    }

    @Test
    public void productOffSaleShowsNoticeAndCloses() {
        // Product 102 is marked off sale before store(), so the data served already carries the
        // flag. Row 1 of the store list is that product, and opening it shows the notice, whose
        // positive button returns to MainActivity.
        find("products", "productId", "102").addProperty("productIsOn", "0");
        store();
        d.item("m_remind_lv", 1);
        d.settle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该商品已下架", org.robolectric.Shadows.shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle();
        assertEquals("MainActivity", screen());
    }

    @Test
    public void orderEndsUnpaidAndRetryStaysUnpaid() {
        store();
        buy(0);
        assertEquals("SubmitOrderActivity", screen());
        // Spec 0 at 22.00 is below the 99 from which cartAddsFromDetailAndSettles finds delivery
        // free, so an ¥8 delivery fee is charged.
        assertEquals("¥ 8", d.text("m_delivery_tv"));
        assertEquals("¥ 30", d.text("m_sumbit_price_tv"));
        d.tap("m_submit_tv");
        d.tap("m_pay_tv");
        d.settle();
        assertEquals("PayStatusActivity", screen());
        assertEquals("支付失败,请重新支付", d.text("m_status_tv"));
        assertEquals("30.0元", d.text("m_price_tv"));
        // The order just created is the last element of orders. The failed payment leaves it at
        // orderStatus "1", shown as 待付款, and the status screen shows its orderVoId.
        JsonObject order = data("orders").get(data("orders").size() - 1).getAsJsonObject();
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("待付款", order.get("orderStatusShow").getAsString());
        assertEquals(order.get("orderVoId").getAsString(), d.text("m_order_id_tv"));
        // Retrying with WeChat picked fails again with a toast, and m_detail_tv still offers
        // another retry.
        d.tap("m_detail_tv"); // 重新支付
        d.tap("m_wechat_rb");
        d.tap("m_pay_tv");
        d.settle();
        assertEquals("支付失败!", d.toast());
        assertEquals("重新支付", d.text("m_detail_tv"));
        d.tap("m_goback_tv");
        assertEquals("MainActivity", screen());
    }

    @Test
    public void submitNeedsAnAddress() {
        // The second remove(0) takes what was at index 1, because the first removal shifts the
        // array down. With those two addresses gone, submitting is refused and the order screen
        // stays.
        data("addresses").remove(0);
        data("addresses").remove(0);
        store();
        buy(0);
        d.tap("m_submit_tv");
        assertEquals("请先选择收货地址!", d.toast());
        assertEquals("SubmitOrderActivity", screen());
    }

    @Test
    public void pickedAddressOutsideTheSaleAreaBlocksSubmit() {
        store();
        buy(0);
        // The sale area is set only after the order screen has loaded, so submit is still enabled.
        // The check runs when an address is picked: choosing row 1, a Beijing address outside 苏州市,
        // disables submit.
        find("products", "productId", "101").add("cities", JsonParser.parseString("[\"苏州市\"]"));
        assertTrue(d.find("m_submit_tv").isEnabled());
        d.tap("m_addr_ll");
        d.settle();
        assertEquals("ChooseAddressActivity", screen());
        d.item("m_address_lv", 1);
        d.settle();
        assertEquals("SubmitOrderActivity", screen());
        assertEquals("北京市北京市朝阳区建国路 88 号", d.text("m_addr_tv"));
        assertFalse(d.find("m_submit_tv").isEnabled());
    }

    @Test
    public void pickCouponForOrder() {
        // The coupon is added before store() so the order screen's coupon request sees it. The
        // picker then lists a single ¥5 row, not coupon 7102, the 满200减30 one added here, which a
        // 22.00 order cannot reach.
        data("userCoupons").add(JsonParser.parseString("{\"id\":\"7209\",\"userId\":\"1001\",\"couponId\":\"7102\",\"consumed\":\"-1\"}"));
        store();
        buy(0);
        assertEquals("-  ¥5", d.text("m_discount_price_tv"));
        d.tap("m_discount_ll");
        d.settle();
        assertEquals("ChooseTicketActivity", screen());
        assertEquals(1, count("m_ticket_lv"));
        assertTrue(row("m_ticket_lv", 0).contains("¥5"));
        tapIn(list("m_ticket_lv"), 0, "m_choice_iv");
        d.tap("m_sure_tv");
        assertEquals("SubmitOrderActivity", screen());
        assertEquals("-  ¥5", d.text("m_discount_price_tv"));
    }

    @Test
    public void couponPickerLoadsItsNextPage() {
        for (int i = 0; i < 10; i++) {
            JsonObject copy = find("coupons", "couponId", "7101").deepCopy();
            // The concatenation gives couponIds "910" to "919" and user coupon ids "920" to "929",
            // and each copy keeps every other field of coupon 7101.
            copy.addProperty("couponId", "91" + i);
            data("coupons").add(copy);
            data("userCoupons").add(JsonParser.parseString("{\"id\":\"92" + i + "\",\"userId\":\"1001\",\"couponId\":\"91" + i + "\",\"consumed\":\"-1\"}"));
        }
        store();
        buy(0);
        d.tap("m_discount_ll");
        d.settle();
        // The picker shows ten rows at first and eleven after loading more, so its first page
        // holds ten and the rest arrive on the next page.
        assertEquals(10, count("m_ticket_lv"));
        ((SmartRefreshLayout) d.find("refreshLayout")).autoLoadmore();
        d.settle();
        assertEquals(11, count("m_ticket_lv"));
    }

    @Test
    public void orderLineWithDeliveryCanBePassedOn() throws Exception {
        // Gson fills ProductInfo with nested delivery and service objects. writeObject throws
        // NotSerializableException unless ProductInfo and the classes of those nested fields are
        // Serializable, so the test passes only when such a line can be Java-serialized.
        ProductInfo line = new Gson().fromJson("{\"productName\":\"复方感冒灵颗粒\",\"orderDetailsDelivery\":{\"expressCorp\":\"圆通速递\"},\"orderService\":{}}", ProductInfo.class);
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(line);
    }

    @Test
    public void payOnBehalfOpensThePaidLink() {
        store();
        buy(0);
        // switchButton turns on paying on behalf, so submitting opens PaidActivity with the
        // order's ¥30.0 and product name rather than the payment choice.
        d.tap("switchButton");
        d.tap("m_submit_tv");
        d.settle();
        assertEquals("PaidActivity", screen());
        assertEquals("¥30.0", d.text("money"));
        assertEquals("复方感冒灵颗粒", d.text("name"));
        d.tap("m_wechat_ll"); // WeChat is not installed here
        d.settle();
        assertEquals("WEIXIN 分享失败啦", d.toast());
        // The share failed, so the order made for the link stays unpaid at orderStatus "1".
        JsonObject order = data("orders").get(data("orders").size() - 1).getAsJsonObject();
        assertEquals("1", order.get("orderStatus").getAsString());
    }

    @Test
    public void myOrdersListsTheUnpaidOrder() {
        store();
        buy(0);
        // The order is left unpaid as in orderEndsUnpaidAndRetryStaysUnpaid. Back on the main
        // screen, mine_ll and m_order_ll lead to the order list, whose first row is that order.
        d.tap("m_submit_tv");
        d.tap("m_pay_tv");
        d.settle();
        d.tap("m_goback_tv");
        d.tap("mine_ll");
        d.settle();
        d.tap("m_order_ll");
        d.settle();
        assertEquals("OrderListActivity", screen());
        assertTrue(row("m_order_lv", 0).contains("待付款"));
        assertTrue(row("m_order_lv", 0).contains("复方感冒灵颗粒"));
        d.item("m_order_lv", 0);
        d.settle();
        assertEquals("OrderDetailsActivity", screen());
        assertTrue(d.text("m_status_tv").contains("待付款"));
    }

    @Test
    public void couponCentreClaimsOnceAndWarnsOnExpired() {
        store();
        d.tap("m_ticket_ll");
        d.settle();
        assertEquals(3, count("m_ticket_lv"));
        // Row 1 of the three is couponId 7102. Claiming it writes a userCoupons row owned by 1001,
        // a second claim is refused with its own toast, and tapping row 2, already expired, brings
        // a warning instead of a claim.
        tapIn(list("m_ticket_lv"), 1, "m_use_tv");
        assertEquals("领取成功!", d.toast());
        assertEquals("1001", find("userCoupons", "couponId", "7102").get("userId").getAsString());
        tapIn(list("m_ticket_lv"), 1, "m_use_tv");
        assertEquals("您已领取过该优惠券", d.toast());
        tapIn(list("m_ticket_lv"), 2, null);
        assertTrue(d.show().contains("您选择的优惠券已过期!"));
    }

    @Test
    public void myCouponsCountEachTabAndOpenTheirGoods() {
        store();
        d.tap("m_ticket_ll");
        d.settle();
        d.tap("m_right_iv");
        d.settle();
        assertEquals("TicketActivity", screen());
        // Each tab label carries its count. The unused coupon's 去使用 opens the four goods it
        // applies to, with 电子血压计 second in the default order.
        assertEquals("未使用(1)", d.text("not_used_btn"));
        assertEquals("已过期(1)", d.text("overdue_btn"));
        tapIn(list("m_ticket_lv"), 0, "m_use_tv"); // 去使用
        assertEquals("UseTicketActivity", screen());
        assertEquals(4, count("m_goods_lv"));
        assertTrue(row("m_goods_lv", 1).contains("电子血压计"));
        d.tap("m_sales_tv");
        d.settle();
        assertTrue(row("m_goods_lv", 1).contains("维生素C咀嚼片")); // by sales: 320, 150, 85, 40
        // After sorting by sales, the first tap on the price header sorts by price up and the
        // second by price down, and each reloads the list.
        d.tap("m_price_ll");
        d.settle();
        assertTrue(row("m_goods_lv", 0).contains("复方感冒灵颗粒")); // price up
        d.tap("m_price_ll");
        d.settle();
        assertTrue(row("m_goods_lv", 0).contains("电子血压计")); // price down
        // The search on this screen filters its own goods to the one matching 血压 and stays on
        // UseTicketActivity.
        d.tap("m_search_ll");
        d.type("m_search_et", "血压");
        d.tap("m_message_iv");
        d.settle();
        assertEquals("UseTicketActivity", screen());
        assertEquals(1, count("m_goods_lv"));
    }

    @Test
    public void refreshedOverdueTabKeepsTheOverdueCoupons() {
        store();
        d.tap("m_ticket_ll");
        d.settle();
        d.tap("m_right_iv");
        d.settle();
        // A refresh while the overdue tab is shown must reload that tab, so the label and the list
        // still hold the one overdue coupon.
        d.tap("overdue_btn");
        d.settle();
        ((SmartRefreshLayout) d.find("refreshLayout")).autoRefresh(); // a pull down
        d.settle();
        assertEquals("已过期(1)", d.text("overdue_btn"));
        assertEquals(1, count("m_ticket_lv"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfGoods() {
        for (int i = 0; i < 8; i++) {
            // Eight copies of product 101 with productIds "900" to "907" make eleven rows in all.
            // Ten show at first, and the eleventh arrives only after scrolling to the end.
            JsonObject copy = find("products", "productId", "101").deepCopy();
            copy.addProperty("productId", "90" + i);
            data("products").add(copy);
        }
        store();
        assertEquals(10, count("m_remind_lv"));
        d.find("scrollview").scrollTo(0, 100000); // the store page's end: the next page is asked for
        d.settle();
        assertEquals(11, count("m_remind_lv"));
    }

    @Test
    public void couponGoodsAreThoseOfItsCategory() {
        store();
        d.tap("m_ticket_ll");
        d.settle();
        // Row 1 of the coupon centre, the 满200减30 coupon, applies only to 电子血压计 here, and tapping
        // that product opens its detail.
        tapIn(list("m_ticket_lv"), 1, null);
        assertEquals("UseTicketActivity", screen());
        assertEquals("以下商品可以使用满200减30的优惠券", d.text("m_tip_tv"));
        assertEquals(1, count("m_goods_lv"));
        assertTrue(row("m_goods_lv", 0).contains("电子血压计"));
        d.item("m_goods_lv", 0);
        d.settle();
        assertEquals("GoodsDetailsActivity", screen());
        assertEquals("电子血压计", d.text("m_title_tv"));
    }

    @Test
    public void couponGoodsIgnoreATapOnAnOldRowWhileSorting() {
        store();
        d.tap("m_ticket_ll");
        d.settle();
        tapIn(list("m_ticket_lv"), 1, null);
        // performClick without a settle leaves the sorting request unanswered, so the row click
        // below reaches a list that is about to be replaced. The screen must ignore it, stay on
        // UseTicketActivity and keep its one row.
        d.find("m_sales_tv").performClick(); // the new order is asked for
        list("m_goods_lv").performItemClick(null, 0, 0); // the old row, before the answer
        d.settle();
        assertEquals("UseTicketActivity", screen());
        assertEquals(1, count("m_goods_lv"));
    }

    @Test
    public void sharedCouponShowsItsTerms() {
        store();
        // Opened by intent with couponId 7102, the share screen shows the coupon's 30 off and its
        // 200 threshold. The range link opens the same one-product goods list as the coupon
        // centre.
        d.open(new Intent(RuntimeEnvironment.getApplication(), ShareTicketActivity.class).putExtra("couponId", "7102"));
        d.settle();
        assertTrue(d.text("m_price_tv").contains("30"));
        assertTrue(d.text("m_amount_tv").contains("200"));
        d.tap("m_range_tv");
        d.settle();
        assertEquals("UseTicketActivity", screen());
        assertEquals(1, count("m_goods_lv"));
    }

    @Test
    public void cartAddsFromDetailAndSettles() {
        store();
        // Row 1, product 102, goes into the cart with spec 0. The cart then holds two lines, and
        // the first, 复方感冒灵颗粒, was already there.
        d.item("m_remind_lv", 1);
        d.settle();
        d.tap("m_cart_tv");
        tapChild("m_attr1_fl", 0);
        d.tap("m_sure_tv");
        d.settle();
        assertEquals("添加购物车成功!", d.toast());
        d.tap("m_shopcar_iv");
        d.settle();
        assertEquals("ShopCartActivity", screen());
        assertEquals(2, count("listView"));
        assertTrue(row("listView", 0).contains("复方感冒灵颗粒"));
        d.tap("m_commit_tv");
        d.settle();
        assertEquals("SubmitOrderActivity", screen());
        assertEquals("303", d.text("m_total_price_tv")); // 2 × 22.00 + 259.00, delivery free from 99
        assertTrue(row("m_goods_lv", 0).contains("¥26.00")); // the market price beside the discount
        d.tap("m_submit_tv");
        d.tap("m_pay_tv");
        d.settle();
        assertEquals("PayStatusActivity", screen());
        assertFalse(has("carts", "1001", "101")); // the ordered lines left the cart
    }

    @Test
    public void sharedCartLinesGoIntoMyCart() {
        store();
        // With another user's id, the share screen lists that user's cart, here one line of
        // product 103. m_commit_tv copies its lines into the signed-in user's cart.
        d.open(new Intent(RuntimeEnvironment.getApplication(), ShareShopCartActivity.class).putExtra("userId", "1002").putExtra("userName", "李娜"));
        d.settle();
        assertEquals(1, count("listView"));
        assertTrue(row("listView", 0).contains("维生素C咀嚼片"));
        d.tap("m_commit_tv");
        d.settle();
        assertTrue(has("carts", "1001", "103"));
    }

    @Test
    public void sharedCartLoadsItsNextPage() {
        store();
        for (int i = 0; i < 10; i++) {
            // Copies of 李娜's line with ids "940" to "949" give her eleven lines: ten on the first
            // page and one after loading more.
            JsonObject copy = find("carts", "userId", "1002").deepCopy();
            copy.addProperty("id", "94" + i);
            data("carts").add(copy);
        }
        d.open(new Intent(RuntimeEnvironment.getApplication(), ShareShopCartActivity.class).putExtra("userId", "1002").putExtra("userName", "李娜"));
        d.settle();
        assertEquals(10, count("listView"));
        ((SmartRefreshLayout) d.find("refreshLayout")).autoLoadmore();
        d.settle();
        assertEquals(11, count("listView"));
    }

    @Test
    public void sharedCartListsTheLinesOfEveryStore() {
        store();
        // 李娜's cart also holds a line of 苏州母婴店, a second store
        data("carts").add(JsonParser.parseString("{\"id\":\"7403\",\"userId\":\"1002\",\"productId\":\"104\",\"productSubId\":\"1041\",\"quantity\":\"1\"}"));
        d.open(new Intent(RuntimeEnvironment.getApplication(), ShareShopCartActivity.class).putExtra("userId", "1002").putExtra("userName", "李娜"));
        d.settle();
        // Lines of both stores are listed, and m_commit_tv copies both into user 1001's cart.
        assertEquals(2, count("listView"));
        d.tap("m_commit_tv");
        d.settle();
        assertTrue(has("carts", "1001", "103"));
        assertTrue(has("carts", "1001", "104"));
    }

    @Test
    public void favouritesAndFootprintsByDay() {
        store();
        d.tap("mine_ll");
        d.settle();
        d.tap("m_collect_ll");
        d.settle();
        assertEquals("CollectionRecordsActivity", screen());
        assertTrue(row("m_collect_lv", 0).contains("电子血压计"));
        AdapterView<?> list = list("m_collect_lv");
        ((ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.m_goods_ll)).getChildAt(0).performLongClick();
        d.settle();
        d.tap("m_positive_tv");
        d.settle();
        assertFalse(has("favourites", "1001", "102"));
        // The footprints list sits on the second page of viewPager and groups by day. Its single
        // day's first name is 维生素C咀嚼片.
        AdapterView<?> footprints = (AdapterView<?>) ((ViewGroup) d.find("viewPager")).getChildAt(1).findViewById(R.id.m_collect_lv);
        assertEquals(1, footprints.getCount());
        android.view.View day = footprints.getAdapter().getView(0, null, footprints);
        assertEquals("维生素C咀嚼片", ((android.widget.TextView) day.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void searchKeepsHistoryAndListsMatches() {
        store();
        d.tap("m_search_ll");
        d.settle();
        assertEquals("SearchActivity", screen());
        // The search screen shows one history chip and three hot words. Searching 感冒 lists one
        // product and adds the keyword to searches.
        assertEquals(1, ((ViewGroup) d.find("search_history")).getChildCount());
        assertEquals(3, ((ViewGroup) d.find("search_hot")).getChildCount());
        d.type("m_search_et", "感冒");
        d.tap("m_message_iv");
        d.settle();
        assertEquals("ProductListActivity", screen());
        assertEquals(1, count("m_goods_lv"));
        assertTrue(row("m_goods_lv", 0).contains("复方感冒灵颗粒"));
        assertTrue(find("searches", "keyWord", "感冒") != null);
    }

    @Test
    public void pickedCityReloadsTheProductList() throws Exception {
        store();
        d.tap("m_search_ll");
        d.settle();
        d.type("m_search_et", "婴儿");
        d.tap("m_message_iv");
        d.settle();
        assertEquals("ProductListActivity", screen());
        assertTrue(row("m_goods_lv", 0).contains("婴儿护臀膏"));
        // On ProductListActivity, m_message_iv is the city picker, not the search button. Wheel
        // entry 1, 北京市, reloads the list for that city, which has no match, so the empty image
        // shows.
        d.tap("m_message_iv");
        d.wheel("first_wv", 1);
        d.tap("btn_myinfo_sure");
        d.settle();
        assertEquals("北京市", d.text("m_message_iv"));
        assertEquals(android.view.View.VISIBLE, d.find("m_empty_iv").getVisibility());
    }

    @Test
    public void categoryBrowseListsItsProducts() {
        store();
        // Category row 1 opens its subdivisions, and the first, 血压计, lists the one product 电子血压计.
        d.item("m_product_categories", 1);
        d.settle();
        assertEquals("SubdivisionActivity", screen());
        assertTrue(row("m_sub_type_gv", 0).contains("血压计"));
        d.item("m_sub_type_gv", 0);
        d.settle();
        assertEquals("ProductListActivity", screen());
        assertEquals(1, count("m_goods_lv"));
        assertTrue(row("m_goods_lv", 0).contains("电子血压计"));
    }
}
