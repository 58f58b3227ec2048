/*
 * Lets the user build a list of trip legs and then append them to AddPlanActivity.planList. The
 * legs live in the static mList1 and are shown through the static adapter. The static methods
 * setDate and showPop write a chosen city, date or set of passengers into one leg and refresh that
 * adapter. Passenger choices are toggled on the addOrNot flags of AddPlanActivity.List, and saving
 * clears those flags. onCreate must run before any static method, since it sets context and
 * mList1, and initView sets adapter and main.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.braravel.bean.PlanCityChinas;
import com.galnovel.adapter.ChuChaRenAdapter;
import com.galnovel.adapter.Paln1Adapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.Travel;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPlanChildrenActivity extends Activity implements
                OnClickListener {
        private LinearLayout left, right;// 返回、保存
        /**
         * Shared by the static methods; onCreate replaces it with a new empty list, so legs from
         * an earlier instance are dropped.
         */
        public static List<Travel> mList1;// 行程数据
        public static Paln1Adapter adapter;// 行程适配器
        private ListView listView;
        private static ListView listView2;// 出差人列表
        private ImageView imageView2;// 添加行程
        private TextView textView2;// 标题
        public static Activity activity;
        private static PopupWindow mPopupWindow;// pop
        private static Context context;
        /**
         * Index into mList1 used by both setDate methods; it must hold a valid index before they
         * run, or get(pos) throws IndexOutOfBoundsException. showPop does not read this field,
         * because its parameter of the same name shadows it.
         */
        public static int pos;// 点击的第几条数据
        private static ChuChaRenAdapter adapter1;// 乘机人适配器
        /**
         * Anchor view for the popup built in showPop; assigned in initView.
         */
        private static RelativeLayout main;// pop父布局

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.activity_addplanchildren);
                CommonUtil.addAllActivity(this);
                // The static context and activity let the static methods reach this instance; they
                // are set before initView so the adapter gets a non-null context.
                context = this;
                activity = this;
                mList1 = new ArrayList<Travel>();
                initView();
        }

        private void initView() {
                textView2 = (TextView) findViewById(R.id.textView2);
                right = (LinearLayout) findViewById(R.id.right);
                left = (LinearLayout) findViewById(R.id.left);
                listView = (ListView) findViewById(R.id.listView);
                imageView2 = (ImageView) findViewById(R.id.imageView2);
                main = (RelativeLayout) findViewById(R.id.main);
                left.setOnClickListener(this);
                right.setOnClickListener(this);
                imageView2.setOnClickListener(this);
                // The adapter holds the same list object as mList1, so any change to mList1 shows
                // once notifyDataSetChanged is called.
                adapter = new Paln1Adapter(context, mList1);
                listView.setAdapter(adapter);
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                case R.id.left:
                        finish();
                        break;
                case R.id.right:
                        // Only the last leg is checked before saving. Earlier legs had place,
                        // time, destination and price checked when the next leg was added, but
                        // their passenger names are not checked. An empty list is rejected with a
                        // prompt.
                        if (mList1.size() > 0) {
                                if (StringUtils
                                                .hasText(mList1.get(mList1.size() - 1).departPlace)
                                                && StringUtils.hasText(mList1
                                                                .get(mList1.size() - 1).departTime)
                                                && StringUtils.hasText(mList1
                                                                .get(mList1.size() - 1).arrivePlace)
                                                && StringUtils.hasText(mList1
                                                                .get(mList1.size() - 1).totalPrice)) {
                                        if (StringUtils.hasText(mList1
                                                        .get(mList1.size() - 1).userName)) {
                                                // Appends every leg to the parent screen's plan
                                                // list, then clears each passenger's selection flag
                                                // so the next popup starts with nothing ticked.
                                                AddPlanActivity.planList.addAll(mList1);
                                                for (int i = 0; i < AddPlanActivity.List
                                                                .size(); i++) {
                                                        AddPlanActivity.List.get(i).addOrNot = false;
                                                }
                                                finish();
                                        } else {
                                                Toast.makeText(context, "请添加乘机人", Toast.LENGTH_SHORT)
                                                                .show();
                                        }
                                } else {
                                        Toast.makeText(context, "信息未填写完整不能保存",
                                                        Toast.LENGTH_SHORT).show();
                                }
                        } else {
                                Toast.makeText(context, "请添加行程", Toast.LENGTH_SHORT).show();
                        }
                        break;
                case R.id.imageView2:
                        // A blank leg with statue 1 is added when the list is empty or the last
                        // leg has departure place, time, arrival place and price. Otherwise only a
                        // prompt is shown. For example, if the only leg has no price yet, tapping
                        // add shows the toast and the list stays at one leg.
                        if (mList1.size() > 0) {
                                if (StringUtils.hasText(mList1.get(mList1.size() - 1).departPlace)
                                                && StringUtils.hasText(mList1.get(mList1.size() - 1).departTime)
                                                && StringUtils.hasText(mList1.get(mList1.size() - 1).arrivePlace)
                                                && StringUtils.hasText(mList1.get(mList1.size() - 1).totalPrice)) {
                                        Travel travel = new Travel();
                                        travel.statue = 1;
                                        mList1.add(travel);
                                } else {
                                        Toast.makeText(context, "请先填写完整再继续添加",
                                                        Toast.LENGTH_SHORT).show();
                                }
                        } else {
                                Travel travel = new Travel();
                                travel.statue = 1;
                                mList1.add(travel);
                        }
                        // Runs on both branches, the rejected one included, so the list height is
                        // recomputed after every tap on the add button.
                        adapter.notifyDataSetChanged();
                        Apps.setListViewHeightBasedOnChildren(listView);
                        break;
                }
        }

        /**
         * 获取选择的地点
         */
        public static void setDate(int code, PlanCityChinas pCChinas) {
                // Code 3 sets the departure city and code 4 the arrival city of leg pos; any other
                // code changes nothing and does not refresh the adapter.
                switch (code) {
                case 3:
                        mList1.get(pos).departPlace = pCChinas.CityName;
                        adapter.notifyDataSetChanged();
                        break;
                case 4:
                        mList1.get(pos).arrivePlace = pCChinas.CityName;
                        adapter.notifyDataSetChanged();
                        break;
                }
        }

        /**
         * 乘机人pop
         * 
         * @param pos
         */
        public static void showPop(final int pos) {
                // Builds a new popup on each call, anchored at the bottom right of main. It lists
                // AddPlanActivity.List with its current addOrNot flags, so passengers ticked for
                // one leg stay ticked for the next until saving clears them.
                View view = LayoutInflater.from(context).inflate(
                                R.layout.item_chucharen, null);
                listView2 = (ListView) view.findViewById(R.id.lsitView);
                TextView textView1 = (TextView) view.findViewById(R.id.textView1);
                View v = view.findViewById(R.id.view);
                mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                View v1 = view.findViewById(R.id.view);
                mPopupWindow.setAnimationStyle(R.style.AnimBottom);
                mPopupWindow.showAtLocation(main, Gravity.BOTTOM
                                | Gravity.RIGHT, 0, 0);
                v1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                mPopupWindow.dismiss();
                        }
                });
                // This adapter reads AddPlanActivity.List directly, so flipping addOrNot and
                // calling notifyDataSetChanged redraws the tick marks.
                adapter1 = new ChuChaRenAdapter(context, AddPlanActivity.List);
                listView2.setAdapter(adapter1);
                v.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                if (mPopupWindow != null) {
                                        mPopupWindow.dismiss();
                                }
                        }
                });
                listView2.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView,
                                        int position, long id) {
                                // Tapping a passenger toggles their selection; nothing is written
                                // to the leg until the confirm text is tapped.
                                if (AddPlanActivity.List.get(position).addOrNot) {
                                        AddPlanActivity.List.get(position).addOrNot = false;
                                } else {
                                        AddPlanActivity.List.get(position).addOrNot = true;
                                }
                                adapter1.notifyDataSetChanged();
                        }
                });
                textView1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                // Builds comma-separated names and user ids, in list order, from
                                // the selected passengers. Commas go only between selected
                                // passengers; for example, all three of three selected gives
                                // "A,B,C". With nothing selected, both strings stay empty.
                                String names = "";
                                String userIds = "";
                                String sep = "";
                                for (int i = 0; i < AddPlanActivity.List.size(); i++) {
                                        if (AddPlanActivity.List.get(i).addOrNot) {
                                                names = names + sep
                                                                + AddPlanActivity.List.get(i).nameCn;
                                                userIds = userIds + sep
                                                                + AddPlanActivity.List.get(i).userId;
                                                sep = ",";
                                        }
                                }
                                // Uses the pos parameter captured by this listener, not the static
                                // field, so the names go to the leg this popup was opened for. The
                                // selection flags are left unchanged.
                                mList1.get(pos).userIds = userIds;
                                mList1.get(pos).userName = names;
                                adapter.notifyDataSetChanged();
                                if (mPopupWindow != null) {
                                        mPopupWindow.dismiss();
                                }
                        }
                });
        }

        /**
         * 获取选择的日期
         * 
         * @param departTime
         */
        public static void setDate(String departTime) {
                // Stores the date string as given into leg pos, with no check on its format.
                mList1.get(pos).departTime = departTime;
                adapter.notifyDataSetChanged();
        }

}
