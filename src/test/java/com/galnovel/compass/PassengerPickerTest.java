/*
 * Checks the passenger picker reached from the train order form. The form is built by walking from
 * home through the train search, the result list and the seat screen with the server clock fixed
 * at 08:00. The picker must then list an existing traveller, list one just added through its add
 * screen, and return both chosen travellers to the form. Each screen is taken from AppDriver.next
 * right after the tap that opens it.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.braravel.main.ChooseLinkMan;
import com.braravel.newpage.AddTravellerUser;
import com.cydevex.mvp.ui.activity.train.TrainSearchActivity;
import com.galnovel.train.TrainSeatDetails;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The train order form's passenger picker lists the stored travellers, adds one, and hands the chosen ones back to the form. */
@RunWith(RobolectricTestRunner.class)
public class PassengerPickerTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    @After
    public void realClock() throws Exception {
        Backend.get(TrainTest.STUB);
    }

    @Test
    public void pickerListsAddsAndReturnsTheChosenTravellers() throws Exception {
        Activity form = trainOrderForm("xushi", "Xs123456");
        TrainTest.pause();
        AppDriver.click(form, R.id.addTravelPerson);
        Activity picker = AppDriver.next(3000);
        assertTrue(String.valueOf(picker), picker instanceof ChooseLinkMan);
        assertTrue(AppDriver.waitUntil(() -> AccountTest.rows(picker, R.id.userList, R.id.name).contains("许十"), 5000));

        // a new traveller added from the picker is listed there (for this booking)
        AppDriver.click(picker, R.id.addNewlinkman);
        Activity add = AppDriver.next(2000);
        assertTrue(String.valueOf(add), add instanceof AddTravellerUser);
        AccountTest.setText(add, R.id.name, "钱十一");
        AccountTest.setText(add, R.id.phone, "13900000011");
        ((EditText) AccountTest.row(add, R.id.listCard, 0).findViewById(R.id.idcNo)).setText("110101198808080028");
        AppDriver.click(add, R.id.tv_right);
        // Saving closes the add screen, and the test goes back to the picker, which must now list
        // the new traveller.
        AppDriver.returnTo(picker, add);
        assertTrue(AppDriver.waitUntil(() -> AccountTest.rows(picker, R.id.userList, R.id.name).contains("钱十一"), 5000));

        for (String name : new String[]{"许十", "钱十一"}) {
            TrainTest.pause();
            // The row index is looked up again on each pass. The item click passes it as both
            // position and id, and the popup that the click opens is confirmed through its
            // textView3.
            int row = AccountTest.rows(picker, R.id.userList, R.id.name).indexOf(name);
            ((ListView) picker.findViewById(R.id.userList)).performItemClick(AccountTest.row(picker, R.id.userList, row), row, row);
            AppDriver.click(TrainTest.popup().getContentView().findViewById(R.id.textView3));
        }
        TrainTest.pause();
        AppDriver.click(picker, R.id.right_btn1);
        AppDriver.returnTo(form, picker);
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).containsAll(java.util.Arrays.asList("许十", "钱十一")));
        // Exactly two rows must be listed: both travellers, each once.
        assertEquals(2, ((ListView) form.findViewById(R.id.expandablelistview)).getAdapter().getCount());
    }

    /** With the server's clock at 08:00: home -> train tile -> Beijing to Shanghai -> G1 -> second class, no-check channel. */
    private static Activity trainOrderForm(String user, String password) throws Exception {
        Activity home = AppDriver.startLoggedIn(user, password);
        // The clock is fixed after login and before the train search opens, so every step from the
        // search on sees 08:00.
        Backend.get(TrainTest.STUB + "?at=08:00");
        AppDriver.click(home, R.id.layout_train);
        Activity search = AppDriver.next(5000);
        // The toast goes into the message, so a refusal to open the search shows the app's reason.
        assertTrue(AppDriver.toast() + " " + search, search instanceof TrainSearchActivity);
        TrainTest.pause();
        FlightTest.pickCity(search, R.id.choose_start, "北京");
        TrainTest.pause();
        FlightTest.pickCity(search, R.id.choose_end, "上海");
        TrainTest.pause();
        AppDriver.click(search, R.id.toTicketsList);
        Activity list = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("G1"), 5000));
        AppDriver.clickItem(list, "G1");
        Activity seats = AppDriver.next(4000);
        assertTrue(String.valueOf(seats), seats instanceof TrainSeatDetails);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(seats).contains("二等座"), 3000));
        TrainTest.pause();
        // TrainTest.book picks the seat class and channel on the seat screen and returns the order
        // form it opens.
        return TrainTest.book(seats, "二等座", "免核验通道");
    }
}
