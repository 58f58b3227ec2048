/*
 * Drives the international-flight booking screens under Robolectric as one approval-enabled user,
 * then checks both what the screens show and what the backend stored. Each test starts with a
 * fresh search. InternationalFlightTest's search, list, open and book helpers chain one activity
 * to the next until the order form is reached. FlightTest.choosePassengers fills that form, and
 * RoundTripTest.orders reads the user's orders back as JSON objects. The validation tests share
 * oneWayForm. Toast and dialog wording anchors most assertions, so any change to the app's
 * messages breaks these tests.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.braravel.newpage.ChooseAuditMan;
import com.galnovel.guoji.GuoJiOrderWrite;
import com.galnovel.guoji.GuoJiPlanList;
import com.galnovel.guoji.GuoJiTGQ;
import com.galnovel.guoji.WFGuoJi3;
import com.galnovel.guoji.WFGuoJiOrderWrite;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** International flights, as luoyi of company 1929 (approval on): round trip to approval, fare rules, the order form's checks. */
@RunWith(RobolectricTestRunner.class)
public class InternationalMoreTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();

    /**
     * One account serves every test, so the RoundTripTest.orders calls only see orders that this
     * user booked.
     */
    private static final String USER = "luoyi", PASSWORD = "Ly292929";

    @Test
    public void roundTripForTwoGoesToTheChosenApprover() throws Exception {
        // Switching to round trip before listing makes the first book() lead to a return-flight
        // list rather than an order form, and the instanceof check below relies on that.
        Activity search = InternationalFlightTest.search(USER, PASSWORD, "北京", "香港");
        AppDriver.clickText(search, "往返");
        Activity back = InternationalFlightTest.book(InternationalFlightTest.open(InternationalFlightTest.list(search, com.galnovel.guoji.WFGuoJi1.class)));
        assertTrue(String.valueOf(back), back instanceof WFGuoJi3);
        // Booking a return fare must land on WFGuoJiOrderWrite, the round-trip form, whereas
        // one-way bookings land on GuoJiOrderWrite (see oneWayForm).
        Activity form = InternationalFlightTest.book(InternationalFlightTest.open(InternationalFlightTest.fares(back)));
        assertTrue(String.valueOf(form), form instanceof WFGuoJiOrderWrite);
        FlightTest.choosePassengers(form, "罗一", "罗三");
        FlightTest.pause();
        AppDriver.click(form, R.id.submit);
        // Waits up to 8 seconds for the approval-method prompt. The failure message joins the
        // toast and the dialog text, so a refused submit shows why it failed.
        assertTrue(AppDriver.toast() + RoundTripTest.dialog(), AppDriver.waitUntil(() -> RoundTripTest.dialog().contains("请选择审批方式？"), 8000));
        AppDriver.clickDialog("标准审批");
        Activity approvers = AppDriver.next(3000);
        assertTrue(String.valueOf(approvers), approvers instanceof ChooseAuditMan);
        // Confirming before the approver list has loaded would not reach the named approver, so
        // the test waits up to 5 seconds for the expected name to appear.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(approvers).contains("李四"), 5000));
        AppDriver.click(approvers, R.id.tv_right);
        // Going back to the form is needed because the submit-result dialog is checked there, not
        // on the approver screen.
        AppDriver.returnTo(form, approvers);
        assertTrue(RoundTripTest.dialog().toString(), AppDriver.waitUntil(() -> RoundTripTest.dialog().toString().contains("您的订单已提交给指定审批人:李四"), 8000));

        // The order read back from the server pins the backend's orderType and auditState codes
        // for a round trip awaiting approval, and it must hold exactly two passengers.
        JsonObject order = RoundTripTest.orders(USER, PASSWORD, 1).get(0);
        assertEquals(2, order.get("orderType").getAsInt());
        assertEquals("1", order.get("auditState").getAsString());
        List<String> legs = new ArrayList<>();
        // Each leg becomes a "depart-arrive" airport-code pair, for example PEK-HKG. Because the
        // legs are compared as a list, their outbound-then-return order is checked too.
        for (JsonElement od : order.getAsJsonArray("ods")) {
            legs.add(od.getAsJsonObject().get("departAirportCode").getAsString() + "-" + od.getAsJsonObject().get("arriveAirportCode").getAsString());
        }
        assertEquals(List.of("PEK-HKG", "HKG-PEK"), legs);
        assertEquals(2, order.getAsJsonArray("passengers").size());
    }

    @Test
    public void aCabinRowShowsItsRefundAndChangeRules() throws Exception {
        Activity details = InternationalFlightTest.open(InternationalFlightTest.list(
                InternationalFlightTest.search(USER, PASSWORD, "北京", "香港"), GuoJiPlanList.class));
        ListView cabins = details.findViewById(R.id.listView2);
        // getChildAt(0) needs the cabin list to be laid out already. Clicking the first row should
        // open the fare-rule screen for that cabin.
        cabins.performItemClick(cabins.getChildAt(0), 0, 0);
        Activity rules = AppDriver.next(3000);
        assertTrue(String.valueOf(rules), rules instanceof GuoJiTGQ);
        // The rules arrive asynchronously, so the refund line is polled for up to 5 seconds. The
        // change-rule line is then checked once, since it comes in the same load.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(rules).toString().contains("1.退票：" + "起飞前2小时外收取10%退票费"), 5000));
        assertTrue(AppDriver.texts(rules).toString(), AppDriver.texts(rules).toString().contains("3.签转：不得签转"));
    }

    @Test
    public void theOrderFormTakesNineDistinctTravellers() throws Exception {
        Activity form = oneWayForm();
        // Nine passengers fill the form, so the later tap on addTravelPerson must be refused with
        // the maximum-nine toast.
        FlightTest.choosePassengers(form, "罗一", "罗三", "罗四", "罗五", "罗六", "罗七", "罗八", "罗九", "罗十");
        FlightTest.pause();
        AppDriver.click(form, R.id.addTravelPerson);
        assertEquals("最多添加9位乘机人", AppDriver.toast());
        FlightTest.pause();
        // Submitting with nine passengers still runs the per-order checks, and the duplicate-name
        // check fires first.
        AppDriver.click(form, R.id.submit);
        assertEquals("同一订单的乘客姓名不能相同", AppDriver.toast()); // 罗九 and 罗十 are both LUO/JIU

        // 罗二's passport was entered elsewhere with 罗一's number
        Backend.callAs(Backend.login(USER, PASSWORD), "PUT", OrderTest.API + "base/general-contacts/29291", "{\"ids\":[{\"idcType\":\"2\","
                + "\"idcTypeName\":\"护照\",\"idcNo\":\"E29290001\",\"expire\":\"1956528000000\"}]}");
        // The form is rebuilt after the backend change so that the passenger picker loads the
        // updated document.
        form = oneWayForm();
        FlightTest.choosePassengers(form, "罗一", "罗二");
        FlightTest.pause();
        AppDriver.click(form, R.id.submit);
        assertEquals("同一订单的乘客证件号码不能相同", AppDriver.toast()); // one passport
        // Neither refused submit may have created an order on the server.
        assertEquals(0, RoundTripTest.orders(USER, PASSWORD, 0).size());
    }

    @Test
    public void theContactNeedsAnEnglishName() throws Exception {
        Activity form = oneWayForm();
        AppDriver.click(form, R.id.addPersonInformation);
        Activity contact = AppDriver.next(3000);
        ((EditText) contact.findViewById(R.id.firstName)).setText("");
        AppDriver.click(contact, R.id.right);
        assertEquals("预定国际机票请输入联系人的英文姓名", AppDriver.toast());
        ((EditText) contact.findViewById(R.id.firstName)).setText("yi");
        AppDriver.click(contact, R.id.right);
        AppDriver.returnTo(form, contact);
        // After a valid given name is saved, the form shows the contact as upper-case
        // SURNAME/GIVEN, so the typed lower-case "yi" comes back in capitals.
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("LUO/YI"));
    }

    /** The one-way order form of the first Beijing-Hong Kong flight's cheapest cabin. */
    private static Activity oneWayForm() throws Exception {
        Activity form = InternationalFlightTest.book(InternationalFlightTest.open(InternationalFlightTest.list(
                InternationalFlightTest.search(USER, PASSWORD, "北京", "香港"), GuoJiPlanList.class)));
        // The instanceof check separates the one-way form from the round-trip WFGuoJiOrderWrite,
        // so a search that silently stays on round trip fails here.
        assertTrue(String.valueOf(form), form instanceof GuoJiOrderWrite);
        return form;
    }
}
