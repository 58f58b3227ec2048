/*
 * Binds the hotel check-order screen's views to HotelCheckOrderActivity through ButterKnife's
 * Finder, and releases them again on unbind. bind first lets the base binder handle its own views.
 * It then finds fifteen display views and stores them in the activity's fields. Finally it routes
 * six clickable views to the activity's single onClick. The activity has no fields for those six
 * views, so InnerUnbinder keeps them, which lets unbind remove their listeners after clearing the
 * activity fields.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class HotelCheckOrderActivity$$ViewBinder<T extends HotelCheckOrderActivity> extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast only succeeds when super.bind returns an instance of this class's
        // InnerUnbinder, which createUnbinder below supplies; the six click views must be stored
        // on that same object for unbind to reach them.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        // Each lookup pairs findRequiredView with castView. In ButterKnife, the first throws when
        // the id is absent from source and the second throws when the view has another type; the
        // quoted text names the field in that error.
        View viewHotelRoomType = (View) finder.findRequiredView(source, R.id.tv_hotel_room_type, "field 'tvHotelRoomType'");
        target.tvHotelRoomType = (TextView) finder.castView(viewHotelRoomType, R.id.tv_hotel_room_type, "field 'tvHotelRoomType'");
        View viewHotelStandards = (View) finder.findRequiredView(source, R.id.tv_hotel_standards, "field 'tvHotelStandards'");
        target.tvHotelStandards = (TextView) finder.castView(viewHotelStandards, R.id.tv_hotel_standards, "field 'tvHotelStandards'");
        View viewHotelArrivalDate = (View) finder.findRequiredView(source, R.id.tv_hotel_arrival_date, "field 'tvHotelArrivalDate'");
        target.tvHotelArrivalDate = (TextView) finder.castView(viewHotelArrivalDate, R.id.tv_hotel_arrival_date, "field 'tvHotelArrivalDate'");
        View viewHotelDepartureDate = (View) finder.findRequiredView(source, R.id.tv_hotel_departure_date, "field 'tvHotelDepartureDate'");
        target.tvHotelDepartureDate = (TextView) finder.castView(viewHotelDepartureDate, R.id.tv_hotel_departure_date, "field 'tvHotelDepartureDate'");
        View viewCountNight = (View) finder.findRequiredView(source, R.id.tv_count_night, "field 'tvCountNight'");
        target.tvCountNight = (TextView) finder.castView(viewCountNight, R.id.tv_count_night, "field 'tvCountNight'");
        View viewSecurityRules = (View) finder.findRequiredView(source, R.id.tv_security_rules, "field 'tvSecurityRules'");
        target.tvSecurityRules = (TextView) finder.castView(viewSecurityRules, R.id.tv_security_rules, "field 'tvSecurityRules'");
        View viewRoomPrice = (View) finder.findRequiredView(source, R.id.tv_room_price, "field 'tvRoomPrice'");
        target.tvRoomPrice = (TextView) finder.castView(viewRoomPrice, R.id.tv_room_price, "field 'tvRoomPrice'");
        View viewRoomServicePrice = (View) finder.findRequiredView(source, R.id.tv_room_service_price, "field 'tvRoomServicePrice'");
        target.tvRoomServicePrice = (TextView) finder.castView(viewRoomServicePrice, R.id.tv_room_service_price, "field 'tvRoomServicePrice'");
        View viewRoomCount = (View) finder.findRequiredView(source, R.id.tv_room_count, "field 'tvRoomCount'");
        target.tvRoomCount = (TextView) finder.castView(viewRoomCount, R.id.tv_room_count, "field 'tvRoomCount'");
        View viewArrivalTime = (View) finder.findRequiredView(source, R.id.tv_arrival_time, "field 'tvArrivalTime'");
        target.tvArrivalTime = (TextView) finder.castView(viewArrivalTime, R.id.tv_arrival_time, "field 'tvArrivalTime'");
        View viewTotalPrice = (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) finder.castView(viewTotalPrice, R.id.tv_total_price, "field 'tvTotalPrice'");
        // lv_person must be declared as a NoScrollListview in the layout, since castView checks
        // that type rather than plain ListView.
        View viewPerson = (View) finder.findRequiredView(source, R.id.lv_person, "field 'lvPerson'");
        target.lvPerson = (NoScrollListview) finder.castView(viewPerson, R.id.lv_person, "field 'lvPerson'");
        View viewContactsPhone = (View) finder.findRequiredView(source, R.id.tv_contacts_phone, "field 'tvContactsPhone'");
        target.tvContactsPhone = (TextView) finder.castView(viewContactsPhone, R.id.tv_contacts_phone, "field 'tvContactsPhone'");
        View viewContactsName = (View) finder.findRequiredView(source, R.id.tv_contacts_name, "field 'tvContactsName'");
        target.tvContactsName = (TextView) finder.castView(viewContactsName, R.id.tv_contacts_name, "field 'tvContactsName'");
        View viewContactsEmail = (View) finder.findRequiredView(source, R.id.tv_contacts_email, "field 'tvContactsEmail'");
        target.tvContactsEmail = (TextView) finder.castView(viewContactsEmail, R.id.tv_contacts_email, "field 'tvContactsEmail'");
        // The "method 'onClick'" text only labels the error if the view is missing. The view is
        // stored on the unbinder before its listener is set, so unbind can later clear that
        // listener.
        View arrivalTimeLayout = (View) finder.findRequiredView(source, R.id.layout_arrival_time, "method 'onClick'");
        unbinder.layoutArrivalTime = arrivalTimeLayout;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable
        // step runs on the main thread. Its enabled flag is shared by all such listeners, so two
        // fast taps on different views reach onClick once.
        arrivalTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the view keeps a reference to the
                // activity until unbind sets the listener to null.
                target.onClick(v);
            }
        });
        View roomCountLayout = (View) finder.findRequiredView(source, R.id.layout_room_count, "method 'onClick'");
        unbinder.layoutRoomCount = roomCountLayout;
        roomCountLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View addPersonLayout = (View) finder.findRequiredView(source, R.id.layout_add_person, "method 'onClick'");
        unbinder.layoutAddPerson = addPersonLayout;
        addPersonLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View showHotelInfoView = (View) finder.findRequiredView(source, R.id.tv_show_hotel_info, "method 'onClick'");
        unbinder.tvShowHotelInfo = showHotelInfoView;
        showHotelInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View writeContactsView = (View) finder.findRequiredView(source, R.id.iv_write_contacts, "method 'onClick'");
        unbinder.ivWriteContacts = writeContactsView;
        writeContactsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit view shares the same onClick as the other five; the activity tells them apart
        // by view id.
        View checkOrderView = (View) finder.findRequiredView(source, R.id.tv_check_order, "method 'onClick'");
        unbinder.tvCheckOrder = checkOrderView;
        checkOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Returns the same object that super.bind produced, now also holding the six click views.
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T t) {
        return new InnerUnbinder<>(t);
    }

    /**
     * Holds the views that have listeners but no activity field, and reverses this class's part of
     * bind.
     */
    protected static class InnerUnbinder<T extends HotelCheckOrderActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
        View ivWriteContacts;
        View layoutAddPerson;
        View layoutArrivalTime;
        View layoutRoomCount;
        View tvCheckOrder;
        View tvShowHotelInfo;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // super.unbind releases the base binder's views, then the fifteen fields set in bind
            // are cleared so the activity stops referencing the old views.
            super.unbind(target);
            target.tvHotelRoomType = null;
            target.tvHotelStandards = null;
            target.tvHotelArrivalDate = null;
            target.tvHotelDepartureDate = null;
            target.tvCountNight = null;
            target.tvSecurityRules = null;
            target.tvRoomPrice = null;
            target.tvRoomServicePrice = null;
            target.tvRoomCount = null;
            target.tvArrivalTime = null;
            target.tvTotalPrice = null;
            target.lvPerson = null;
            target.tvContactsPhone = null;
            target.tvContactsName = null;
            target.tvContactsEmail = null;
            // The six stored views are set only in bind, so this must run after bind; removing
            // each listener also drops its captured reference to target.
            this.layoutArrivalTime.setOnClickListener(null);
            this.layoutRoomCount.setOnClickListener(null);
            this.layoutAddPerson.setOnClickListener(null);
            this.tvShowHotelInfo.setOnClickListener(null);
            this.ivWriteContacts.setOnClickListener(null);
            this.tvCheckOrder.setOnClickListener(null);
        }
    }
}
