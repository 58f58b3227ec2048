/*
 * Lets the user pick passengers for a booking from two sources: their common contacts in pList1
 * and company staff in pList2, which can be narrowed by department into pList. onCreate resets the
 * shared static lists and then starts four asynchronous GET requests that fill contacts, staff,
 * cost centers and departments. Chosen people collect in chooseList. getPerson sorts that list and
 * regroups it by cost center into nList, which pAdapter shows in a header list. Tapping the
 * confirm view writes fixed insurance data onto every chosen passenger and closes the screen, so
 * the selection stays behind in static fields.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.BoardingPersonAdapter;
import com.galnovel.adapter.BranchAdapter;
import com.galnovel.adapter.PersonChoosedAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.ChengBenZhongXing;
import com.galnovel.bean.ChuChaRen;
import com.galnovel.bean.DepartMents;
import com.galnovel.bean.Employee;
import com.galnovel.bean.Passenger2;
import com.galnovel.cityjson.CharacterParser;
import com.galnovel.cityjson.PinyinComparatorTow;
import com.galnovel.utils.Port;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseBoardPersonActivity extends Activity implements OnClickListener {
    private Context context;
    private LinearLayout left;
    /**
     * Static handle to the root layout, set in initView.
     */
    public static LinearLayout main;
    private PopupWindow mPopupWindow = null;
    private PopupWindow mPopupWindow2 = null;
    private View view1;
    private View view2;
    private ListView listView1;
    private ListView listView2;
    /**
     * True while the common-contacts tab is active and false on the staff tab. Item clicks,
     * showPop2 and the contacts refresh in selectCommonUsers all use it to choose which list they
     * work on.
     */
    public static boolean leftORright = true;
    private LinearLayout linear2;
    private LinearLayout linear1;
    /**
     * Staff from pList2 whose deptId matches the picked department, rebuilt by shaixuan. It is
     * what the list shows only while deptFiltered is true.
     */
    public static List<Employee> pList;

    /**
     * Chosen passengers grouped by cost center, rebuilt by getPerson. pAdapter wraps this same
     * list instance, so it is cleared and refilled in place rather than replaced.
     */
    public static List<ChuChaRen> nList;
    /**
     * Common contacts from general-contacts/app, sorted by pinyin. selectCommonUsers clears and
     * refills it on every successful response.
     */
    public static List<Employee> pList1;
    /**
     * Company staff from users/appUser, sorted by pinyin. Entries are appended on success; the
     * list starts empty because onCreate recreates it.
     */
    public static List<Employee> pList2;
    private CharacterParser characterParser;// 汉字转换成拼音的类
    private PinyinComparatorTow pinyinComparator;// 根据拼音来排列ListView里面的数据类
    public static BoardingPersonAdapter adapter;
    public TextView textView5;
    private LinearLayout right;
    /**
     * Passengers chosen so far. getPerson sorts it in place by cbzxId, and the confirm branch of
     * onClick writes insurance fields into each entry.
     */
    public static List<Employee> chooseList;
    /**
     * Set to true when the department picker opens and to false on either tab switch.
     */
    public static boolean isBumen;
    /**
     * True after a department was picked on the staff tab. Item clicks then index pList instead of
     * pList2; switching to the staff tab resets it.
     */
    private boolean deptFiltered = false;

    /**
     * Departments shown in the picker popup, appended by getDepartMents.
     */
    private List<DepartMents> cList;
    private BranchAdapter cAdapter;
    private TextView textView4;
    private LinearLayout right1;
    private Dialog LoadingDialog = null;
    public static LinearLayout lieanr_head;
    public static ListView listView_head;
    /**
     * Adapter for the grouped header list; it reads nList directly.
     */
    public static PersonChoosedAdapter pAdapter;
    /**
     * Cost centers from costCenters?judge=0, appended by getChengBenCenter.
     */
    public static List<ChengBenZhongXing> bList;
    /**
     * Static reference to the current instance, set in onCreate and used by the confirm branch of
     * onClick to finish the screen.
     */
    public static Activity activity;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shared lists are created before initView, initData and pAdapter because pAdapter
        // must wrap the new nList instance. Recreating them on each launch also drops any
        // selection left from an earlier instance.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_addchengjiren);
        CommonUtil.addAllActivity(this);
        context = this;

        LoadingDialog = Apps.createLoadingDialog(context, "加载中");
        activity = this;
        // 已选择乘机人初始化
        chooseList = new ArrayList<Employee>();
        // 部门数据初始化
        cList = new ArrayList<DepartMents>();
        nList = new ArrayList<ChuChaRen>();
        pList1 = new ArrayList<Employee>();
        pList2 = new ArrayList<Employee>();
        pList = new ArrayList<Employee>();
        bList = new ArrayList<ChengBenZhongXing>();

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparatorTow();

        initView();
        initData();
        // Binding to nList itself means the clear and refill in getPerson show up after a
        // notifyDataSetChanged call, with no new adapter needed.
        pAdapter = new PersonChoosedAdapter(context, nList);
        listView_head.setAdapter(pAdapter);
        Apps.setListViewHeightBasedOnChildren(listView_head);
        // All four requests run at once, and only when this check returns true. Only the contacts
        // and staff callbacks dismiss the loading dialog, so whichever of those two ends first
        // closes it.
        if (NetUtils.isNetworkErrThenShowMsg()) {
            LoadingDialog.show();
            selectCommonUsers();
            getappUser();
            getChengBenCenter();
            getDepartMents();
        }

    }

    /**
     * Fetches common contacts again each time the screen comes to the front, for example after
     * returning from AddBoardingPersonActivity. On first launch this runs right after onCreate, so
     * the contacts request goes out twice; each success clears pList1 before filling it, so
     * entries are not duplicated.
     */
    protected void onResume() {
        super.onResume();
        if (NetUtils.isNetworkErrThenShowMsg()) {
            selectCommonUsers();
        }
    }

    private void initView() {
        textView5 = (TextView) findViewById(R.id.textView5);
        right = (LinearLayout) findViewById(R.id.right);
        left = (LinearLayout) findViewById(R.id.left);
        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear2 = (LinearLayout) findViewById(R.id.linear2);

        lieanr_head = (LinearLayout) findViewById(R.id.lieanr_head);
        // The id listView2 here is the header list of chosen groups. The field listView2 is a
        // different list: the department list inside the popup from showPop.
        listView_head = (ListView) findViewById(R.id.listView2);
        main = (LinearLayout) findViewById(R.id.main);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        listView1 = (ListView) findViewById(R.id.listView1);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView4.setOnClickListener(this);

        left.setOnClickListener(this);
        linear1.setOnClickListener(this);
        linear2.setOnClickListener(this);
        right.setOnClickListener(this);
        textView5.setOnClickListener(this);
    }

    private void initData() {

        // Opens BoardingPersonInformation for the tapped row and passes the row's Employee as a
        // JSON string.
        listView1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(context, BoardingPersonInformation.class);
                // Item clicks index by position into pList1 or the shown staff list (pList when a
                // department filter is applied, else pList2), chosen by leftORright. The
                // flag tells the detail screen which one was used: false for common contacts, true
                // for company staff.
                if (leftORright) {
                    intent.putExtra("json", pList1.get(position).toJson()
                            .toString());
                    intent.putExtra("flag", false);
                } else {
                    intent.putExtra("json", (deptFiltered ? pList : pList2).get(position).toJson()
                            .toString());
                    intent.putExtra("flag", true);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a copy of each staff entry holding only name, userId, cost center, ID type and name,
     * and department, so other fields keep their Employee defaults. sortLetters is the first
     * character of the pinyin in upper case if it is A to Z, otherwise "#". For example, pinyin
     * "zhang" gives "Z" and pinyin "1abc" gives "#". If getSelling returns an empty string,
     * substring(0, 1) throws.
     */
    private List<Employee> filledData2() {
        List<Employee> mSortList = new ArrayList<Employee>();
        for (int i = 0; i < pList2.size(); i++) {
            Employee sortModel = new Employee();
            sortModel.nameCn = pList2.get(i).nameCn;
            sortModel.userId = pList2.get(i).userId;
            sortModel.cbzx = pList2.get(i).cbzx;
            sortModel.idcName = pList2.get(i).idcName;
            sortModel.idcType = pList2.get(i).idcType;
            sortModel.deptId = pList2.get(i).deptId;
            sortModel.cbzxId = pList2.get(i).cbzxId;

            String pinyin = characterParser
                    .getSelling(pList2.get(i).nameCn);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.sortLetters = sortString.toUpperCase();
            } else {
                sortModel.sortLetters = "#";
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Same copy-and-key step as filledData2, applied to pList1. The copies are new objects, so
     * changing them leaves pList1 untouched.
     */
    private List<Employee> filledData1() {
        List<Employee> mSortList = new ArrayList<Employee>();
        for (int i = 0; i < pList1.size(); i++) {
            Employee sortModel = new Employee();
            sortModel.nameCn = pList1.get(i).nameCn;
            sortModel.userId = pList1.get(i).userId;
            sortModel.cbzx = pList1.get(i).cbzx;
            sortModel.deptId = pList1.get(i).deptId;
            sortModel.cbzxId = pList1.get(i).cbzxId;
            sortModel.idcType = pList1.get(i).idcType;
            sortModel.idcName = pList1.get(i).idcName;
            String pinyin = characterParser
                    .getSelling(pList1.get(i).nameCn);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.sortLetters = sortString.toUpperCase();
            } else {
                sortModel.sortLetters = "#";
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Dispatches taps for the back button, the two tabs, the add button, the department label
        // and the confirm view, all registered in initView.
        switch (v.getId()) {
            case R.id.left:
                this.finish();
                break;
            // Contacts tab. It shows the view1 indicator, hides the department label and binds a
            // new adapter over pList1, so any staff filter no longer applies to the visible list.
            case R.id.linear1:
                isBumen = false;
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                textView4.setVisibility(View.GONE);
                leftORright = true;
                adapter = new BoardingPersonAdapter(context, pList1);
                listView1.setAdapter(adapter);
                Apps.setListViewHeightBasedOnChildren(listView1);
                break;
            // Staff tab. It clears any department filter, resets the label text to its prompt and
            // binds the full pList2. Because deptFiltered is false again, item clicks index
            // pList2.
            case R.id.linear2:
                isBumen = false;
                deptFiltered = false;
                textView4.setText("请选择部门");
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                textView4.setVisibility(View.VISIBLE);
                leftORright = false;
                adapter = new BoardingPersonAdapter(context, pList2);
                listView1.setAdapter(adapter);
                Apps.setListViewHeightBasedOnChildren(listView1);
                break;
            case R.id.right:
                // Request code 10 must match the check in onActivityResult, or the added passenger
                // is ignored.
                startActivityForResult(new Intent(context, AddBoardingPersonActivity.class), 10);
                break;
            case R.id.textView4:

                // Opens the department popup. Its list is filled from cList, which stays empty
                // until getDepartMents has succeeded.
                isBumen = true;
                showPop();

                break;
            case R.id.textView5:
                // Confirm. It writes the same fixed insurance values onto every chosen passenger:
                // id "1", one unit, price 30, a name and a long description text. No result intent
                // is set; the selection stays in the static chooseList.
                for (int i = 0; i < chooseList.size(); i++) {
                    chooseList.get(i).insurancesId = "1";
                    chooseList.get(i).insurancesNum = 1;
                    chooseList.get(i).insurancesName = "航旅综合险";
                    chooseList.get(i).insurancesPrice = 30;
                    chooseList
                            .get(i).content = "产  品  说  明\n" +
                            "1、\t产品名称：太平财险航空旅客意外伤害保险（C款）\n" +
                            "2、\t份数限制：每位被保险人最多投保5份，超出部分无效\n" +
                            "3、\t保单有效期：1-7天有效（保险责任仅限于单次航班）\n" +
                            "4、\t保险费：30元\\/份\n" +
                            "5、\t保障范围：单次飞行保障（国内\\/国际航班）\n" +
                            "6、\t保额：飞机意外身故与残疾保险 60 万元；航班延误每五小时赔付300元；旅行证件遗失3000元\n" +
                            "7、\t不予退保\n" +
                            "8、\t被保险人年龄：无限制（凡持有效机票乘坐客运班机的旅客均可作为被保险人）\n" +
                            "9、\t保险生效时间：以航班起飞时间作为保单生效时间\n" +
                            "10、\t本产品适用条款：太平财险航空旅客意外伤害保险条款（2014版）\n" +
                            "11、\t本产品提供的电子保单与纸质保单具有同等法律效力，可登陆太平财险官网www.cntaiping.com查询或下载\n" +
                            "12、\t保单信息可登陆太平财险官网www.cntaiping.com或致电太平财险客服热线（95589）查询\n" +
                            "13、\t根据中国保监会《关于父母为其未成年子女投保以死亡为给付保险金条件人身保险有关问题的通知》（保监发 [2010]95 号）文件的规定，自2011年4月1日起，父母为其未成年子女（未满 18 周岁）投保人身保险，在被保险人成年之前，各保险合同约定的被保险人死亡给付的保险金额总和、被保险人死亡时各保险公司实际支付的保险金总和均不得超过人民币 10 万元（航空意外伤害死亡保额不受此限制）";
                }
                // Finishes through the static activity reference, which onCreate set to this
                // instance.
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the add screen (request 10) that carry data are handled. A resultCode
        // of RESULT_CANCELED with data attached would still be processed.
        if (requestCode == 10 && data != null) {
            try {
                // The "json" extra is parsed into a Passenger2. Its card, cardId and name fields
                // are mapped onto a new Employee's idcName, idcNo and nameCn.
                Passenger2 p = Passenger2.createFromJson(new JSONObject(data.getStringExtra("json")));
                Employee e = new Employee();
                e.idcName = p.card;
                e.idcNo = p.cardId;
                e.nameCn = p.name;
                if (e.insurancesId != null) {
                    e.insurancesId = p.insurancesId;
                    e.insurancesName = p.insurancesName;
                    e.insurancesNum = p.insurancesNum;
                }
                // The cost center is copied only when the returned passenger has one. Otherwise
                // cbzx and cbzxId keep the Employee defaults.
                if (p.cb != null) {
                    e.cbzx = p.cb;
                    e.cbzxId = p.cbid;
                }
                // The new passenger is added straight to the chosen list. getPerson then regroups
                // it into the header. A malformed JSON extra is caught, and in that case nothing
                // is added.
                ChooseBoardPersonActivity.chooseList.add(e);
                ChooseBoardPersonActivity.adapter.notifyDataSetChanged();
                getPerson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates a new department popup on each call and shows it at the bottom of the root layout.
     */
    private void showPop() {
        // 创建一个PopuWidow对象
        LinearLayout layout = (LinearLayout) LayoutInflater
                .from(this).inflate(R.layout.item_bumen, null);
        listView2 = (ListView) layout.findViewById(R.id.expandListView);
        View view = layout.findViewById(R.id.view);
        mPopupWindow = new PopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This local view1 hides the field of the same name and is the same R.id.view as view.
        // setOnClickListener keeps only the last listener, so the null-checked one set below is
        // the one that runs.
        final View view1 = layout.findViewById(R.id.view);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
                | Gravity.RIGHT, 0, 0);
        view1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // A new adapter is bound to cList's current contents each time the popup opens.
        cAdapter = new BranchAdapter(context, cList);
        listView2.setAdapter(cAdapter);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Picking a department puts its text in the label and filters staff by its id before
        // closing the popup.
        listView2.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                textView4.setText(cList.get(position).text);
                shaixuan(cList.get(position).id);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds pList in place from pList2, keeping pList2's pinyin order. For example, staff with
     * deptIds [3, 5, 3] and a pick of "3" give a pList with the first and third entries. Then a
     * new adapter is bound and deptFiltered is set so item clicks index pList.
     */
    private void shaixuan(String deptId) {
        pList.clear();
        for (int i = 0; i < pList2.size(); i++) {
            if (pList2.get(i).deptId.equals(deptId)) {
                pList.add(pList2.get(i));
            }
        }
        adapter = new BoardingPersonAdapter(context, pList);
        deptFiltered = true;
        listView1.setAdapter(adapter);
        Apps.setListViewHeightBasedOnChildren(listView1);
    }

    /**
     * Detail popup for the entry at position in pList1 or pList2, chosen by leftORright. It shows
     * the Chinese name and the English name built as nameEnFirst followed by nameEnLast with no
     * separator, so "ZHANG" and "SAN" show as "ZHANGSAN". Null or empty parts are left out.
     */
    private void showPop2(final int position) {
        // 创建一个PopuWidow对象
        LinearLayout layout = (LinearLayout) LayoutInflater
                .from(this).inflate(R.layout.pop_persondetails, null);
        View view = layout.findViewById(R.id.view);
        TextView textView1 = (TextView) layout.findViewById(R.id.textView2);
        TextView textView2 = (TextView) layout.findViewById(R.id.textView4);
        TextView textView3 = (TextView) layout.findViewById(R.id.textView6);
        TextView textView4 = (TextView) layout.findViewById(R.id.textView8);
        TextView textView5 = (TextView) layout.findViewById(R.id.textView9);
        TextView textView6 = (TextView) layout.findViewById(R.id.textView10);
        mPopupWindow2 = new PopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow2.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow2.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
                | Gravity.RIGHT, 0, 0);
        if (leftORright) {
            if (pList1.get(position).nameCn != null
                    && !pList1.get(position).nameCn.equals("")) {
                textView1.setText(pList1.get(position).nameCn);
            } else {
                textView1.setText("");
            }
            String string = "";
            if (pList1.get(position).nameEnFirst != null
                    && !pList1.get(position).nameEnFirst.equals("")) {
                string = pList1.get(position).nameEnFirst;
            }
            if (pList1.get(position).nameEnLast != null
                    && !pList1.get(position).nameEnLast.equals("")) {
                string = string + pList1.get(position).nameEnLast;
            }
            textView2.setText(string);
        } else {
            if (pList2.get(position).nameCn != null
                    && !pList2.get(position).nameCn.equals("")) {
                textView1.setText(pList2.get(position).nameCn);
            } else {
                textView1.setText("");
            }
            String string = "";
            if (pList2.get(position).nameEnFirst != null
                    && !pList2.get(position).nameEnFirst.equals("")) {
                string = string + pList2.get(position).nameEnFirst;
            }
            if (pList2.get(position).nameEnLast != null
                    && !pList2.get(position).nameEnLast.equals("")) {
                string = string + pList2.get(position).nameEnLast;
            }
            textView2.setText(string);
        }
        // The other two text fields of the popup are always left blank.
        textView3.setText("");
        textView4.setText("");
        textView5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow2 != null) {
                    mPopupWindow2.dismiss();
                }
            }
        });
        // The confirm button adds the person to chooseList only if the entry is not flagged yet
        // and Apps.isCostCenterNullable is true. The flag is set either way, so a second confirm
        // on the same entry adds nothing.
        textView6.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow2 != null) {
                    mPopupWindow2.dismiss();
                }
                if (leftORright) {
                    if (!pList1.get(position).flag) {
                        if (Apps.isCostCenterNullable) {
                            chooseList.add(pList1.get(position));
                            adapter.notifyDataSetChanged();
                        }
                        pList1.get(position).flag = true;
                    }
                } else {
                    if (!pList2.get(position).flag) {
                        if (Apps.isCostCenterNullable) {
                            chooseList.add(pList2.get(position));
                            adapter.notifyDataSetChanged();
                        }
                        pList2.get(position).flag = true;
                    }
                }
                adapter.notifyDataSetChanged();
                // Regroups the chosen list into the header whether or not an entry was added.
                getPerson();
            }
        });
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow2 != null) {
                    mPopupWindow2.dismiss();
                }
            }
        });
    }

    /**
     * Clears the flag on the first entry whose userId equals i in pList1 and in pList2, so that
     * person can be chosen again. It stops at the first match in each list and does not remove
     * anyone from chooseList. adapter must be set before this is called.
     */
    public static void clearData(int i) {
        for (int j = 0; j < pList1.size(); j++) {
            if (pList1.get(j).userId == i) {
                pList1.get(j).flag = false;
                break;
            }
        }
        for (int j = 0; j < pList2.size(); j++) {
            if (pList2.get(j).userId == i) {
                pList2.get(j).flag = false;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts chooseList by cbzxId in ascending order. The comparator returns 1, 0 or -1 instead of
     * a difference, so it cannot overflow.
     */
    public static void getPerson() {
        Collections.sort(chooseList, new Comparator<Employee>() {

            @Override
            public int compare(Employee e1, Employee e2) {
                return e1.cbzxId > e2.cbzxId ? 1 : e1.cbzxId == e2.cbzxId ? 0
                        : -1;
            }
        });
        // Walks the sorted list and starts a new ChuChaRen group whenever cbzx text differs from
        // the previous entry; otherwise the person joins the last group. For example, entries (2,
        // "B"), (1, "A"), (2, "B") sort to A, B, B and give two groups: A with one member and B
        // with two. Each group's userId is its first member's.
        nList.clear();
        for (int i = 0; i < chooseList.size(); i++) {
            if (i == 0) {
                ChuChaRen c = new ChuChaRen();
                c.cbzx = chooseList.get(i).cbzx;
                c.lList.add(chooseList.get(i));
                c.userId = chooseList.get(i).userId;
                nList.add(c);
            } else {
                if (!chooseList.get(i).cbzx
                        .equals(chooseList.get(i - 1).cbzx)) {
                    ChuChaRen c = new ChuChaRen();
                    c.cbzx = chooseList.get(i).cbzx;
                    c.lList.add(chooseList.get(i));
                    c.userId = chooseList.get(i).userId;
                    nList.add(c);
                } else {
                    nList.get(nList.size() - 1).cbzx = chooseList.get(i).cbzx;
                    nList.get(nList.size() - 1).lList.add(chooseList.get(i));
                }
            }
        }
        // The header block is shown only while at least one passenger is chosen.
        if (chooseList.size() > 0) {
            lieanr_head.setVisibility(View.VISIBLE);
        } else {
            lieanr_head.setVisibility(View.GONE);
        }
        pAdapter.notifyDataSetChanged();
        Apps.setListViewHeightBasedOnChildren(listView_head);
    }

    /**
     * Loads company staff. It sends the same five headers (version, token, access, content type
     * and user agent) that the other requests send.
     */
    private void getappUser() {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "users/appUser";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                            Toast.makeText(ChooseBoardPersonActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChooseBoardPersonActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("查询企业员工：" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // When success is true, every result gets a sortLetters key with the same
                    // first-letter rule as filledData2, is appended to pList2, and the list is
                    // then sorted with pinyinComparator. No adapter is bound here; the staff
                    // appear when their tab is tapped.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray = jsonObject.getJSONArray("results");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Employee employees = Employee.createFromJson(jsonArray
                                    .getJSONObject(i));
                            String pinyin = characterParser
                                    .getSelling(employees.nameCn);
                            String sortString = pinyin.substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                employees.sortLetters = sortString.toUpperCase();
                            } else {
                                employees.sortLetters = "#";
                            }
                            pList2.add(employees);
                        }
                        Collections.sort(pList2, pinyinComparator);
                    }
                    // The dialog is also dismissed when success is false, as long as no
                    // JSONException was thrown before this point.
                    if (LoadingDialog != null) {
                        LoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Loads common contacts. It is called from both onCreate and onResume.
     */
    private void selectCommonUsers() {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "general-contacts/app";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                            Toast.makeText(ChooseBoardPersonActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChooseBoardPersonActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("查询常用员工：" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray = jsonObject.getJSONArray("results");
                        // Clearing before the loop keeps repeated refreshes from stacking copies
                        // of the same contacts.
                        pList1.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Employee employees = Employee.createFromJson(jsonArray
                                    .getJSONObject(i));
                            String pinyin = characterParser
                                    .getSelling(employees.nameCn);
                            String sortString = pinyin.substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                employees.sortLetters = sortString.toUpperCase();
                            } else {
                                employees.sortLetters = "#";
                            }
                            pList1.add(employees);
                        }
                        Collections.sort(pList1, pinyinComparator);
                        // The adapter is rebound only while the contacts tab is active, so a
                        // refresh that finishes on the staff tab does not replace the staff list
                        // on screen.
                        if (leftORright) {
                            adapter = new BoardingPersonAdapter(context, pList1);
                            listView1.setAdapter(adapter);
                            Apps.setListViewHeightBasedOnChildren(listView1);
                        }
                    }
                    if (LoadingDialog != null) {
                        LoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Loads departments into cList for the picker popup. It does not touch the loading dialog, and
     * on failure it only checks for the login timeout.
     */
    private void getDepartMents() {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "departments";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                            Toast.makeText(ChooseBoardPersonActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChooseBoardPersonActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray = jsonObject.getJSONArray("results");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DepartMents d = DepartMents
                                    .createFromJson(jsonArray.getJSONObject(i));
                            cList.add(d);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Loads cost centers into the static bList with the query judge=0. Failure handling is the
     * same login-timeout check as in the other requests.
     */
    private void getChengBenCenter() {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "costCenters?judge=0";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
                            Toast.makeText(ChooseBoardPersonActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChooseBoardPersonActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray = jsonObject.getJSONArray("results");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ChengBenZhongXing b = ChengBenZhongXing
                                    .createFromJson(jsonArray.getJSONObject(i));
                            bList.add(b);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
